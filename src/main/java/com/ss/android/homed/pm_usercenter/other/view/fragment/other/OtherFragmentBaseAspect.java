/*
 * Holds a pending onEmptyRetry call on the OtherFragment in state slot 0. When PatchProxy reports
 * support, its result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentBaseAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentBaseAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62850);
		if (result.isSupported) {
			// A supported result is returned as is, so onEmptyRetry does not run on this path.
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		((OtherFragment) objects[0]).onEmptyRetry();
		return null;
	}
}
