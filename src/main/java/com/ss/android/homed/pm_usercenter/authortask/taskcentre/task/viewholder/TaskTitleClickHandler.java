/*
 * Closure that the double-click intercept aspect runs for a click in the task-list header; it
 * unpacks what TaskTitleViewHolder.onClick packed and calls TaskTitleViewHolder.handleClick.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskTitleClickHandler extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public TaskTitleClickHandler(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 52186);
        // A supported PatchProxy result is returned unchanged, and the forwarding call is skipped.
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The casts match onClick's packing order: holder first, clicked view second, join point
        // third.
        TaskTitleViewHolder.handleClick((TaskTitleViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
