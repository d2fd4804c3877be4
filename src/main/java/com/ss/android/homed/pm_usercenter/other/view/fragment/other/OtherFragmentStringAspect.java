/*
 * Holds a pending setCurPage3 call. Unless PatchProxy supplies the result first, run passes the
 * String in state slot 2 to the OtherViewModel4Fragment in slot 1.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentStringAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentStringAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62847);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		((OtherViewModel4Fragment) objects[1]).setCurPage3((String) objects[2]);
		// A non-String in slot 2 throws ClassCastException before setCurPage3 runs; a null passes
		// the cast.
		return null;
	}
}
