/*
 * Holds the same four values as the Auth, Login and Unbind closures (fragment, view model, Context
 * and JoinPoint), but its run calls startDouYinVerify.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThirdVerifyBindAdvice extends AroundClosure {
	public ThirdVerifyBindAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50498);
		// PatchProxy receives the run args wrapped in a one-element array, and a supported result
		// ends the call there.
		if(proxyResult.isSupported){return proxyResult.result;}
		Object[] state = this.state;
		ThirdVerifyFragment.startDouYinVerify((ThirdVerifyFragment)state[0], (ThirdVerifyFragmentViewModel)state[1], (Context)state[2], (JoinPoint)state[3]);
		return null;
	}
}
