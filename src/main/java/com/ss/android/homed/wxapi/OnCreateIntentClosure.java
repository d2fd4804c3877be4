/*
 * Wraps the arguments of the handlerIntent call made in onCreate, so that WXEntryActivity can pass
 * them to NotNullGetViewModelAspect.aroundGetViewModel as one object. If PatchProxy reports the
 * call supported, run returns its result. Otherwise it unpacks this.state as activity, view model,
 * context, intent and join point, and calls WXEntryActivity.handleIntentOnCreate.
 */
package com.ss.android.homed.wxapi;

import android.content.Context;
import android.content.Intent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class OnCreateIntentClosure extends org.aspectj.a.a.a {

  public static ChangeQuickRedirect changeQuickRedirect;

  public OnCreateIntentClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect,
        false, 70259);
    if (result.isSupported) {
      return result.result;
    }

    Object[] args = this.state;
    WXEntryActivity.handleIntentOnCreate((WXEntryActivity) args[0], (WXEntryViewModel) args[1],
        (Context) args[2], (Intent) args[3],
        (org.aspectj.lang.JoinPoint) args[4]);
    return null;
  }

}
