/*
 * An AspectJ around-closure for card-show reporting in the show listener. run() lets the patch
 * proxy answer first; otherwise it forwards the captured listener, view model, context, an int and
 * the join point.
 */
package com.ss.android.homed.pm_message.fragment.latest;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure that forwards the woven call to its original body.
public class CardShowAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public CardShowAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 48684);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Conversions.intValue unboxes the int that is kept as an object in slot 3 before it is
        // passed on.
        LatestRecommendCardShowListener.sendCardShowModel((LatestRecommendCardShowListener) state[0], (LatestRecommendFragmentViewModel) state[1],
                (Context) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
