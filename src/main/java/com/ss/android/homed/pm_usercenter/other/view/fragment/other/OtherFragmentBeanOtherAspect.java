/*
 * Holds the state of an intercepted single-message show. When run is called, it replays that state
 * through OtherFragment$3.dispatchSingleMessageShow, unless PatchProxy supplies the result.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.LabeledItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentBeanOtherAspect extends AroundClosure {
	
	public static ChangeQuickRedirect patchRedirect;
	
	public OtherFragmentBeanOtherAspect(Object[] state) {
		super(state);
	}
	
	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62788);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		// Slot 2 is passed through a helper call rather than cast. The target, view model,
		// LabeledItem and JoinPoint sit in slots 0, 1, 3 and 4.
		OtherFragment$3.dispatchSingleMessageShow((OtherFragment$3)objects[0], (OtherViewModel4Fragment)objects[1], org.aspectj.a.a.b.a(objects[2]), (LabeledItem) objects[3], (JoinPoint) objects[4]);
		return null;
	}
}
