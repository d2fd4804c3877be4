/*
 * An AspectJ around-closure that proceeds into RecommendKeywordsFragment.onUrlClickBody. The
 * fragment, view model, Context, url string, log params and join point are taken from a six-slot
 * state array.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextSchemeJoinPoint extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public ContextSchemeJoinPoint(Object[] inState) {
        super(inState);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned as is. Otherwise slot 3 must hold the url
        // String and slot 4 the ILogParams, and a null in either is passed through unchanged to
        // the body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 42999);
        if (proxyResult.isSupported) return proxyResult.result;
        Object[] state = this.state;
        RecommendKeywordsFragment.onUrlClickBody((RecommendKeywordsFragment) state[0], (RecommendKeywordsViewModel) state[1], (Context) state[2], (String) state[3], (ILogParams) state[4], (JoinPoint) state[5]);
        return null;
    }
}
