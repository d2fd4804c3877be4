/*
 * Wraps one intercepted call so it can be resumed later. When run is called, it first offers the
 * call to PatchProxy. Otherwise it calls resumeGuide on the OtherViewModel4Fragment in state slot
 * 1, passing the Activity in slot 2.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentActivityAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentActivityAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// Only args reaches PatchProxy; the replayed call reads its values from state instead.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62848);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		((OtherViewModel4Fragment) objects[1]).resumeGuide((Activity) objects[2]);
		return null;
	}
}
