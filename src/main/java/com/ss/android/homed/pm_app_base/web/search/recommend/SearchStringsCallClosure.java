/*
 * Replays a deferred call to the static RecommendKeywordsFragment.startBody from six captured
 * slots: fragment, view model, a KeywordsCacheManager, two Strings and the join point. A
 * PatchProxy check runs first; its result is returned when supported, and otherwise the slots are
 * unpacked in order and the fragment method is invoked.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.keywords.KeywordsCacheManager;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class SearchStringsCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static, so one redirect serves every instance of this closure.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * Six slots are expected in run's cast order; the two Strings at indexes 3 and 4 are
     * positional.
     */
    public SearchStringsCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43004);
        // A supported proxy result replaces the call before any slot is read.
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            com.ss.android.homed.pm_app_base.web.search.keywords.KeywordsCacheManager searchhistorymanager = (KeywordsCacheManager)this.state[2];
            String firstText = (String)this.state[3];
            String secondText = (String)this.state[4];
            // The cache manager from state[2] is forwarded as is; the join point sits at index 5.
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.startBody(recommendkeywordsfragment, recommendkeywordsviewmodel, searchhistorymanager, firstText, secondText, (JoinPoint)this.state[5]);
            // The fragment method's result is dropped; run yields null.
            return null;
        }
    }
}
