/*
 * Carries an intercepted button click back into PersonalInfoProtectDialog: run unpacks the state
 * array built in the dialog's onClick and calls its static handleButtonClick, unless a hot patch
 * supplies the result first.
 */
package com.ss.android.homed.pm_app_base.statement;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public DialogClickClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 41702);
        if (!proxy.isSupported) {
            // The index order of dialog, view, then join point must match the array built in
            // PersonalInfoProtectDialog.onClick.
            Object[] objArr = this.state;
            PersonalInfoProtectDialog.handleButtonClick((PersonalInfoProtectDialog) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
            return null;
        }
        return proxy.result;
    }
}
