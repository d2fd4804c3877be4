/*
 * run ignores its own args and replays DesignCaseListFragment.arguments from the state captured at
 * construction. Slot 0 holds the fragment, 1 the view model, 2 the Bundle and 3 the join point.
 * The casts fix this order, so an array filled differently fails with ClassCastException.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original method body with the captured state
public class FragmentArgumentsAspect extends AroundClosure {

  public static ChangeQuickRedirect changeQuickRedirect;

  public FragmentArgumentsAspect(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51278);
    if (proxyResult.isSupported) return proxyResult.result;

    Object[] state = this.state;
    DesignCaseListFragment.arguments((DesignCaseListFragment) state[0], (DesignCaseListViewModel4Fragment) state[1], (Bundle) state[2], (org.aspectj.lang.JoinPoint) state[3]);
    // Whenever the hotfix redirect is not taken, run yields null.
    return null;
  }
}
