/*
 * Replays a captured call to the static RecommendKeywordsFragment.onSearchTrendItemClickBody,
 * reading fragment, view model, Context, an EntryItem2, a String and the join point from six state
 * slots in that order. PatchProxy is consulted first, and its result is returned in place of the
 * call whenever it reports support.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.bean.EntryItem2;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class ContextSearchEntryCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static redirect shared across all instances, handed to PatchProxy.proxy on each run.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * Slot order is a contract with run; any slot of the wrong type fails its cast at replay.
     */
    public ContextSearchEntryCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        // Only args goes to the check; the captured state is read solely on the fallback branch.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43011);
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            android.content.Context context = (Context)this.state[2];
            com.ss.android.homed.pm_app_base.web.search.bean.EntryItem2 searchentry = (EntryItem2)this.state[3];
            // A null in state[4] casts without error and reaches the fragment method as a null
            // String.
            java.lang.String text = (String)this.state[4];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.onSearchTrendItemClickBody(recommendkeywordsfragment, recommendkeywordsviewmodel, context, searchentry, text, (JoinPoint)this.state[5]);
            // The fragment method's result is not passed back; this path returns null.
            return null;
        }
    }
}
