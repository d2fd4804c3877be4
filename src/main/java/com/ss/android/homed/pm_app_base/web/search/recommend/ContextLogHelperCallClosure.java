/*
 * Re-issues a captured call to the static RecommendKeywordsFragment.clickHotKeywordBody, reading
 * fragment, view model, Context, a RecommendKeywordsDataHelper.UITag, an ILogParams and the join
 * point from six state slots. run asks PatchProxy first and returns its result when supported;
 * otherwise it unpacks state and invokes the fragment method, then returns null.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class ContextLogHelperCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static field shared by all instances and passed to each PatchProxy.proxy call.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * The state array must be built in the exact slot order that run casts, fragment first and
     * join point last.
     */
    public ContextLogHelperCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        // Only args is handed to the check; the captured values stay untouched unless the fallback
        // runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43000);
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            android.content.Context context = (Context)this.state[2];
            RecommendKeywordsDataHelper.UITag capsuleitem = (RecommendKeywordsDataHelper.UITag)this.state[3];
            ILogParams ilogparams = (ILogParams)this.state[4];
            // The ILogParams from state[4] is forwarded unchanged alongside the tag; the join
            // point occupies index 5.
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.clickHotKeywordBody(recommendkeywordsfragment, recommendkeywordsviewmodel, context, capsuleitem, ilogparams, (JoinPoint)this.state[5]);
            // The fragment method's outcome is dropped; this branch returns null.
            return null;
        }
    }
}
