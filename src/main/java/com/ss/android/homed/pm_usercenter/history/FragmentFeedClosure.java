/*
 * Around-closure whose run forwards six captured values to
 * BrowsingHistoryFragment.feedCardAroundBody: the fragment, view model, Context, FeedCardData,
 * action callback and join point, at indexes 0 to 5.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentFeedClosure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public FragmentFeedClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55495);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The join point sits last at index 5; the creating code must pack the array in this order
        // and with these types for the casts to pass.
        BrowsingHistoryFragment.feedCardAroundBody((BrowsingHistoryFragment) state[0], (BrowsingHistoryFragmentViewModel) state[1], (Context) state[2], (FeedCardData) state[3], (FeedCardActionListener.ActionCallback) state[4], (JoinPoint) state[5]);
        return null;
    }
}
