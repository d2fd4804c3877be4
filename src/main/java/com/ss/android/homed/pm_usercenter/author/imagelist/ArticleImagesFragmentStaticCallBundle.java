/*
 * Holds the arguments of an intercepted ArticleImagesFragment call so that around advice can later
 * run the start body through invokeStart. The constructor passes the state array to AroundClosure.
 * run reads it by fixed position: fragment, view model, Bundle, then join point.
 */
package com.ss.android.homed.pm_usercenter.author.imagelist;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that forwards the captured state to the woven ArticleImagesFragment body.
public class ArticleImagesFragmentStaticCallBundle extends AroundClosure {
    /**
     * Hotfix redirect slot checked by run; when it is null or the proxy declines, the normal body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleImagesFragmentStaticCallBundle(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // args is wrapped in a one-element array, so the hotfix hook sees the whole argument list
        // as a single parameter.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51470);
        if (proxy.isSupported) {
            // A patched implementation replaces the forwarding entirely, and its result goes back
            // to the advice unchanged.
            return proxy.result;
        }
        Object[] state = this.state;
        ArticleImagesFragment.invokeStart(
                (ArticleImagesFragment) state[0],
                (ArticleImagesViewModel4Fragment) state[1],
                (Bundle) state[2],
                (JoinPoint) state[3]);
        // The target returns nothing, so the advice always gets null from the unpatched path.
        return null;
    }
}
