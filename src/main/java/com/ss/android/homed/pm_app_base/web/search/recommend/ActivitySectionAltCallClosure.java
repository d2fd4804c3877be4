/*
 * Replays a captured call to the static RecommendKeywordsFragment.onClientShowHotTopicBody, taking
 * fragment, view model, activity, hot-topic item, a boxed int and the join point from six state
 * slots in that order. A PatchProxy check runs first, and its result is returned in place of the
 * call whenever it reports support.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.HotTopKeywordItem;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class ActivitySectionAltCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Shared across all instances because it is static; passed to PatchProxy.proxy on each run.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * Slots 0 to 5 must be filled in the order run casts them, or the casts fail at replay time.
     */
    public ActivitySectionAltCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43009);
        // When supported, the fragment method is skipped entirely and the proxy's result becomes
        // the return value.
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            android.app.Activity activity = (Activity)this.state[2];
            HotTopKeywordItem recommendkeywordsection = (HotTopKeywordItem)this.state[3];
            // The int in state[4] is stored boxed and unwrapped here, so an Integer 2 arrives as
            // the int 2.
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.onClientShowHotTopicBody(recommendkeywordsfragment, recommendkeywordsviewmodel, activity, recommendkeywordsection, org.aspectj.runtime.internal.Conversions.intValue(this.state[4]), (JoinPoint)this.state[5]);
            // Null is returned on this path regardless of the fragment method.
            return null;
        }
    }
}
