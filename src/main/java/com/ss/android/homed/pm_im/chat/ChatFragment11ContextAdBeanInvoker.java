/*
 * Defers ChatFragment$11.onAdActionWithData_aroundBody114 behind an AspectJ around closure. run
 * reads back the six-element state array set in the constructor. If PatchProxy reports the call as
 * supported, run returns PatchProxy's result instead and the body never runs.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.info.MediaInfo2;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UISystemMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11ContextAdBeanInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragment11ContextAdBeanInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44644);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    // Indexes 0 to 5 hold the target, view model, Context, message, media info and join point, in
    // that order.
    ChatFragment$11.onAdActionWithData_aroundBody114((ChatFragment$11)args[0],(ChatViewModel4Fragment)args[1],(Context)args[2],(UISystemMessage)args[3],(MediaInfo2)args[4],(JoinPoint)args[5]);
    return null;
  }
}
