/*
 * Replays a captured call to the static RecommendKeywordsFragment.onSendClientShowBody using ten
 * state slots: fragment, view model, seven Strings at indexes 2 to 8, and the join point at index
 * 9. run first asks PatchProxy, and only when the answer is not supported does it unpack the slots
 * and call the fragment method, returning null afterwards.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

// Around closure that replays an advised call of RecommendKeywordsFragment with the arguments captured in state.
public class NineStringCallClosure extends org.aspectj.runtime.internal.AroundClosure{

    /**
     * Static redirect shared by all instances and passed to each PatchProxy.proxy call.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * The ten slots are positional; because the seven Strings share one type, a misordered array
     * fails no cast and passes the values in the wrong places.
     */
    public NineStringCallClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, this, patchRedirect, false, 43012);
        // When supported, the proxy's result becomes the return value and state is never read.
        if (proxy.isSupported)
        {
            return proxy.result;
        } else
        {
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment recommendkeywordsfragment = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment)this.state[0];
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel recommendkeywordsviewmodel = (com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel)this.state[1];
            // Null in any String slot passes its cast and arrives at the fragment method as null.
            java.lang.String firstText = (String)this.state[2];
            java.lang.String secondText = (String)this.state[3];
            java.lang.String thirdText = (String)this.state[4];
            java.lang.String fourthText = (String)this.state[5];
            java.lang.String fifthText = (String)this.state[6];
            java.lang.String sixthText = (String)this.state[7];
            java.lang.String seventhText = (String)this.state[8];
            // Arguments keep slot order: index 2 becomes firstText and index 8 becomes
            // seventhText.
            com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment.onSendClientShowBody(recommendkeywordsfragment, recommendkeywordsviewmodel, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, (JoinPoint)this.state[9]);
            // Null is returned on this branch whatever the body does.
            return null;
        }
    }
}
