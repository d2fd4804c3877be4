/*
 * Holds a pending onErrorRetry call. When PatchProxy's result is supported, run returns it;
 * otherwise run calls onErrorRetry on the OtherFragment in state slot 0.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentCallbackAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentCallbackAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62853);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		((OtherFragment) objects[0]).onErrorRetry();
		// Only slot 0 of state is read here, so the array needs at least one element.
		return null;
	}
}
