/*
 * Replays DesignCaseListFragment.onLoadMore from three captured slots: slot 0 the fragment, slot 1
 * the view model and slot 2 the join point. run's own args are ignored.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original method body with the captured state
public class FragmentReleaseAspect extends AroundClosure {

  public static ChangeQuickRedirect changeQuickRedirect;

  public FragmentReleaseAspect(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51268);
    // When the redirect is not taken, run always returns null.
    if (proxyResult.isSupported) return proxyResult.result;

    Object[] state = this.state;
    DesignCaseListFragment.onLoadMore((DesignCaseListFragment) state[0], (DesignCaseListViewModel4Fragment) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}
