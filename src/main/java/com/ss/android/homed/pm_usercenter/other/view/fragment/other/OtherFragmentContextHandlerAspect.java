/*
 * Holds a pending refresh call on the OtherFragment in state slot 0. PatchProxy is consulted
 * first, and its result is returned when supported.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentContextHandlerAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentContextHandlerAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// Wrapping args in a one-element array hands PatchProxy the whole argument list as a
		// single value.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62856);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		((OtherFragment) objects[0]).refresh();
		// The replay path always returns null.
		return null;
	}
}
