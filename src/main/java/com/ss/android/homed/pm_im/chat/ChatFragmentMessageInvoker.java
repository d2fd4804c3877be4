/*
 * Keeps the six arguments of a ChatFragment.sendContactViewModel_aroundBody38 call so AspectJ can
 * proceed with it later. PatchProxy may return a supported result first, which skips the body.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragmentMessageInvoker extends AroundClosure {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatFragmentMessageInvoker(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objects) {
    PatchProxyResult result=PatchProxy.proxy(new Object[]{objects},this,changeQuickRedirect,false,44728);
    if(result.isSupported)return result.result;
    Object[] args=this.state;
    // args[2] passes through org.aspectj.a.a.b.a; the String and the Message follow in slots 3 and
    // 4, and the join point comes last.
    ChatFragment.sendContactViewModel_aroundBody38((ChatFragment)args[0],(ChatViewModel4Fragment)args[1],org.aspectj.a.a.b.a(args[2]),(String)args[3],(Message)args[4],(JoinPoint)args[5]);
    return null;
  }
}
