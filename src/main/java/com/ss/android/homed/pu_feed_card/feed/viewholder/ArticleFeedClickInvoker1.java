/*
 * Packs one click as an AspectJ around closure. The constructor's array becomes the closure state,
 * and run calls onClick on the listener in state[0] with the view in state[1]. The join point in
 * state[2] is carried but not read.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the click body of FeedCardArticleViewHolder4Feed$1.
 */
public class ArticleFeedClickInvoker1 extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ArticleFeedClickInvoker1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // If PatchProxy reports the call as supported, its result is returned and the click body
        // is skipped. Otherwise the body runs and run returns null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 66885);
        if (result.isSupported) {
            return result.result;
        }

        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
