/*
 * Closure that the double-click intercept aspect runs for a click on a task row's award card; it
 * unpacks what TaskViewHolder$2.onClick packed and calls TaskViewHolder$2.handleClick.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskItemActionHandler extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public TaskItemActionHandler(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 52196);
        // A supported PatchProxy result is returned as is, and the forwarding below is skipped.
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // These indexes follow the array that onClick builds: listener, clicked view, join point.
        TaskViewHolder$2.handleClick((TaskViewHolder$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
