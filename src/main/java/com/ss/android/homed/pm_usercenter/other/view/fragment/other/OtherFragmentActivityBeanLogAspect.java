/*
 * Holds the state of an intercepted IM button click. When run is called, it forwards that state to
 * OtherFragment$2.dispatchIMButtonClick, unless PatchProxy reports that it handled the call, in
 * which case PatchProxy's result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.bean.RankedItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentActivityBeanLogAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentActivityBeanLogAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62780);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		// The state order is fixed: 0 target, 1 view model, 2 Activity, 3 RankedItem, 4 a value
		// passed through a helper call, 5 ILogParams, 6 JoinPoint. A slot of the wrong type throws
		// ClassCastException here.
		OtherFragment$2.dispatchIMButtonClick((OtherFragment$2) objects[0], (OtherViewModel4Fragment) objects[1], (Activity) objects[2], (RankedItem) objects[3], org.aspectj.a.a.b.c(objects[4]), (ILogParams) objects[5], (JoinPoint) objects[6]);
		return null;
	}
}
