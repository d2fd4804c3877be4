/*
 * Closure an around advice proceeds through for a UserInfoEnterActivity click. run forwards the
 * captured activity, view and join point to the activity's static onClickAdvice and always returns
 * null when not redirected.
 */
package com.ss.android.homed.project.ui;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserInfoEnterActivityClickJoinPoint extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserInfoEnterActivityClickJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned as is. Otherwise state[0..2] must be activity,
        // view and join point for the casts below to hold.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64847);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        UserInfoEnterActivity.onClickAdvice((UserInfoEnterActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
