/*
 * Holds a pending setGuideEnabled call on the OtherViewModel4Fragment in state slot 1. Slot 2 is
 * passed through a helper call before use. PatchProxy can supply a result first.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentPrimitiveAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentPrimitiveAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// A supported result cuts the replay short, so setGuideEnabled is not called.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62844);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		((OtherViewModel4Fragment) objects[1]).setGuideEnabled(org.aspectj.a.a.b.c(objects[2]));
		return null;
	}
}
