/*
 * Replays a deferred call to the static RecommendKeywordsFragment.clearHistoryKeywordBody from
 * three captured slots: fragment, view model and the join point. run checks PatchProxy first and
 * returns its result when supported; otherwise it unpacks the slots and invokes the fragment
 * method.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class ViewModelCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static, so every instance passes the same redirect to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * Three slots are expected, with the join point at index 2 rather than later.
     */
    public ViewModelCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43002);
        // A supported result bypasses the fragment method entirely.
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            // Only the fragment, view model and join point are forwarded.
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.clearHistoryKeywordBody(recommendkeywordsfragment, recommendkeywordsviewmodel, (JoinPoint)this.state[2]);
            // Nothing from the body is returned; run yields null.
            return null;
        }
    }
}
