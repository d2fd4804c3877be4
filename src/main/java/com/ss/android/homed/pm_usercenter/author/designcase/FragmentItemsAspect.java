/*
 * Forwards to DesignCaseListFragment.onItemClick from seven captured slots. They are the fragment,
 * the view model, a Context, a slot passed through org.aspectj.a.a.b.a, the FollowItemData, a
 * FollowActionListener.Callback2 and the join point. run ignores its own args.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original method body with the captured state
public class FragmentItemsAspect extends AroundClosure {

  public static ChangeQuickRedirect changeQuickRedirect;

  public FragmentItemsAspect(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51276);
    if (proxyResult.isSupported) return proxyResult.result;

    // The array is read from the inherited state field once; its order must match the indexes used
    // below.
    Object[] state = this.state;
    DesignCaseListFragment.onItemClick((DesignCaseListFragment) state[0], (DesignCaseListViewModel4Fragment) state[1], (Context) state[2], org.aspectj.a.a.b.a(state[3]), (FollowItemData) state[4], (FollowActionListener.Callback2) state[5], (org.aspectj.lang.JoinPoint) state[6]);
    return null;
  }
}
