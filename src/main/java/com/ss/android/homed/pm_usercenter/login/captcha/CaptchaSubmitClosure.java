/*
 * Around closure for the submit view's click, built in onClick and run by
 * ViewDoubleClickInterceptAspect when it lets the click through; run passes the stored fragment,
 * view and join point to CaptchaDialogFragment.handleSubmitClick.
 */
package com.ss.android.homed.pm_usercenter.login.captcha;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CaptchaSubmitClosure extends AroundClosure {
	public static ChangeQuickRedirect patchRedirect;

	public CaptchaSubmitClosure(Object[] state) {
		super(state);
	}

	@Override
    public Object run(Object[] data) throws Throwable {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55850);
        if (result.isSupported) {
			return result.result;
		}
        Object[] state = this.state;
        CaptchaDialogFragment.handleSubmitClick((CaptchaDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
