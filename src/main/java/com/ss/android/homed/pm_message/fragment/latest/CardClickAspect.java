/*
 * An AspectJ around-closure for card clicks. run() lets the patch proxy answer first; otherwise it
 * unpacks the captured fragment, view model, context, message item and join point and calls the
 * fragment's static click body.
 */
package com.ss.android.homed.pm_message.fragment.latest;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.latest.LatestMessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that forwards the woven call to its original body.
public class CardClickAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public CardClickAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 48696);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The body's result is dropped, so run returns null unless a patch supplied a value.
        LatestRecommendFragment.cardClickAroundBody((LatestRecommendFragment) state[0], (LatestRecommendFragmentViewModel) state[1],
                (Context) state[2], (LatestMessageItem) state[3], (JoinPoint) state[4]);
        return null;
    }
}
