/*
 * Resumes an intercepted call into AutoSwitchCheckedChangeListener.submitAutoSwitchAroundBody. The
 * call's arguments are rebuilt from the state array given at construction, and the args passed to
 * run are used only for the PatchProxy check.
 */
package com.ss.android.homed.pm_im.auto;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Closure that runs the woven advice body with the captured state.
public class EditAutoFragment5Invoker extends AroundClosure
{
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public EditAutoFragment5Invoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false, 44028);
    if (result.isSupported) {
      return result.result;
    }
    // State must hold, in this order, the listener, the view model, a boxed int that
    // Conversions.intValue unwraps, and the JoinPoint. Any other order fails the casts at run
    // time.
    AutoSwitchCheckedChangeListener.submitAutoSwitchAroundBody((AutoSwitchCheckedChangeListener)this.state[0], (EditAutoFragmentViewModel)this.state[1], Conversions.intValue(this.state[2]), (JoinPoint)this.state[3]);
    return null;
  }
}
