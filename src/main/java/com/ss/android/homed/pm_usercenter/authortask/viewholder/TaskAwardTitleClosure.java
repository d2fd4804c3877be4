/*
 * Keeps the arguments of an intercepted click on the anonymous TaskAwardTitleViewHolder$1 listener
 * and replays them into its static handleClick when AspectJ calls run.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskAwardTitleClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public TaskAwardTitleClosure(Object[] aspectJAroundClosureArguments) {
        super(aspectJAroundClosureArguments);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52320);
        // A supported PatchProxy result is returned at once and the click is not replayed.
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] onTouchListener = this.state;
        // Index 0 must be the listener, 1 the clicked View and 2 the JoinPoint; the casts fail on
        // any other layout.
        TaskAwardTitleViewHolder$1.handleClick((TaskAwardTitleViewHolder$1) onTouchListener[0], (View) onTouchListener[1], (JoinPoint) onTouchListener[2]);
        return null;
    }
}
