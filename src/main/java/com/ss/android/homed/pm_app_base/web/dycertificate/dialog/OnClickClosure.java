/*
 * Carries a click from CenterTipDialog.onClick through the around-advice closure. run unpacks the
 * state array in the order dialog, view, join point and calls CenterTipDialog.handleClick,
 * returning null. When the patch proxy reports the call as supported, its result is returned
 * instead and handleClick is skipped.
 */
package com.ss.android.homed.pm_app_base.web.dycertificate.dialog;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public OnClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 42646);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        CenterTipDialog.handleClick((CenterTipDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
