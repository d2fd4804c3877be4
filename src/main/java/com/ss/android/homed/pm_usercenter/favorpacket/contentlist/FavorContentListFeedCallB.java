/*
 * Closure used by an AspectJ around advice to run the body of
 * FavorContentListFragment.onClickArticle, with PatchProxy checked before the stored arguments are
 * used.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕闭包,转调原方法体
 */
public class FavorContentListFeedCallB extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorContentListFeedCallB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run go only to the proxy; the delegate below reads the state captured
        // at construction instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54094);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Slot order matches FavorContentListFeedCallA: fragment, view model, Context,
        // FeedCardData, ActionCallback, join point.
        FavorContentListFragment.onClickArticle(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((Context) tmp[2]), ((FeedCardData) tmp[3]), ((FeedCardActionListener.ActionCallback) tmp[4]), ((JoinPoint) tmp[5]));
        // Null is returned whatever the delegate does, so the advice sees no value from this path.
        return null;
    }
}
