/*
 * Replays DesignCaseListFragment.toggleLike from five captured slots: the fragment, the view
 * model, the FollowItemData, a FollowActionListener.Callback2 and the join point. Unlike most of
 * its siblings there is no Context slot, and run's own args are ignored.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original method body with the captured state
public class FragmentViewAspect extends AroundClosure {

  public static ChangeQuickRedirect changeQuickRedirect;

  public FragmentViewAspect(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51279);
    if (proxyResult.isSupported) return proxyResult.result;

    // Slot 2 here is the FollowItemData, not a Context, so this array layout differs from the
    // siblings that carry a Context.
    Object[] state = this.state;
    DesignCaseListFragment.toggleLike((DesignCaseListFragment) state[0], (DesignCaseListViewModel4Fragment) state[1], (FollowItemData) state[2], (FollowActionListener.Callback2) state[3], (org.aspectj.lang.JoinPoint) state[4]);
    return null;
  }
}
