/*
 * Holds a deferred ChatFragment$11.logDisplay_aroundBody call for AspectJ. run either returns
 * PatchProxy's supported result, or casts the four saved slots, calls the body and returns null.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11LogParamsDInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragment11LogParamsDInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    // Same PatchProxy gate as the other closures in this package, with its own constant as the
    // last argument.
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44649);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    ChatFragment$11.logDisplay_aroundBody((ChatFragment$11)args[0],(ChatViewModel4Fragment)args[1],(ILogParams)args[2],(JoinPoint)args[3]);
    return null;
  }
}
