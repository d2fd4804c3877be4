/*
 * Rebuilds a deferred call to the static RecommendKeywordsFragment.onClickTitleMoreBody from a
 * six-slot state array holding the fragment, view model, activity, keyword item, a boxed int and
 * the join point. Before reading state, run first asks PatchProxy whether the call is taken over,
 * and falls through to the fragment method only when it is not.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class ActivityKeywordItemCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static, so one redirect object is shared by every instance and handed to each
     * PatchProxy.proxy call made here.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * The array order must match the casts in run; a value of the wrong type in any slot ends in a
     * ClassCastException there.
     */
    public ActivityKeywordItemCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        // The args array is only wrapped for this check; the replayed call itself reads everything
        // from state.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43007);
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            android.app.Activity activity = (Activity)this.state[2];
            com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordItem recommendkeyworditem = (com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordItem)this.state[3];
            // state[4] holds the int boxed, so an Integer 3 reaches the body as the int 3 after
            // Conversions.intValue.
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.onClickTitleMoreBody(recommendkeywordsfragment, recommendkeywordsviewmodel, activity, recommendkeyworditem, org.aspectj.runtime.internal.Conversions.intValue(this.state[4]), (JoinPoint)this.state[5]);
            // Whatever the fragment method produces is not passed back; this path yields null.
            return null;
        }
    }
}
