/*
 * Replays an intercepted advisory button click through OtherFragment$3.dispatchAdvisoryBtnClick
 * using four state slots. If PatchProxy reports support, its own result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentPrimitiveHandlerAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentPrimitiveHandlerAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62791);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		// The order is target, view model, a value passed through a helper call, JoinPoint. A
		// shorter array throws ArrayIndexOutOfBoundsException.
		OtherFragment$3.dispatchAdvisoryBtnClick((OtherFragment$3)objects[0], (OtherViewModel4Fragment)objects[1], org.aspectj.a.a.b.c(objects[2]), (JoinPoint) objects[3]);
		return null;
	}
}
