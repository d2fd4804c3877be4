/*
 * Holds the arguments of a ChatFragment.startViewModel_aroundBody2 call for AspectJ around advice.
 * The constructor stores eight values. run returns PatchProxy's supported result if there is one;
 * otherwise it casts the values in order, calls the body and returns null.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragmentSetupInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragmentSetupInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44716);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    // The order is fragment, view model, Context, ILogParams, Bundle, Lifecycle,
    // ChatMessageListener, join point, so args must have at least eight entries.
    ChatFragment.startViewModel_aroundBody2((ChatFragment)args[0],(ChatViewModel4Fragment)args[1],(Context)args[2],(ILogParams)args[3],(Bundle)args[4],(Lifecycle)args[5],(ChatMessageListener)args[6],(JoinPoint)args[7]);
    return null;
  }
}
