/*
 * Replays a deferred call to the static RecommendKeywordsFragment.bindHistoryDataBody from four
 * captured slots: fragment, view model, a DataCallback and the join point. run checks PatchProxy
 * first and returns its result when supported; otherwise it unpacks state and invokes the fragment
 * method.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class DataCallbackAltCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static, so every instance passes the same redirect to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * The four slots must follow run's cast order, with the join point last at index 3.
     */
    public DataCallbackAltCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43016);
        // A supported result skips the fragment method entirely.
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            com.ss.android.homed.pi_basemodel.callback.DataCallback datacallback = (DataCallback)this.state[2];
            // The DataCallback from state[2] is handed on as is; run does not call it itself.
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.bindHistoryDataBody(recommendkeywordsfragment, recommendkeywordsviewmodel, datacallback, (JoinPoint)this.state[3]);
            // This branch always returns null, whatever the body does.
            return null;
        }
    }
}
