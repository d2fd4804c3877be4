/*
 * Around closure for one click. Its state array is listener, view and join point, and run passes
 * exactly these to the listener class's static onClickBody.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the click body of FeedCardArticleViewHolder4Selection$2.
 */
public class ArticleSelectionClickInvoker2 extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ArticleSelectionClickInvoker2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // If PatchProxy reports the call as supported, that result is returned without running the
        // click body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 66949);
        if (result.isSupported) {
            return result.result;
        }

        // The casts fix the state order at listener, view, join point. Other contents throw
        // ClassCastException here.
        FeedCardArticleViewHolder4Selection$2.onClickBody((FeedCardArticleViewHolder4Selection$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
