/*
 * Resumes an intercepted call into EditAutoFragment.submitAutoReplyAroundBody, taking the
 * fragment, view model, Context, String and JoinPoint from the captured state array in that order.
 */
package com.ss.android.homed.pm_im.auto;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the woven advice body with the captured state.
public class EditAutoFragmentContextInvoker extends AroundClosure
{
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public EditAutoFragmentContextInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // When PatchProxy reports the call as supported, its result is returned and the body is
    // skipped. Otherwise run returns null once the body finishes.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false, 44033);
    if (result.isSupported) {
      return result.result;
    }
    EditAutoFragment.submitAutoReplyAroundBody((EditAutoFragment)this.state[0], (EditAutoFragmentViewModel)this.state[1], (Context)this.state[2], (String)this.state[3], (JoinPoint)this.state[4]);
    return null;
  }
}
