/*
 * Replays a captured call into DiaryListFragment.dispatchClickArticleDigg from five slots:
 * fragment, view model, item data, callback and join point.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for DiaryListFragment.dispatchClickArticleDigg.
 */
public class DiaryListLoadClosure extends AroundClosure {
    public static ChangeQuickRedirect redirectTarget;

    public DiaryListLoadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // When the proxy reports isSupported, its result is returned and the dispatch is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirectTarget, false, 51057);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // No context slot here, so item data sits at index 2; all slots come from this.state, in
        // the order the advice stored them.
        DiaryListFragment.dispatchClickArticleDigg((DiaryListFragment) this.state[0], (DiaryListViewModel4Fragment) this.state[1], (FollowItemData) this.state[2], (FollowActionListener.Callback2) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
