/*
 * Replays an intercepted guide-show call through OtherFragment$4.dispatchGuideShow, using the four
 * values captured in state. When PatchProxy's result is supported, that result is returned
 * instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentActivityNestedAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentActivityNestedAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// If isSupported is true, the replay below is skipped entirely.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62802);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		// The slot layout is the same as in the guide-show-done closure: target, view model,
		// Activity, JoinPoint.
		OtherFragment$4.dispatchGuideShow((OtherFragment$4) objects[0], (OtherViewModel4Fragment) objects[1], (Activity) objects[2], (JoinPoint) objects[3]);
		return null;
	}
}
