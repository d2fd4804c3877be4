/*
 * Lets around advice resume a PasswordVerifyFragment click: the constructor stores the fragment,
 * View and JoinPoint, and run hands them to onClickAdvice.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PasswordVerifyFragmentClickAdvice extends AroundClosure {
	public PasswordVerifyFragmentClickAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] args) throws Throwable {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50429);
		if(proxyResult.isSupported){return proxyResult.result;}
		Object[] state = this.state;
		PasswordVerifyFragment.onClickAdvice((PasswordVerifyFragment)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
