/*
 * Replays an intercepted bottom-button click. Unless PatchProxy handles it, run unpacks six state
 * slots and hands them to OtherFragment$2.dispatchOtherBottomButtonClick.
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

public class OtherFragmentActivityLogAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentActivityLogAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// The args array is wrapped as the only element of a new Object[], so PatchProxy sees it
		// as a single parameter.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62781);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		// The expected slot order is target, view model, Activity, RankedItem, ILogParams,
		// JoinPoint. Unlike the IM click closure, there is no slot between RankedItem and
		// ILogParams.
		OtherFragment$2.dispatchOtherBottomButtonClick((OtherFragment$2)objects[0], (OtherViewModel4Fragment)objects[1], (Activity) objects[2], (RankedItem)objects[3], (ILogParams) objects[4], (JoinPoint) objects[5]);
		return null;
	}

}
