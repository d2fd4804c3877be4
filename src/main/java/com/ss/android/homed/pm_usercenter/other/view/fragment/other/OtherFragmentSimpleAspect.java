/*
 * Holds a pending finishGuide call on the OtherViewModel4Fragment in state slot 1. When a redirect
 * supports the call, PatchProxy's result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentSimpleAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentSimpleAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62846);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		((OtherViewModel4Fragment) objects[1]).finishGuide();
		// finishGuide takes no arguments, so only slot 1 of state is read.
		return null;
	}
}
