/*
 * Resumes an intercepted guide click by calling OtherFragment$4.dispatchGuideClick with the five
 * values held in state, once PatchProxy declines to supply a result.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentActivityLogNestedAspect extends AroundClosure {

	/**
	 * This static field is shared by all instances and is passed to every PatchProxy.proxy call
	 * made in run.
	 */
	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentActivityLogNestedAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62801);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		// The slots are 0 target, 1 OtherViewModel4Fragment, 2 Activity, 3 ILogParams, 4
		// JoinPoint. A state array shorter than five elements throws
		// ArrayIndexOutOfBoundsException.
		OtherFragment$4.dispatchGuideClick((OtherFragment$4) objects[0], (OtherViewModel4Fragment) objects[1], (Activity) objects[2], (ILogParams) objects[3], (JoinPoint) objects[4]);
		return null;
	}
}
