/*
 * Closure an around advice proceeds through for a SpecifyGIDArticleActivity click. run passes the
 * captured activity, view and join point to the activity's static onClickAdvice and returns null.
 */
package com.ss.android.homed.project.ui;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpecifyGIDArticleActivityClickJoinPoint extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SpecifyGIDArticleActivityClickJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result short-circuits the call. Otherwise state must be laid out
        // as activity, view and join point, in that order, or the casts fail.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64840);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        SpecifyGIDArticleActivity.onClickAdvice((SpecifyGIDArticleActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
