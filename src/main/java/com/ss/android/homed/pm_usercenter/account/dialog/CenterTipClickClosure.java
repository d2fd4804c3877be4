/*
 * Replays a dialog click that was routed through the double-click intercept aspect. The state
 * array holds the dialog, the clicked view and the join point, and run passes them on to
 * CenterTipDialog.handleViewClick.
 */
package com.ss.android.homed.pm_usercenter.account.dialog;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CenterTipClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeRedirect;

    public CenterTipClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeRedirect, false, 50528);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The state order must match the array built in CenterTipDialog.onClick, or these casts
        // fail. Returning null suits the void click method.
        CenterTipDialog.handleViewClick((CenterTipDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
