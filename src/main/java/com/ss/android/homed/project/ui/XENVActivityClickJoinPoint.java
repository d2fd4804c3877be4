/*
 * Closure an around advice proceeds through for an XENVActivity click. run forwards the captured
 * activity, view and join point to the activity's static onClickAdvice and returns null.
 */
package com.ss.android.homed.project.ui;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class XENVActivityClickJoinPoint extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public XENVActivityClickJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result replaces the body. Otherwise the state order must be
        // activity, view, join point, or the casts fail.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64861);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        XENVActivity.onClickAdvice((XENVActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
