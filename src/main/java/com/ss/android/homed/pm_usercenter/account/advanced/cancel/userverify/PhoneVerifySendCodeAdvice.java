/*
 * Captures a PhoneVerifyFragment start call, the widest closure here at seven values: the
 * fragment, view model, Context, three strings and the JoinPoint, all replayed into
 * aspectStart_aroundBody.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneVerifySendCodeAdvice extends AroundClosure {
	public PhoneVerifySendCodeAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50462);
		if(proxyResult.isSupported){return proxyResult.result;}
		Object[] state = this.state;
		// Slots 3 to 5 are all cast to String. Swapping those three would not fail a cast but
		// would feed the wrong values to the body.
		PhoneVerifyFragment.aspectStart_aroundBody((PhoneVerifyFragment)state[0], (PhoneVerifyFragmentViewModel)state[1], (Context)state[2], (String)state[3], (String)state[4], (String)state[5], (JoinPoint)state[6]);
		return null;
	}
}
