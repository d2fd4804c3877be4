/*
 * AspectJ around closure that, when the aspect proceeds, runs LoginActivity.startAroundBody with
 * the activity, view model and join point that onCreate stored in state.
 */
package com.ss.android.homed.pm_usercenter.login;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartLoginJoinPointRunner extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StartLoginJoinPointRunner(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result replaces the body and is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55798);
        if (result.isSupported) {
            return result.result;
        }

        // The casts need state to hold activity, view model and join point in that order.
        LoginActivity.startAroundBody((LoginActivity) this.state[0], (LoginViewModel) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
