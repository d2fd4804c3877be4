/*
 * Replays FavorContentListFragment.handleDecoCover for an AspectJ around advice, with an
 * ImageSource among the stored arguments; PatchProxy is consulted first.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.datahelper.ImageSource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕闭包,转调原方法体
 */
public class FavorContentListItemCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * State order is fixed at construction and must match the casts in run.
     */
    public FavorContentListItemCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54102);
        // A supported proxy result is returned in place of the delegate.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Slots: fragment, view model, Context, ImageSource, join point; a mismatched type fails
        // with ClassCastException.
        FavorContentListFragment.handleDecoCover(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((Context) tmp[2]), ((ImageSource) tmp[3]), ((JoinPoint) tmp[4]));
        return null;
    }
}
