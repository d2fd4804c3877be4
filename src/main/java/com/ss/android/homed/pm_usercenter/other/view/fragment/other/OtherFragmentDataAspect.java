/*
 * Holds a pending fillDataHelper call. Unless PatchProxy supplies a result, run passes the
 * DataCallback in state slot 2 to the OtherViewModel4Fragment in slot 1.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentDataAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentDataAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62851);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		((OtherViewModel4Fragment) objects[1]).fillDataHelper((DataCallback) objects[2]);
		// Slot 0 is not read here; the view model comes from slot 1.
		return null;
	}
}
