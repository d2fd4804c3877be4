/*
 * Closure that the double-click intercept aspect runs for a click on a whole task row; it unpacks
 * what TaskViewHolder$1.onClick packed and calls TaskViewHolder$1.handleClick.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskItemClickHandler extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public TaskItemClickHandler(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 52192);
        // A supported PatchProxy result is returned directly, and the call below is skipped.
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The casts rely on the order onClick packs: listener first, clicked view second, join
        // point third.
        TaskViewHolder$1.handleClick((TaskViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
