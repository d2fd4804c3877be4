/*
 * Resumes an intercepted click by calling EditAutoFragment.onClickAroundBody with the fragment,
 * View and JoinPoint held in the state array.
 */
package com.ss.android.homed.pm_im.auto;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the woven advice body with the captured state.
public class EditAutoFragmentViewInvoker extends AroundClosure
{
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public EditAutoFragmentViewInvoker(Object[] state)
  {
    super(state);
  }
  
  /**
   * Declares throws Throwable, as AroundClosure.run allows, so whatever the click body throws
   * reaches the caller of run unchanged.
   */
  @Override
  public Object run(Object[] args)
    throws Throwable
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false, 44034);
    if (result.isSupported) {
      return result.result;
    }
    EditAutoFragment.onClickAroundBody((EditAutoFragment)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
    return null;
  }
}
