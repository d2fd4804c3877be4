/*
 * Around-closure whose run passes the captured fragment, view model, Context, CardData and join
 * point, stored at indexes 0 to 4, to BrowsingHistoryFragment.cardDataAroundBody.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentEntryClosure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public FragmentEntryClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The args given to run reach only this redirector check; the wrapped call reads the
        // captured state instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55504);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        BrowsingHistoryFragment.cardDataAroundBody((BrowsingHistoryFragment) state[0], (BrowsingHistoryFragmentViewModel) state[1], (Context) state[2], (CardData) state[3], (JoinPoint) state[4]);
        // run returns null unless the redirector supplied a result.
        return null;
    }
}
