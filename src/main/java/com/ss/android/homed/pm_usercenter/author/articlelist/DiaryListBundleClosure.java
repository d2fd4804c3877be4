/*
 * Unpacks six captured slots (fragment, view model, context, item data, a String and the join
 * point) into DiaryListFragment.dispatchClickTag.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for DiaryListFragment.dispatchClickTag.
 */
public class DiaryListBundleClosure extends AroundClosure {
    public static ChangeQuickRedirect redirectTarget;

    public DiaryListBundleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // A supported proxy result short-circuits the dispatch and is returned as is.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirectTarget, false, 51049);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Slots come from the constructor's state array in the order the advice stored them; a
        // mismatched type fails its cast with ClassCastException.
        DiaryListFragment.dispatchClickTag((DiaryListFragment) this.state[0], (DiaryListViewModel4Fragment) this.state[1], (Context) this.state[2], (FollowItemData) this.state[3], (String) this.state[4], (JoinPoint) this.state[5]);
        return null;
    }
}
