/*
 * Replays ChatFragment.onClick_aroundBody44 for AspectJ around advice with the saved fragment,
 * View and join point, once PatchProxy declines.
 */
package com.ss.android.homed.pm_im.chat;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragmentViewInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragmentViewInvoker(Object[] state) {
    super(state);
  }

  /**
   * Unlike the other closures in this package, run declares throws Throwable, so its callers must
   * handle a checked exception.
   */
  @Override
  public Object run(Object[] objects) throws Throwable {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44722);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    ChatFragment.onClick_aroundBody44((ChatFragment)args[0],(View)args[1],(JoinPoint)args[2]);
    return null;
  }
}
