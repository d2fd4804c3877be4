/*
 * Around closure for ChatFragment.finishViewModel_aroundBody30. The constructor keeps the
 * fragment, view model and join point, and run replays them unless PatchProxy supplies a supported
 * result.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragmentFourthInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragmentFourthInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44719);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    // The body is called through the class, so slot 0 supplies the fragment instance the body acts
    // on.
    ChatFragment.finishViewModel_aroundBody30((ChatFragment)args[0],(ChatViewModel4Fragment)args[1],(JoinPoint)args[2]);
    return null;
  }
}
