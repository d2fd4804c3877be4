/*
 * Replays ChatFragment.handleActionViewModel_aroundBody58 for AspectJ around advice once
 * PatchProxy declines the call. It passes the saved fragment, view model, AppInfoProvider array
 * and join point.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragmentArrayInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragmentArrayInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44724);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    // args[2] is cast as a whole array, so the body receives the stored array object itself rather
    // than a copy.
    ChatFragment.handleActionViewModel_aroundBody58((ChatFragment)args[0],(ChatViewModel4Fragment)args[1],(AppInfoProvider[])args[2],(JoinPoint)args[3]);
    return null;
  }
}
