/*
 * Holds the arguments of one ChatFragment$11.onControlsLongClick_aroundBody call so AspectJ can
 * run it later. run returns a PatchProxy result when that result is supported, and otherwise casts
 * the stored slots and calls the body.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIControlMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11CBeanInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragment11CBeanInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44651);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    // Slot order is fixed as target, view model, message, join point; an array in any other order
    // throws ClassCastException here.
    ChatFragment$11.onControlsLongClick_aroundBody((ChatFragment$11)args[0],(ChatViewModel4Fragment)args[1],(UIControlMessage)args[2],(JoinPoint)args[3]);
    return null;
  }
}
