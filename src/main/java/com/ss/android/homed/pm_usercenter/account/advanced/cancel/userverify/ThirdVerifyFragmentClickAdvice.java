/*
 * Around-closure for a ThirdVerifyFragment button click: run forwards the stored fragment, View
 * and JoinPoint to onButtonClick.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThirdVerifyFragmentClickAdvice extends AroundClosure {
	public ThirdVerifyFragmentClickAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] args) throws Throwable {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50501);
		if(proxyResult.isSupported){return proxyResult.result;}
		Object[] state = this.state;
		ThirdVerifyFragment.onButtonClick((ThirdVerifyFragment)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
