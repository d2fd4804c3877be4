/*
 * Closure that the double-click aspect runs to carry out a back-button click. It holds the
 * listener, the clicked view and the join point, and forwards them to
 * TaskCenterFragment$1.onClickFinish.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskCenterClickClosure extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TaskCenterClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When the patch proxy reports the call as supported, its result is returned and the click
        // is not forwarded.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51968);
        if (result.isSupported) {
            return result.result;
        }

        // Slots 0, 1 and 2 must hold the listener, the view and the join point in the order that
        // onClick builds them, or the casts throw ClassCastException.
        Object[] state = this.state;
        TaskCenterFragment$1.onClickFinish((TaskCenterFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        // Returns null because the wrapped onClick returns void.
        return null;
    }
}
