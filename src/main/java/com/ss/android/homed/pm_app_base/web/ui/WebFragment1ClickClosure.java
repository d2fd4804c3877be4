/*
 * AspectJ around-advice closure that, when run, calls the click handler of WebFragment$1 with the
 * arguments saved at construction.
 */
package com.ss.android.homed.pm_app_base.web.ui;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebFragment1ClickClosure extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect = null;

    public WebFragment1ClickClosure(Object[] argz) {
        super(argz);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 43359);
        if (result.isSupported) {
            return result.result;
        }
        // The constructor's array is read back as state: the listener instance, the clicked View
        // and the JoinPoint, in that order; the casts fail if that layout changes.
        Object[] state = this.state;
        WebFragment$1.onClickHandler((WebFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
