/*
 * Calls DesignCaseListFragment.followCategory with six captured slots. They are the fragment, the
 * view model, a Context, slot 3 passed through org.aspectj.a.a.b.c, a String and the join point.
 * run ignores its own args.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original method body with the captured state
public class FragmentSourceAspect extends AroundClosure {

  public static ChangeQuickRedirect changeQuickRedirect;

  public FragmentSourceAspect(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51281);
    if (proxyResult.isSupported) return proxyResult.result;

    // The casts below depend on this exact slot order.
    Object[] state = this.state;
    DesignCaseListFragment.followCategory((DesignCaseListFragment) state[0], (DesignCaseListViewModel4Fragment) state[1], (Context) state[2], org.aspectj.a.a.b.c(state[3]), (String) state[4], (org.aspectj.lang.JoinPoint) state[5]);
    return null;
  }
}
