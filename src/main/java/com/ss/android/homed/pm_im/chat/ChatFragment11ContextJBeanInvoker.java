/*
 * Stores the arguments of ChatFragment$11.onDataLongClick_aroundBody86 and replays them when
 * AspectJ proceeds. Whenever isSupported is set, run skips the body and returns PatchProxy's
 * result; otherwise it calls the body and returns null.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentGuideMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11ContextJBeanInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragment11ContextJBeanInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44641);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    // Slot 2 holds the Context and slot 3 the guide message; swapping them makes the casts fail.
    ChatFragment$11.onDataLongClick_aroundBody86((ChatFragment$11)args[0],(ChatViewModel4Fragment)args[1],(Context)args[2],(UIContentGuideMessage)args[3],(JoinPoint)args[4]);
    return null;
  }
}
