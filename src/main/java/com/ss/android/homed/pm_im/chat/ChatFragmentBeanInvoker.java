/*
 * Defers ChatFragment.bindDataViewModel_aroundBody32 behind an AspectJ closure. run tries
 * PatchProxy first; if the call is unsupported, it casts the stored fragment, view model,
 * IDataBinder and join point and invokes the body.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.data.IDataBinder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragmentBeanInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragmentBeanInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    // A supported result is returned as it is, so in that case the binder in slot 2 never reaches
    // the body.
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44720);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    ChatFragment.bindDataViewModel_aroundBody32((ChatFragment)args[0],(ChatViewModel4Fragment)args[1],(IDataBinder)args[2],(JoinPoint)args[3]);
    return null;
  }
}
