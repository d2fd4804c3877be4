/*
 * Replays a deferred call to the static RecommendKeywordsFragment.onSendClientClickBody from ten
 * captured slots: fragment, view model, seven Strings at indexes 2 to 8, and the join point at
 * index 9. A PatchProxy check runs first; only when it does not report support does run unpack the
 * slots and invoke the fragment method, returning null afterwards.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class NineStringAltCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static, so every instance hands the same redirect to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * All ten slots must be present and in order; the Strings are positional, so swapping two
     * silently swaps their meaning.
     */
    public NineStringAltCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43013);
        // A supported proxy result is returned as is, bypassing every cast below.
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            // Null entries in the String slots cast without error and reach the fragment method as
            // null.
            java.lang.String firstText = (String)this.state[2];
            java.lang.String secondText = (String)this.state[3];
            java.lang.String thirdText = (String)this.state[4];
            java.lang.String fourthText = (String)this.state[5];
            java.lang.String fifthText = (String)this.state[6];
            java.lang.String sixthText = (String)this.state[7];
            java.lang.String seventhText = (String)this.state[8];
            // The seven Strings are forwarded in slot order, firstText from index 2 through
            // seventhText from index 8.
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.onSendClientClickBody(recommendkeywordsfragment, recommendkeywordsviewmodel, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, (JoinPoint)this.state[9]);
            // The fragment method's outcome is not returned; this path yields null.
            return null;
        }
    }
}
