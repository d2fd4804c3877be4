/*
 * Holds a pending pauseGuide call. When run is called, PatchProxy gets the first chance to answer;
 * otherwise pauseGuide is called on the OtherViewModel4Fragment in state slot 1 with the Activity
 * in slot 2.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentActivityHandlerAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentActivityHandlerAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62854);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		((OtherViewModel4Fragment) objects[1]).pauseGuide((Activity) objects[2]);
		// Null is returned after the replay; nothing from pauseGuide is passed back.
		return null;
	}
}
