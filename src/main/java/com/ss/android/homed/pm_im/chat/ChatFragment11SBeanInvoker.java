/*
 * Saves the arguments of ChatFragment$11.onImageClientShow_aroundBody8 so AspectJ can replay them.
 * When run is called, PatchProxy gets the first chance to handle it, and the body runs only when
 * PatchProxy does not.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11SBeanInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragment11SBeanInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44646);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    // Slot 2 must hold a UIImageMessage; any other type fails this cast before the body is
    // reached.
    ChatFragment$11.onImageClientShow_aroundBody8((ChatFragment$11)args[0],(ChatViewModel4Fragment)args[1],(UIImageMessage)args[2],(JoinPoint)args[3]);
    return null;
  }
}
