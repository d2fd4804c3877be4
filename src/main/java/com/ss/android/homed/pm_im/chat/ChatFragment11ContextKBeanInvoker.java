/*
 * Around closure for ChatFragment$11.onKeySelected_aroundBody104. The constructor passes the
 * captured arguments to AroundClosure. run either returns PatchProxy's supported result or unpacks
 * those five values and calls the body.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11ContextKBeanInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragment11ContextKBeanInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    // This check runs before the state is touched, so a supported result leaves the body and its
    // arguments unused.
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44642);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    ChatFragment$11.onKeySelected_aroundBody104((ChatFragment$11)args[0],(ChatViewModel4Fragment)args[1],(Context)args[2],(UIContentMessage)args[3],(JoinPoint)args[4]);
    return null;
  }
}
