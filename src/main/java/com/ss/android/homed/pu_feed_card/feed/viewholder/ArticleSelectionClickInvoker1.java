/*
 * Carries one click through AspectJ around advice as a closure. The constructor stores listener,
 * view and join point as state, and run forwards them to the static onClickBody.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the click body of FeedCardArticleViewHolder4Selection$1.
 */
public class ArticleSelectionClickInvoker1 extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ArticleSelectionClickInvoker1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned in place of the click body. Otherwise the body
        // runs and the result is null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 66945);
        if (result.isSupported) {
            return result.result;
        }

        // The state must be packed as listener, view, join point, or these casts throw.
        FeedCardArticleViewHolder4Selection$1.onClickBody((FeedCardArticleViewHolder4Selection$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
