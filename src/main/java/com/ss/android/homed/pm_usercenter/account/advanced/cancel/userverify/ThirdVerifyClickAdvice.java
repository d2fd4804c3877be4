/*
 * Replays a back click handled by ThirdVerifyFragment$1 by passing the stored listener, View and
 * JoinPoint to handleBackClick.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThirdVerifyClickAdvice extends AroundClosure {
	public ThirdVerifyClickAdvice(Object[] objs) {
		super(objs);
	}
	public static ChangeQuickRedirect quickRedirect;

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50492);
		if(proxyResult.isSupported){return proxyResult.result;}
		Object[] state = this.state;
		// Unlike the fragment-level closures, slot 0 here holds the ThirdVerifyFragment$1 instance
		// rather than the fragment.
		ThirdVerifyFragment$1.handleBackClick((ThirdVerifyFragment$1)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
