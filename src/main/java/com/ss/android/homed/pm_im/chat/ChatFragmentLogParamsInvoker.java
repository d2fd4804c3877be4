/*
 * Replays a captured call for around advice: the constructor keeps the argument array as closure
 * state, and run passes it on to onClickEvent_aroundBody unless the patch proxy claims the call
 * first.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that replays the captured call with its log params argument.
 */
public class ChatFragmentLogParamsInvoker extends AroundClosure {
  public static ChangeQuickRedirect quickRedirect;
  
  public ChatFragmentLogParamsInvoker(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramArrayOfObject }, this, quickRedirect, false, 44637);
    // A supported proxy result is returned in place of the replay, so the state is never read.
    if (patchProxyResult.isSupported)
      return patchProxyResult.result; 
    Object[] arrayOfObject = this.state;
    // The casts rely on the stored order: target, view model, log params, then join point.
    ChatFragment$11.onClickEvent_aroundBody((ChatFragment$11)arrayOfObject[0], (ChatViewModel4Fragment)arrayOfObject[1], (ILogParams)arrayOfObject[2], (JoinPoint)arrayOfObject[3]);
    return null;
  }
}
