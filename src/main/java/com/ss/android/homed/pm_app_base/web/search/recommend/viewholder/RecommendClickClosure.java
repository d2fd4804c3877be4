/*
 * AroundClosure that an aspect's around advice can run to carry out the original click handling.
 * run unpacks its captured state array and passes the RecommendViewHolder$1 instance, the clicked
 * View and the JoinPoint to RecommendViewHolder$1.onClickAdvice.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecommendClickClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public RecommendClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // When the PatchProxy hook reports isSupported, its result is returned in place of the
        // forwarded call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 43171);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        RecommendViewHolder$1.onClickAdvice((RecommendViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
