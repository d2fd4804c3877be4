/*
 * Around closure for ChatFragment.sendOutConversationViewModel_aroundBody26. run gives PatchProxy
 * the first chance, and when the call is unsupported it calls the body with the three saved
 * arguments.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragmentThirdInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragmentThirdInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44718);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    // The casts assume slot 0 holds a ChatFragment and slot 1 a ChatViewModel4Fragment; any other
    // types throw ClassCastException.
    ChatFragment.sendOutConversationViewModel_aroundBody26((ChatFragment)args[0],(ChatViewModel4Fragment)args[1],(JoinPoint)args[2]);
    return null;
  }
}
