/*
 * Replays a captured call to the static RecommendKeywordsFragment.setHintKeywords4TagBody from
 * four state slots: fragment, view model, one String and the join point. PatchProxy is consulted
 * first, and the fragment method runs only when the proxy result is not supported.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class StringCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static redirect shared across all instances.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * State must hold these four values in run's order; the join point is last at index 3.
     */
    public StringCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43014);
        // When supported, the proxy's result is returned and the fragment method is skipped.
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            // A null String in slot 2 casts without error and is passed on as null.
            java.lang.String text = (String)this.state[2];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.setHintKeywords4TagBody(recommendkeywordsfragment, recommendkeywordsviewmodel, text, (JoinPoint)this.state[3]);
            // This branch returns null regardless of the body.
            return null;
        }
    }
}
