/*
 * Carries out a deferred call to the static RecommendKeywordsFragment.onClickHotTopicBody using
 * six values captured in state: fragment, view model, activity, hot-topic item, a boxed int and
 * the join point. run consults PatchProxy first and only unpacks state and calls the fragment
 * method when the proxy result is not supported.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.HotTopKeywordItem;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class ActivitySectionCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static, so every instance of this closure hands the same redirect to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * The captured array's order is a contract with run; a shorter array throws
     * ArrayIndexOutOfBoundsException on replay.
     */
    public ActivitySectionCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        // Only args is passed for the check; state is not consulted until the fallback branch.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43008);
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            android.app.Activity activity = (Activity)this.state[2];
            HotTopKeywordItem recommendkeywordsection = (HotTopKeywordItem)this.state[3];
            // state[4] must hold a boxed number; Conversions.intValue turns, say, Integer 5 into
            // the int 5.
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.onClickHotTopicBody(recommendkeywordsfragment, recommendkeywordsviewmodel, activity, recommendkeywordsection, org.aspectj.runtime.internal.Conversions.intValue(this.state[4]), (JoinPoint)this.state[5]);
            // The body's outcome is not returned; this branch always yields null.
            return null;
        }
    }
}
