/*
 * Closure that the double-click intercept aspect runs for a click on a task row's action button;
 * it unpacks what TaskViewHolder$3.onClick packed and calls TaskViewHolder$3.handleClick.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskRewardClickHandler extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public TaskRewardClickHandler(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 52200);
        // A supported PatchProxy result is returned instead of running the forwarding below.
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The state must hold listener, view and join point in this order, or these casts fail.
        TaskViewHolder$3.handleClick((TaskViewHolder$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
