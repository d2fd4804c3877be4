/*
 * Carries a DefaultShareDialog click through the around advice; when run, it hands the saved
 * dialog, view and join point to DefaultShareDialog.handleClick(). The state is captured at
 * construction in that order, and the array passed to run() is never read.
 */
package com.evsaria.android.module.baseshare.ui;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogClickClosure extends AroundClosure {
    public static ChangeQuickRedirect redirect;

    public DialogClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, redirect, false, 79446);
        if (result.isSupported) {
            return result.result;
        } else {
            // Returns null because the wrapped onClick() returns nothing.
            Object[] objArr2 = this.state;
            DefaultShareDialog.handleClick((DefaultShareDialog) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
            return null;
        }
    }
}
