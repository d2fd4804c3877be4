/*
 * Around-closure whose run forwards the captured fragment, view model, Context, FollowableCard,
 * action callback and join point, at indexes 0 to 5, to
 * BrowsingHistoryFragment.followableCardAroundBody.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentFeedSecondClosure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public FragmentFeedSecondClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The args passed to run go only to this redirector check; the wrapped call uses the state
        // captured at construction.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55496);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        BrowsingHistoryFragment.followableCardAroundBody((BrowsingHistoryFragment) state[0], (BrowsingHistoryFragmentViewModel) state[1], (Context) state[2], (FollowableCard) state[3], (FeedCardActionListener.ActionCallback) state[4], (JoinPoint) state[5]);
        // The closure yields null whenever the redirector does not supply a result.
        return null;
    }
}
