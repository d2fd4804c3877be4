/*
 * Replays a captured call for around advice: the constructor stores the argument array as the
 * closure state, and run passes it to onClientShow_aroundBody unless the patch proxy takes the
 * call.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that replays the second captured call taking log params.
 */
public class ChatFragmentLogAltInvoker extends AroundClosure {
  public static ChangeQuickRedirect quickRedirect;
  
  public ChatFragmentLogAltInvoker(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramArrayOfObject }, this, quickRedirect, false, 44638);
    // If the proxy reports support, its result is returned and the replay is skipped.
    if (patchProxyResult.isSupported)
      return patchProxyResult.result; 
    Object[] arrayOfObject = this.state;
    // Slots 0 to 3 must hold the target, view model, log params and join point in that order, or
    // the casts throw ClassCastException.
    ChatFragment$11.onClientShow_aroundBody((ChatFragment$11)arrayOfObject[0], (ChatViewModel4Fragment)arrayOfObject[1], (ILogParams)arrayOfObject[2], (JoinPoint)arrayOfObject[3]);
    return null;
  }
}
