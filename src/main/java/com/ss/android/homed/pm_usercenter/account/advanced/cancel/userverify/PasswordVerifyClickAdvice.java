/*
 * Holds the captured arguments of a click handled by PasswordVerifyFragment$1. When run, it
 * replays that click through the static onClickAdvice with the stored View and JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PasswordVerifyClickAdvice extends AroundClosure {
	public PasswordVerifyClickAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50423);
		// A supported PatchProxy result short-circuits the call: onClickAdvice is skipped and that
		// result is returned instead.
		if(proxyResult.isSupported){return proxyResult.result;}
		Object[] state = this.state;
		PasswordVerifyFragment$1.onClickAdvice((PasswordVerifyFragment$1)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
