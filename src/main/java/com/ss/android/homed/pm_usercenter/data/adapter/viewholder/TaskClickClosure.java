/*
 * Wraps a task-row click as an AspectJ around-closure, so an around advice decides whether the
 * click goes ahead. Its state array holds the listener, the clicked view and the join point, in
 * that order, and run forwards them to TaskListViewHolder$1.performClick.
 */
package com.ss.android.homed.pm_usercenter.data.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskClickClosure extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TaskClickClosure(Object[] args) {
        super(args);
    }

    // Runs the original click handling with the captured listener, view and join point
    @Override
    public Object run(Object[] args) {
        PatchProxyResult presult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53520);
        if (presult.isSupported) {
            return presult.result;
        }
        // The positional casts expect the array built in TaskListViewHolder$1.onClick; run ignores
        // its own args parameter.
        Object[] state = this.state;
        TaskListViewHolder$1.performClick((TaskListViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
