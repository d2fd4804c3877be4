/*
 * Captures the arguments of an intercepted guide-show-done call. When run is called, it replays
 * them through OtherFragment$4.dispatchGuideShowDone, unless PatchProxy supplies a result first.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentActivityBoundAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentActivityBoundAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62803);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		// Slots 0 to 3 must hold the target, the OtherViewModel4Fragment, the Activity and the
		// JoinPoint in that order, or the casts throw ClassCastException.
		OtherFragment$4.dispatchGuideShowDone((OtherFragment$4) objects[0], (OtherViewModel4Fragment) objects[1], (Activity) objects[2], (JoinPoint) objects[3]);
		return null;
	}
}
