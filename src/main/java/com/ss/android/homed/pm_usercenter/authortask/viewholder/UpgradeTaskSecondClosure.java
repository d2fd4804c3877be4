/*
 * Stores an intercepted click on UpgradeTaskViewHolder$2, the second listener of that holder, and
 * forwards it to that class's handleClick when AspectJ invokes run.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpgradeTaskSecondClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public UpgradeTaskSecondClosure(Object[] aspectJAroundClosureArguments) {
        super(aspectJAroundClosureArguments);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52331);
        // Returning here skips the forwarded click entirely when PatchProxy reports isSupported.
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] onTouchListener = this.state;
        // state keeps the constructor's order: listener at 0, View at 1, JoinPoint at 2; run's own
        // args are not read past the PatchProxy call.
        UpgradeTaskViewHolder$2.handleClick((UpgradeTaskViewHolder$2) onTouchListener[0], (View) onTouchListener[1], (JoinPoint) onTouchListener[2]);
        return null;
    }
}
