/*
 * Around closure that replays ChatFragment$11.logClick_aroundBody with a saved ILogParams. run
 * hands control to PatchProxy first and calls the body only when no supported result comes back.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11LogParamsCInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragment11LogParamsCInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44648);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    // The four casts follow the order in which the constructor's array was built; the objects
    // argument is ignored here.
    ChatFragment$11.logClick_aroundBody((ChatFragment$11)args[0],(ChatViewModel4Fragment)args[1],(ILogParams)args[2],(JoinPoint)args[3]);
    return null;
  }
}
