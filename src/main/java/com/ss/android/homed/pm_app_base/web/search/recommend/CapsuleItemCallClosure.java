/*
 * Replays a call to the static RecommendKeywordsFragment.sendHotSearchClientShowBody from four
 * captured slots: fragment, view model, a RecommendKeywordsDataHelper.UITag and the join point. A
 * PatchProxy check comes first, and its result is returned instead of the call when it reports
 * support.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class CapsuleItemCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static, so a single redirect serves every instance and every run.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * State must hold exactly these four values in this order; run casts each slot to its expected
     * type.
     */
    public CapsuleItemCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43005);
        // A supported proxy result short-circuits run, so the fragment method never executes in
        // that case.
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            RecommendKeywordsDataHelper.UITag capsuleitem = (RecommendKeywordsDataHelper.UITag)this.state[2];
            // The join point sits in the last slot, index 3, here rather than index 5 as in the
            // six-slot closures.
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.sendHotSearchClientShowBody(recommendkeywordsfragment, recommendkeywordsviewmodel, capsuleitem, (JoinPoint)this.state[3]);
            // No value from the fragment method is returned; run yields null on this branch.
            return null;
        }
    }
}
