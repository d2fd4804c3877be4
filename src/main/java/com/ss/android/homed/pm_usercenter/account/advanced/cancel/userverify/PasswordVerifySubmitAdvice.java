/*
 * Defers a PasswordVerifyFragment submit: the six captured values, three of them strings, are
 * replayed into submitAdvice when run is called.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PasswordVerifySubmitAdvice extends AroundClosure {
	public PasswordVerifySubmitAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50430);
		if(proxyResult.isSupported){return proxyResult.result;}
		Object[] state = this.state;
		// Order matters: fragment, view model, three strings, then the JoinPoint in slot 5. A
		// shorter array throws ArrayIndexOutOfBoundsException before submitAdvice runs.
		PasswordVerifyFragment.submitAdvice((PasswordVerifyFragment)state[0], (PasswordVerifyFragmentViewModel)state[1], (String)state[2], (String)state[3], (String)state[4], (JoinPoint)state[5]);
		return null;
	}
}
