/*
 * Lets AspectJ run ChatFragment.sendStayTimeViewModel_aroundBody52 later from four saved values,
 * once PatchProxy has declined to answer.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragmentIndexInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragmentIndexInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44723);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    // Unlike the other slots, args[2] is passed through org.aspectj.a.a.b.b instead of being cast,
    // and the body receives its result.
    ChatFragment.sendStayTimeViewModel_aroundBody52((ChatFragment)args[0],(ChatViewModel4Fragment)args[1],org.aspectj.a.a.b.b(args[2]),(JoinPoint)args[3]);
    return null;
  }
}
