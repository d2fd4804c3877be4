/*
 * Replays ChatFragment$11.onTagChanged_aroundBody122 for AspectJ around advice, using the five
 * stored arguments once PatchProxy declines the call.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11IndexTextInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragment11IndexTextInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44640);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    // args[2] goes through org.aspectj.a.a.b.a instead of a cast before it reaches the body. The
    // other slots are plain casts, in the order target, view model, value, String, join point.
    ChatFragment$11.onTagChanged_aroundBody122((ChatFragment$11)args[0],(ChatViewModel4Fragment)args[1],org.aspectj.a.a.b.a(args[2]),(String)args[3],(JoinPoint)args[4]);
    return null;
  }
}
