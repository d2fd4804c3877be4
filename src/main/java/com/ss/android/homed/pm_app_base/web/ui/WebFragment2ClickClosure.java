/*
 * AspectJ around-advice closure that, when run, calls the click handler of WebFragment$2 with the
 * arguments saved at construction.
 */
package com.ss.android.homed.pm_app_base.web.ui;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebFragment2ClickClosure extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect = null;

    public WebFragment2ClickClosure(Object[] argz) {
        super(argz);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 43363);
        if (result.isSupported) {
            return result.result;
        }
        // The constructor's array is read back as state: the listener instance, the clicked View
        // and the JoinPoint, in that order; the casts fail if that layout changes.
        Object[] state = this.state;
        WebFragment$2.onClickHandler((WebFragment$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
