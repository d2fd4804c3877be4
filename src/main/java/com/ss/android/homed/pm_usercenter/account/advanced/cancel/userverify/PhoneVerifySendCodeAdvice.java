package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays the intercepted send-code call with seven captured values: fragment, view model,
 * context, three strings and join point.
 */
public class PhoneVerifySendCodeAdvice extends AroundClosure {
	public PhoneVerifySendCodeAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] state) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, quickRedirect, false, 50462);
		if(proxyResult.isSupported){return proxyResult.result;}
		// The string positions 3 to 5 are passed on unchanged, so their meaning follows the
		// capture order.
		Object[] args = this.state;
		PhoneVerifyFragment.aspectStart_aroundBody((PhoneVerifyFragment)args[0], (PhoneVerifyFragmentViewModel)args[1], (Context)args[2], (String)args[3], (String)args[4], (String)args[5], (JoinPoint)args[6]);
		return null;
	}
}
