/*
 * Around-closure whose run forwards the captured fragment, view model, Context, CoverItem, action
 * callback and join point, at indexes 0 to 5, to BrowsingHistoryFragment.coverItemAroundBody.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CoverItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentFeedFourthClosure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public FragmentFeedFourthClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // When the redirector reports the call as supported, its result is returned and
        // coverItemAroundBody is not called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55499);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Each index must hold the type cast here, so this line fixes the order of the state
        // array.
        BrowsingHistoryFragment.coverItemAroundBody((BrowsingHistoryFragment) state[0], (BrowsingHistoryFragmentViewModel) state[1], (Context) state[2], (CoverItem) state[3], (FeedCardActionListener.ActionCallback) state[4], (JoinPoint) state[5]);
        return null;
    }
}
