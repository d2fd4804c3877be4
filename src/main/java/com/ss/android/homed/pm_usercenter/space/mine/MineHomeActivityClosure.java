/*
 * An AspectJ around-closure whose state array holds a MineHomeActivity, its
 * MineHomeViewModel4Activity and a join point. When run, it passes them to
 * MineHomeActivity.invokeRefresh and returns null, unless the hotfix PatchProxy takes the call and
 * supplies the result.
 */
package com.ss.android.homed.pm_usercenter.space.mine;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineHomeActivityClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MineHomeActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 64163);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The state order must be activity, view model, join point; any other order fails these
        // casts with a ClassCastException.
        MineHomeActivity.invokeRefresh((MineHomeActivity) state[0], (MineHomeViewModel4Activity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
