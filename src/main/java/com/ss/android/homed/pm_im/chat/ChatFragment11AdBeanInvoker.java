/*
 * Replays a deferred ChatFragment$11.onAdAction_aroundBody116 call for AspectJ around advice. The
 * constructor keeps the captured arguments, and run first offers the call to PatchProxy, then
 * unpacks the stored state and invokes the body.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UISystemMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11AdBeanInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragment11AdBeanInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44645);
    if(result.isSupported)return result.result;
    // Reads the array given to the constructor, not the objects parameter, which only goes to
    // PatchProxy.
    Object[] args=this.state;
    ChatFragment$11.onAdAction_aroundBody116((ChatFragment$11)args[0],(ChatViewModel4Fragment)args[1],(UISystemMessage)args[2],(JoinPoint)args[3]);
    return null;
  }
}
