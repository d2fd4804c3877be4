/*
 * Replays DesignCaseListFragment.openCircleDetail from five captured slots. They hold the
 * fragment, the view model, a Context, the FollowItemData and the join point, in that order; the
 * args handed to run are ignored.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original method body with the captured state
public class FragmentFollowAspect extends AroundClosure {

  public static ChangeQuickRedirect changeQuickRedirect;

  public FragmentFollowAspect(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51272);
    // A supported hotfix redirect returns its result instead of forwarding; otherwise run ends
    // with null.
    if (proxyResult.isSupported) return proxyResult.result;

    Object[] state = this.state;
    DesignCaseListFragment.openCircleDetail((DesignCaseListFragment) state[0], (DesignCaseListViewModel4Fragment) state[1], (Context) state[2], (FollowItemData) state[3], (org.aspectj.lang.JoinPoint) state[4]);
    return null;
  }
}
