/*
 * Lets AspectJ run ChatFragment$11.onCouponMessageClientShow_aroundBody108 later from a saved
 * four-slot state array. PatchProxy may answer first, and in that case its answer replaces the
 * body call.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIGenericMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11GBeanInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragment11GBeanInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44647);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    ChatFragment$11.onCouponMessageClientShow_aroundBody108((ChatFragment$11)args[0],(ChatViewModel4Fragment)args[1],(UIGenericMessage)args[2],(JoinPoint)args[3]);
    // Returns null on the normal path; nothing from the body call is passed back.
    return null;
  }
}
