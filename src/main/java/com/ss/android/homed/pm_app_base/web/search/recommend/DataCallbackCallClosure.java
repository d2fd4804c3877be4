/*
 * Re-issues a captured call to the static RecommendKeywordsFragment.bindBannerDataBody using four
 * state slots: fragment, view model, a DataCallback and the join point. A PatchProxy check comes
 * first, and the fragment method runs only when the proxy result is not supported.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class DataCallbackCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static redirect shared by all instances and passed to each PatchProxy.proxy call.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * State must hold these four values in run's order, or the casts fail at replay.
     */
    public DataCallbackCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43015);
        // When supported, the proxy's result is returned and state is never read.
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            com.ss.android.homed.pi_basemodel.callback.DataCallback datacallback = (DataCallback)this.state[2];
            // The callback is forwarded untouched; run itself never invokes it.
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.bindBannerDataBody(recommendkeywordsfragment, recommendkeywordsviewmodel, datacallback, (JoinPoint)this.state[3]);
            // No value from the fragment method comes back; run yields null.
            return null;
        }
    }
}
