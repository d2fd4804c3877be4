/*
 * Counterpart of OnCreateIntentClosure for onNewIntent, built from the same five values in the
 * same order: activity, view model, context, intent and join point. If PatchProxy reports the call
 * supported, run returns its result. Otherwise it casts the entries of this.state, calls
 * WXEntryActivity.handleIntentOnNewIntent and returns null.
 */
package com.ss.android.homed.wxapi;

import android.content.Context;
import android.content.Intent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class OnNewIntentClosure extends org.aspectj.a.a.a {

  public static ChangeQuickRedirect changeQuickRedirect;

  public OnNewIntentClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect,
        false, 70260);
    if (result.isSupported) {
      return result.result;
    }

    Object[] args = this.state;
    WXEntryActivity
        .handleIntentOnNewIntent((WXEntryActivity) args[0],
            (WXEntryViewModel) args[1],
            (Context) args[2], (Intent) args[3],
            (org.aspectj.lang.JoinPoint) args[4]);
    return null;
  }
}
