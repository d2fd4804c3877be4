/*
 * Carries one click as an AspectJ around closure. The state array holds a StageItemClickListener,
 * the clicked view and the join point, and run passes them to the static reportClick.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the click body of FeedCardDecorationStageViewHolder4Feed$1.
 */
public class DecorationStageClickInvoker1 extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public DecorationStageClickInvoker1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned in place of reportClick. Otherwise run returns
        // null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 67036);
        if (result.isSupported) {
            return result.result;
        }

        // state[0] must be a StageItemClickListener and the rest must be a view and a join point,
        // in that order, or the casts throw.
        StageItemClickListener.reportClick((StageItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
