/*
 * Replays a captured call into DiaryListFragment.dispatchClickComment from five slots: fragment,
 * view model, context, item data and join point.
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
 * Around-advice closure for DiaryListFragment.dispatchClickComment.
 */
public class DiaryListHeaderClosure extends AroundClosure {
    public static ChangeQuickRedirect redirectTarget;

    public DiaryListHeaderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // When the proxy reports isSupported, its result is returned and dispatchClickComment is
        // skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirectTarget, false, 51058);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Reads the state stored by the constructor; slot order must match the array the advice
        // built, or a cast fails.
        DiaryListFragment.dispatchClickComment((DiaryListFragment) this.state[0], (DiaryListViewModel4Fragment) this.state[1], (Context) this.state[2], (FollowItemData) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
