/*
 * Around closure for the view model's start call, built in onActivityCreated. run unpacks the
 * five-entry state (fragment, model, context, boxed type, join point) and calls
 * CaptchaDialogFragment.doStart, so the indexes must match that array's order.
 */
package com.ss.android.homed.pm_usercenter.login.captcha;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CaptchaStartClosure extends AroundClosure {
	public static ChangeQuickRedirect patchRedirect;

	public CaptchaStartClosure(Object[] state) {
		super(state);
	}

	@Override
    public Object run(Object[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55848);
        if (result.isSupported) {
			return result.result;
		}
        Object[] state = this.state;
        // Conversions.intValue unboxes the Integer that onActivityCreated stored with
        // Conversions.intObject.
        CaptchaDialogFragment.doStart((CaptchaDialogFragment) state[0], (CaptchaViewModel) state[1], (Context) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
