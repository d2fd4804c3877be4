/*
 * Calls DesignCaseListFragment.openUrl with seven captured slots. In order they are the fragment,
 * the view model, a Context, two Strings, a slot passed through org.aspectj.a.a.b.a, and the join
 * point. run's own args are not used.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original method body with the captured state
public class FragmentDisplayAspect extends AroundClosure {

  public static ChangeQuickRedirect changeQuickRedirect;

  public FragmentDisplayAspect(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51273);
    if (proxyResult.isSupported) return proxyResult.result;

    // Index positions here must mirror how the captured array was filled, or a cast fails.
    Object[] state = this.state;
    DesignCaseListFragment.openUrl((DesignCaseListFragment) state[0], (DesignCaseListViewModel4Fragment) state[1], (Context) state[2], (String) state[3], (String) state[4], org.aspectj.a.a.b.a(state[5]), (org.aspectj.lang.JoinPoint) state[6]);
    return null;
  }
}
