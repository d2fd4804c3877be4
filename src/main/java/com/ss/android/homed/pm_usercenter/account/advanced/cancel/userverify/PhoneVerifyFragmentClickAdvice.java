/*
 * Around-closure for a PhoneVerifyFragment click: run passes the stored fragment, View and
 * JoinPoint to aspectOnClick_aroundBody and returns null.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneVerifyFragmentClickAdvice extends AroundClosure {
	public PhoneVerifyFragmentClickAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50463);
		// A supported PatchProxy result is returned as is, and the click body does not run at all.
		if(proxyResult.isSupported){return proxyResult.result;}
		Object[] state = this.state;
		PhoneVerifyFragment.aspectOnClick_aroundBody((PhoneVerifyFragment)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
