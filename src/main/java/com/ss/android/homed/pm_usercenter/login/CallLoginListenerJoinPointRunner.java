/*
 * AspectJ around closure that, when the aspect proceeds, runs
 * LoginActivity.callLoginListenerAroundBody with the activity, view model and join point that
 * LoginActivity.finish() stored in state.
 */
package com.ss.android.homed.pm_usercenter.login;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallLoginListenerJoinPointRunner extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CallLoginListenerJoinPointRunner(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result replaces the body and is returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55799);
        if (result.isSupported) {
            return result.result;
        }

        // state must hold activity, view model and join point in exactly this order, or these
        // casts throw.
        LoginActivity.callLoginListenerAroundBody((LoginActivity) this.state[0], (LoginViewModel) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
