/*
 * Forwards an intercepted init call on ArticleImagesFragment to invokeInit once the around advice
 * proceeds. It uses seven state slots: fragment, view model, Context, three Strings and the join
 * point. The three String slots go in the same order they were captured, so swapping them where
 * the state is built would silently swap the arguments.
 */
package com.ss.android.homed.pm_usercenter.author.imagelist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that forwards the captured state to the woven ArticleImagesFragment body.
public class ArticleImagesFragmentStaticCallContextStrings extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleImagesFragmentStaticCallContextStrings(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // The hotfix hook is tried before anything is unpacked; a supported result short-circuits
        // the call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51466);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The join point always sits in the last slot, index 6, after the three String arguments.
        ArticleImagesFragment.invokeInit(
                (ArticleImagesFragment) state[0],
                (ArticleImagesViewModel4Fragment) state[1],
                (Context) state[2],
                (String) state[3],
                (String) state[4],
                (String) state[5],
                (JoinPoint) state[6]);
        // null is returned because the init body yields nothing.
        return null;
    }
}
