/*
 * Carries a ChatFragment$11.onSendContentMessage_aroundBody120 call in an AspectJ closure. run
 * returns PatchProxy's result when it is supported; otherwise it casts the four saved values in
 * order and passes them to the body.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentGuideMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11JBeanInvoker extends AroundClosure {
  /**
   * Static, so one value serves every instance; it is read on each run and never set in this
   * class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragment11JBeanInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44639);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    ChatFragment$11.onSendContentMessage_aroundBody120((ChatFragment$11)args[0],(ChatViewModel4Fragment)args[1],(UIContentGuideMessage)args[2],(JoinPoint)args[3]);
    return null;
  }
}
