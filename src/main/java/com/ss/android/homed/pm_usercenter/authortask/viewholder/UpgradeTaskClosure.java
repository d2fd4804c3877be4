/*
 * Wraps an intercepted UpgradeTaskViewHolder$1 click so AspectJ can later resume it through run,
 * which passes the stored values to UpgradeTaskViewHolder$1.handleClick.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpgradeTaskClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public UpgradeTaskClosure(Object[] aspectJArgs) {
        super(aspectJArgs);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52327);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] onTouchListener = this.state;
        // The stored array is read as listener, View, JoinPoint at indexes 0 to 2; whatever
        // handleClick does, run returns null.
        UpgradeTaskViewHolder$1.handleClick((UpgradeTaskViewHolder$1) onTouchListener[0], (View) onTouchListener[1], (JoinPoint) onTouchListener[2]);
        return null;
    }
}
