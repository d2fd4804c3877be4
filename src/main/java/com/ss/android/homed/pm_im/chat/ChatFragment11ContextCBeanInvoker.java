/*
 * Wraps a pending ChatFragment$11.onArticleClick_aroundBody call in an AspectJ closure. run gives
 * PatchProxy the first chance to answer, and only then casts the five saved state slots and
 * invokes the body.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIControlMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11ContextCBeanInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragment11ContextCBeanInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    // objects is wrapped in a one-element array, so PatchProxy receives the proceed arguments as a
    // single value.
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44650);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    ChatFragment$11.onArticleClick_aroundBody((ChatFragment$11)args[0],(ChatViewModel4Fragment)args[1],(Context)args[2],(UIControlMessage)args[3],(JoinPoint)args[4]);
    return null;
  }
}
