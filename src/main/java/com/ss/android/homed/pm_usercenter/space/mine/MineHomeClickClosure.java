package com.ss.android.homed.pm_usercenter.space.mine;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for a click advice; run() forwards to MineHomeFragment.handleClick.
 */
public class MineHomeClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MineHomeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        // When the proxy reports it handled the call, its result is returned and the body below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 64178);
        if (result.isSupported) {
            return result.result;
        } else {
            // This state array has three slots: index 0 fragment, 1 clicked view, 2 join point.
            Object thiz = this.state[0];
            View v = (View)this.state[1];
            JoinPoint j = (JoinPoint)this.state[2];
            MineHomeFragment.handleClick((MineHomeFragment)thiz, v, j);
            return null;
        }
    }
}
