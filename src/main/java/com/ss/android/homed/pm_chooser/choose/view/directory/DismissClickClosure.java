/*
 * Wraps a deferred close of the directory dialog as an AspectJ around-closure. The click advice
 * calls run when it goes ahead, and run unpacks the listener, view and join point saved in state
 * to close the dialog.
 */
package com.ss.android.homed.pm_chooser.choose.view.directory;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DismissClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 43521);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot order (listener, view, join point) must match the array built in
        // DismissClickListener.onClick.
        DismissClickListener.dismissDialog((DismissClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
