/*
 * Replays ChatFragment.sendMessageViewModel_aroundBody66 for AspectJ around advice. run checks
 * PatchProxy first and otherwise calls the body with the five saved values.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragmentIndexTextInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragmentIndexTextInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44726);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    // args[2] goes through org.aspectj.a.a.b.a while args[3] is cast to String. The order is
    // fragment, view model, value, text, join point.
    ChatFragment.sendMessageViewModel_aroundBody66((ChatFragment)args[0],(ChatViewModel4Fragment)args[1],org.aspectj.a.a.b.a(args[2]),(String)args[3],(JoinPoint)args[4]);
    return null;
  }
}
