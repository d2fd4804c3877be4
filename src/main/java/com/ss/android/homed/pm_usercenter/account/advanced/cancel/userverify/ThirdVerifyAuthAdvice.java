/*
 * Resumes a ThirdVerifyFragment verification: the fragment, its ThirdVerifyFragmentViewModel, a
 * Context and the JoinPoint are stored, and run passes them to startVerify.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThirdVerifyAuthAdvice extends AroundClosure {
	public ThirdVerifyAuthAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50497);
		if(proxyResult.isSupported){return proxyResult.result;}
		Object[] state = this.state;
		// startVerify receives the Context from slot 2, captured when the closure was built rather
		// than looked up at run time.
		ThirdVerifyFragment.startVerify((ThirdVerifyFragment)state[0], (ThirdVerifyFragmentViewModel)state[1], (Context)state[2], (JoinPoint)state[3]);
		return null;
	}
}
