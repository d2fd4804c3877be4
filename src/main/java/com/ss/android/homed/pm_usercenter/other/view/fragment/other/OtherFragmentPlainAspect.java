/*
 * Holds a pending requestRelationUserInfo call on the OtherFragment in state slot 0. When
 * PatchProxy's result is supported, that result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentPlainAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentPlainAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62855);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		((OtherFragment) objects[0]).requestRelationUserInfo();
		// Null is returned once requestRelationUserInfo has been called; no value from that call
		// is forwarded.
		return null;
	}
}
