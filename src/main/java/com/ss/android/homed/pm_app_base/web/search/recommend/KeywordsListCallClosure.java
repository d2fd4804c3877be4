/*
 * Replays a captured call to the static RecommendKeywordsFragment.clickHistoryKeywordBody, reading
 * fragment, view model, a KeywordsList.Keyword and the join point from four state slots. run
 * checks PatchProxy first and returns its result when supported; otherwise it unpacks the slots
 * and calls the fragment method.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.bean.KeywordsList.Keyword;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class KeywordsListCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static redirect shared across all instances of this closure.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * Four slots are expected in run's order; a shorter array throws
     * ArrayIndexOutOfBoundsException at replay.
     */
    public KeywordsListCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43001);
        // When supported, the fragment method is skipped and the proxy result returned.
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            com.ss.android.homed.pm_app_base.web.search.bean.KeywordsList.Keyword keyword = (Keyword)this.state[2];
            // The Keyword is passed straight through; the join point is at index 3.
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.clickHistoryKeywordBody(recommendkeywordsfragment, recommendkeywordsviewmodel, keyword, (JoinPoint)this.state[3]);
            // Null is returned here regardless of the fragment method.
            return null;
        }
    }
}
