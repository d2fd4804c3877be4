/*
 * Wraps a PhoneVerifyFragment submit, with its view model and two strings, so that around advice
 * can run aspectSubmit_aroundBody when it proceeds.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneVerifySubmitAdvice extends AroundClosure {
	public PhoneVerifySubmitAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50465);
		if(proxyResult.isSupported){return proxyResult.result;}
		Object[] state = this.state;
		// The state array comes from the constructor, not from the args given to run; those args
		// only reach PatchProxy.
		PhoneVerifyFragment.aspectSubmit_aroundBody((PhoneVerifyFragment)state[0], (PhoneVerifyFragmentViewModel)state[1], (String)state[2], (String)state[3], (JoinPoint)state[4]);
		return null;
	}
}
