/*
 * Resumes FavorContentListFragment.onClickHomeCommentReplyFavorBody for an AspectJ around advice,
 * after PatchProxy has had the chance to return its own result.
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
public class FavorContentListFeedCallD extends AroundClosure {
    /**
     * Shared static hook handed to every PatchProxy.proxy call made by this closure.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorContentListFeedCallD(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run arguments are wrapped in a one-element array for the proxy, together with this
        // closure, the hook, a false flag and a fixed integer id.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54103);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Slots: fragment, view model, Context, FeedCardData, ActionCallback, join point.
        FavorContentListFragment.onClickHomeCommentReplyFavorBody(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((Context) tmp[2]), ((FeedCardData) tmp[3]), ((FeedCardActionListener.ActionCallback) tmp[4]), ((JoinPoint) tmp[5]));
        return null;
    }
}
