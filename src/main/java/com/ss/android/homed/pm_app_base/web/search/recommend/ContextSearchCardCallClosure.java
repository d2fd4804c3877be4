/*
 * Replays a deferred call to the static RecommendKeywordsFragment.onSearchTrendHeaderMoreClickBody
 * from five captured values: fragment, view model, Context, a SearchCard and the join point. A
 * PatchProxy check runs first; only when it does not report support are the slots unpacked and the
 * fragment method invoked.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.bean.SearchCard;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class ContextSearchCardCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static, so one redirect is shared by every instance of this closure.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * Five slots are expected in run's cast order; a missing slot throws
     * ArrayIndexOutOfBoundsException.
     */
    public ContextSearchCardCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43010);
        // A supported proxy result replaces the whole call and is returned directly.
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            android.content.Context context = (Context)this.state[2];
            com.ss.android.homed.pm_app_base.web.search.bean.SearchCard searchcard = (SearchCard)this.state[3];
            // The join point is at index 4 here, directly after the SearchCard.
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.onSearchTrendHeaderMoreClickBody(recommendkeywordsfragment, recommendkeywordsviewmodel, context, searchcard, (JoinPoint)this.state[4]);
            // Nothing from the fragment method is returned; run yields null.
            return null;
        }
    }
}
