/*
 * Wraps the AspectJ around-advice closure for a click: run hands the state captured at
 * construction to ClickClosure.handleClick and returns null. PatchProxy is asked first, and a
 * supported result from it is returned instead.
 */
package com.ss.android.homed.pm_app_base.tip;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickAroundClosure extends AroundClosure {

    public static ChangeQuickRedirect patchRedirect;

    public ClickAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 41812);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // state holds the constructor's array. The casts need element 0 to be a ClickClosure, 1 a
        // View and 2 a JoinPoint.
        Object[] state = this.state;
        ClickClosure.handleClick((ClickClosure) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
