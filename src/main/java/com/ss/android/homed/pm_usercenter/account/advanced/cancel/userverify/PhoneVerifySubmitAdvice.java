package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays the intercepted submit: the fragment, its view model, two strings and the join point.
 */
public class PhoneVerifySubmitAdvice extends AroundClosure {
	public PhoneVerifySubmitAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] state) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, quickRedirect, false, 50465);
		if(proxyResult.isSupported){return proxyResult.result;}
		// Five captured values are expected; the two strings are passed on in the order they were
		// captured.
		Object[] args = this.state;
		PhoneVerifyFragment.aspectSubmit_aroundBody((PhoneVerifyFragment)args[0], (PhoneVerifyFragmentViewModel)args[1], (String)args[2], (String)args[3], (JoinPoint)args[4]);
		return null;
	}
}
