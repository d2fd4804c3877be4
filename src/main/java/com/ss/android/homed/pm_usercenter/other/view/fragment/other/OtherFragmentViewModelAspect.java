/*
 * Holds a pending reportDetailShow call on the OtherViewModel4Fragment in state slot 1. When
 * PatchProxy reports support, its result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentViewModelAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentViewModelAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62843);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		((OtherViewModel4Fragment) objects[1]).reportDetailShow();
		// Slot 0 is not read; the view model in slot 1 is the only value this replay needs.
		return null;
	}
}
