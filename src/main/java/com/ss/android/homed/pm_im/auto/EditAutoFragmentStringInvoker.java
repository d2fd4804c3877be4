/*
 * Resumes an intercepted call into EditAutoFragment.startAroundBody, casting five captured state
 * slots: the fragment, the view model, two Strings and the JoinPoint.
 */
package com.ss.android.homed.pm_im.auto;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the woven advice body with the captured state.
public class EditAutoFragmentStringInvoker extends AroundClosure
{
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public EditAutoFragmentStringInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false, 44032);
    if (result.isSupported) {
      return result.result;
    }
    // The two String slots are passed in state order, so swapping them at construction swaps the
    // arguments silently, with no cast failure.
    EditAutoFragment.startAroundBody((EditAutoFragment)this.state[0], (EditAutoFragmentViewModel)this.state[1], (String)this.state[2], (String)this.state[3], (JoinPoint)this.state[4]);
    return null;
  }
}
