/*
 * Lets an AspectJ around advice proceed into FavorContentListFragment.handleHomeCommentReply;
 * arguments are captured at construction and replayed by run when PatchProxy has no supported
 * result.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕闭包,转调原方法体
 */
public class FavorContentListHelperCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorContentListHelperCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54104);
        // Returning early here means the FeedCardData is never unpacked or passed on.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Five slots and no callback: fragment, view model, Context, FeedCardData, join point.
        FavorContentListFragment.handleHomeCommentReply(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((Context) tmp[2]), ((FeedCardData) tmp[3]), ((JoinPoint) tmp[4]));
        // The delegate's outcome is not propagated; run yields null.
        return null;
    }
}
