/*
 * An AspectJ around-closure whose run hands the click target, the View and the JoinPoint saved at
 * construction to FollowCardArticleViewHolder4Home$1.handleClick, unless PatchProxy answers first.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

public class ArticleHomeClickClosure1 extends AroundClosure {
    public static ChangeQuickRedirect redirect;

    /**
     * AroundClosure keeps this array as state; run casts entries 0, 1 and 2 in that order, so it
     * needs at least three of those types.
     */
    public ArticleHomeClickClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // A supported proxy result is returned as is and handleClick is skipped; args only reaches
        // this call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, redirect, false, 67426);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // state holds the click target, the clicked view and the join point
        Object[] state = this.state;
        FollowCardArticleViewHolder4Home$1.handleClick((FollowCardArticleViewHolder4Home$1)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
