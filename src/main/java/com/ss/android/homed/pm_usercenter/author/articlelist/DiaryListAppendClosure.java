/*
 * Replays a captured article click as DiaryListFragment.dispatchClickArticleAt, reading seven
 * slots: fragment, view model, context, a boxed int, item data, callback and join point.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure for DiaryListFragment.dispatchClickArticleAt.
 */
public class DiaryListAppendClosure extends AroundClosure {
    public static ChangeQuickRedirect redirectTarget;

    public DiaryListAppendClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // A supported proxy result is returned in place of the dispatch.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirectTarget, false, 51055);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Slot 3 holds a boxed int that Conversions.intValue unboxes; every slot is read from the
        // constructor's state, so the order must match the array the advice built.
        DiaryListFragment.dispatchClickArticleAt((DiaryListFragment) this.state[0], (DiaryListViewModel4Fragment) this.state[1], (Context) this.state[2], Conversions.intValue(this.state[3]), (FollowItemData) this.state[4], (FollowActionListener.Callback2) this.state[5], (JoinPoint) this.state[6]);
        // Null is returned once the dispatch finishes.
        return null;
    }
}
