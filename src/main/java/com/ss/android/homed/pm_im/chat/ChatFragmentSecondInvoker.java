/*
 * Defers ChatFragment.stopViewModel_aroundBody22 until AspectJ proceeds. run consults PatchProxy
 * first, then casts the three stored slots and calls the body.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Each instance carries the arguments of a single call, fixed in the constructor.
 */
public class ChatFragmentSecondInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragmentSecondInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44717);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    ChatFragment.stopViewModel_aroundBody22((ChatFragment)args[0],(ChatViewModel4Fragment)args[1],(JoinPoint)args[2]);
    return null;
  }
}
