/*
 * Stores a click on PhoneVerifyBackClickListener, the clicked View and its JoinPoint, and on run
 * replays them through onClick_aroundBody.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneVerifyClickAdvice extends AroundClosure {
	public PhoneVerifyClickAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50449);
		if(proxyResult.isSupported){return proxyResult.result;}
		Object[] state = this.state;
		// Slot 0 is the listener the click reached, slot 1 the View and slot 2 the JoinPoint. The
		// casts fail if that order changes.
		PhoneVerifyBackClickListener.onClick_aroundBody((PhoneVerifyBackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
