/*
 * Carries a PhoneVerifyFragment send-code call, with its view model, one string and the JoinPoint,
 * so around advice can later run aspectSendCode_aroundBody.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneVerifyCheckAdvice extends AroundClosure {
	public PhoneVerifyCheckAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50464);
		// If PatchProxy reports support, its result replaces the whole call.
		if(proxyResult.isSupported){return proxyResult.result;}
		Object[] state = this.state;
		// Nothing the body produces is kept; after it finishes, run yields null.
		PhoneVerifyFragment.aspectSendCode_aroundBody((PhoneVerifyFragment)state[0], (PhoneVerifyFragmentViewModel)state[1], (String)state[2], (JoinPoint)state[3]);
		return null;
	}
}
