/*
 * Replays a deferred call to the static RecommendKeywordsFragment.sendRecommendClientShowBody from
 * four captured slots: fragment, view model, a RecommendKeywordsDataHelper.BannerUITag and the
 * join point. PatchProxy is asked first, and its result is returned instead of the call when it
 * reports support.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class GroupItemCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static, so one redirect is shared by every instance and every run.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * The array must be laid out in run's cast order; a plain UITag in slot 2 fails the
     * BannerUITag cast unless it is one.
     */
    public GroupItemCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43006);
        // A supported proxy result short-circuits run before any slot is read.
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            RecommendKeywordsDataHelper.BannerUITag groupitem = (RecommendKeywordsDataHelper.BannerUITag)this.state[2];
            // The join point sits at index 3, the last of the four slots.
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.sendRecommendClientShowBody(recommendkeywordsfragment, recommendkeywordsviewmodel, groupitem, (JoinPoint)this.state[3]);
            // The body's outcome is dropped; this branch returns null.
            return null;
        }
    }
}
