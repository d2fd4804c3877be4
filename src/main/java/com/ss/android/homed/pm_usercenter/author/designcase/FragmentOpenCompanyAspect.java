/*
 * Calls DesignCaseListFragment.init with ten captured slots. They are the fragment, the view
 * model, a Context, three Strings, slot 6 passed through org.aspectj.a.a.b.a, two more Strings and
 * the join point. run's own args are ignored.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original method body with the captured state
public class FragmentOpenCompanyAspect extends AroundClosure {

  public static ChangeQuickRedirect changeQuickRedirect;

  public FragmentOpenCompanyAspect(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51267);
    if (proxyResult.isSupported) return proxyResult.result;

    // With ten fixed positions, any shift in how the array is filled breaks the casts that follow.
    Object[] state = this.state;
    DesignCaseListFragment.init((DesignCaseListFragment) state[0], (DesignCaseListViewModel4Fragment) state[1], (Context) state[2], (String) state[3], (String) state[4], (String) state[5], org.aspectj.a.a.b.a(state[6]), (String) state[7], (String) state[8], (org.aspectj.lang.JoinPoint) state[9]);
    return null;
  }
}
