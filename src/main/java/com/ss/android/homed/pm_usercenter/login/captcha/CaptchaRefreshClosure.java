/*
 * Around closure for the captcha refresh call: NotNullGetViewModelAspect runs it when it proceeds,
 * and run unpacks the state built in handleSubmitClick (fragment, view model, join point) into
 * CaptchaDialogFragment.doRefresh.
 */
package com.ss.android.homed.pm_usercenter.login.captcha;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CaptchaRefreshClosure extends AroundClosure {
	public static ChangeQuickRedirect patchRedirect;

	public CaptchaRefreshClosure(Object[] state) {
		super(state);
	}

	@Override
    public Object run(Object[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55849);
        if (result.isSupported) {
			return result.result;
		}
        Object[] state = this.state;
        CaptchaDialogFragment.doRefresh((CaptchaDialogFragment) state[0], (CaptchaViewModel) state[1], (JoinPoint) state[2]);
        // Returns null because the wrapped refresh call is void.
        return null;
    }
}
