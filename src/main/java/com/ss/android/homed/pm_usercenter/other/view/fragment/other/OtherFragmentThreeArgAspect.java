/*
 * Replays an intercepted advisory button show through
 * OtherFragment$3.dispatchAdvisoryBtnClientShow. It takes only the target, the view model and the
 * JoinPoint from state.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentThreeArgAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentThreeArgAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62790);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		// These are slots 0, 1 and 2 in that order. Each cast fails with ClassCastException if its
		// slot holds a different type.
		OtherFragment$3.dispatchAdvisoryBtnClientShow((OtherFragment$3)objects[0], (OtherViewModel4Fragment)objects[1], (JoinPoint) objects[2]);
		return null;
	}
}
