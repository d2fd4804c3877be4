/*
 * Defers ChatFragment$11.onKeyLongClick_aroundBody106 until AspectJ proceeds. The constructor
 * saves the target, view model, content message and join point, and run replays them unless
 * PatchProxy already has a supported result.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11KBeanInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragment11KBeanInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    // Only this check can skip the body; when isSupported is false, the saved state is always
    // used.
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44643);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    ChatFragment$11.onKeyLongClick_aroundBody106((ChatFragment$11)args[0],(ChatViewModel4Fragment)args[1],(UIContentMessage)args[2],(JoinPoint)args[3]);
    return null;
  }
}
