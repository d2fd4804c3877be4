/*
 * Holds a pending hideLoading call on the OtherFragment in state slot 0. PatchProxy answers first
 * when a redirect supports the call.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentContextAspect extends AroundClosure {

	/**
	 * One static redirect is shared by every instance of this class.
	 */
	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentContextAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62845);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		((OtherFragment) objects[0]).hideLoading();
		// Null is returned after hideLoading, so the around advice sees null on this path.
		return null;
	}
}
