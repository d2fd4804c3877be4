/*
 * Packages a PasswordVerifyFragment pre-check call, with its view model, two strings and
 * JoinPoint, as an AspectJ AroundClosure whose run method forwards them to preCheckAdvice.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PasswordVerifyCodeAdvice extends AroundClosure {
	public PasswordVerifyCodeAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50431);
		if(proxyResult.isSupported){return proxyResult.result;}
		Object[] state = this.state;
		// The five state slots are read by position. The args passed to run are not used here,
		// only the array given to the constructor.
		PasswordVerifyFragment.preCheckAdvice((PasswordVerifyFragment)state[0], (PasswordVerifyFragmentViewModel)state[1], (String)state[2], (String)state[3], (JoinPoint)state[4]);
		return null;
	}
}
