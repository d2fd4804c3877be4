/*
 * Replays an intercepted bottom-button show through OtherFragment$2.dispatchBottomButtonShow.
 * Unlike the click closures it carries no Activity, so only five state slots are read.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.bean.RankedItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentBeanLogAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentBeanLogAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// This call comes first so that a registered redirect can replace the whole replay.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62779);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		// The order is target, OtherViewModel4Fragment, RankedItem, ILogParams, JoinPoint. Each
		// cast throws ClassCastException if its slot holds a different type.
		OtherFragment$2.dispatchBottomButtonShow((OtherFragment$2)objects[0], (OtherViewModel4Fragment)objects[1], (RankedItem)objects[2], (ILogParams)objects[3], (JoinPoint) objects[4]);
		return null;
	}
}
