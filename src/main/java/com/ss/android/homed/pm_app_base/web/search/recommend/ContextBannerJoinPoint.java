/*
 * An AspectJ around-closure that resumes RecommendKeywordsFragment.onBannerClickBody. Its
 * five-slot state array carries the fragment, view model, the click's Context, the banner item and
 * the join point.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.BannerDataHelper.BannerItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextBannerJoinPoint extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public ContextBannerJoinPoint(Object[] inState) {
        super(inState);
    }

    @Override
    public Object run(Object[] args) {
        // When the PatchProxy hook does not handle the call, the slots are read as 0 fragment, 1
        // view model, 2 Context, 3 BannerItem, 4 JoinPoint. The array must be packed in that same
        // order.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 42997);
        if (proxyResult.isSupported) return proxyResult.result;
        Object[] state = this.state;
        RecommendKeywordsFragment.onBannerClickBody((RecommendKeywordsFragment) state[0], (RecommendKeywordsViewModel) state[1], (Context) state[2], (BannerItem) state[3], (JoinPoint) state[4]);
        return null;
    }
}
