/*
 * Lets an AspectJ around advice proceed into FavorContentListFragment.onClickText, whose card
 * argument is a FollowableCard; PatchProxy may answer before the stored arguments are used.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕闭包,转调原方法体
 */
public class FavorContentListSubscriptionCallA extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The six captured values become AroundClosure state in the order run casts them.
     */
    public FavorContentListSubscriptionCallA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The proxy receives run's own args wrapped in an array, not this.state.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54095);
        // A supported result from the proxy ends run here.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Slots: fragment, view model, Context, FollowableCard, ActionCallback, join point.
        FavorContentListFragment.onClickText(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((Context) tmp[2]), ((FollowableCard) tmp[3]), ((FeedCardActionListener.ActionCallback) tmp[4]), ((JoinPoint) tmp[5]));
        return null;
    }
}
