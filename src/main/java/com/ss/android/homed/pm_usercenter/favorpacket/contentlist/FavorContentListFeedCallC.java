/*
 * Proceeds from an AspectJ around advice into FavorContentListFragment.onImageClickFavor, which
 * takes an InteractiveCard rather than FeedCardData; PatchProxy may supply the result instead.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.InteractiveCard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕闭包,转调原方法体
 */
public class FavorContentListFeedCallC extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keeps the six captured values as AroundClosure state for run to read later.
     */
    public FavorContentListFeedCallC(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54101);
        // On a supported proxy result the static method is skipped and that result is returned.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Slot 3 must be an InteractiveCard; the other slots are fragment, view model, Context,
        // ActionCallback and join point.
        FavorContentListFragment.onImageClickFavor(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((Context) tmp[2]), ((InteractiveCard) tmp[3]), ((FeedCardActionListener.ActionCallback) tmp[4]), ((JoinPoint) tmp[5]));
        return null;
    }
}
