/*
 * Around-advice closure for BottomCallDialog clicks. When run, it unpacks the state captured at
 * construction, in the order dialog, view, join point, and forwards it to
 * BottomCallDialog.handleClick.
 */
package com.ss.android.homed.pm_app_base.utils.call;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickInvocation extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public ClickInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirector, false, 42068);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Reads the stored state, not the run argument, so the handling is fixed when the closure
        // is built in onClick.
        Object[] closureState = this.state;
        BottomCallDialog.handleClick((BottomCallDialog) closureState[0],
                (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
