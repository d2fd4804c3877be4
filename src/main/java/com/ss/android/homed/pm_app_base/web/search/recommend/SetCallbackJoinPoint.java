/*
 * An AspectJ around-closure that resumes RecommendKeywordsFragment.bindTrendDataBody with the
 * fragment, view model, data callback and join point captured in its state array.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetCallbackJoinPoint extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public SetCallbackJoinPoint(Object[] inState) {
        super(inState);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy handles the call, its result replaces the body. Otherwise state[0..3]
        // are cast in this fixed order, and a differently packed array throws ClassCastException.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 42994);
        if (proxyResult.isSupported) return proxyResult.result;
        Object[] state = this.state;
        RecommendKeywordsFragment.bindTrendDataBody((RecommendKeywordsFragment) state[0], (RecommendKeywordsViewModel) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
