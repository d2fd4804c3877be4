/*
 * Replays a captured call for around advice: the constructor saves the four arguments as closure
 * state, and run passes them to onDemandGuideCardClientShow_aroundBody76 unless the patch proxy
 * handles the call.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandGuideMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that replays the captured call with its UI bean argument.
 */
public class ChatFragmentUiBeanInvoker extends AroundClosure {
  public static ChangeQuickRedirect quickRedirect;
  
  public ChatFragmentUiBeanInvoker(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramArrayOfObject }, this, quickRedirect, false, 44636);
    // When the proxy reports support, its result is returned directly and nothing below runs.
    if (patchProxyResult.isSupported)
      return patchProxyResult.result; 
    Object[] arrayOfObject = this.state;
    // Slot 2 must be a UIDemandGuideMessage rather than log params; a wrong type fails the cast.
    ChatFragment$11.onDemandGuideCardClientShow_aroundBody76((ChatFragment$11)arrayOfObject[0], (ChatViewModel4Fragment)arrayOfObject[1], (UIDemandGuideMessage)arrayOfObject[2], (JoinPoint)arrayOfObject[3]);
    // After a replay, run returns null rather than any result from the replayed method.
    return null;
  }
}
