/*
 * An AspectJ around-closure that proceeds into RecommendKeywordsFragment.initBody with the
 * fragment, view model, Context and join point captured in its state.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowContextJoinPoint extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public ShowContextJoinPoint(Object[] inState) {
        super(inState);
    }

    @Override
    public Object run(Object[] args) {
        // Unless the PatchProxy hook reports the call as supported, the four slots are cast in
        // order and initBody runs. The closure then returns null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 42993);
        if (proxyResult.isSupported) return proxyResult.result;
        Object[] state = this.state;
        RecommendKeywordsFragment.initBody((RecommendKeywordsFragment) state[0], (RecommendKeywordsViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
