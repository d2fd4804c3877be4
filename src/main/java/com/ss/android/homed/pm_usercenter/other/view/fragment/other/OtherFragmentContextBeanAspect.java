/*
 * Replays an intercepted single-message click through OtherFragment$3.dispatchSingleMessageClick
 * with six values from state, unless PatchProxy reports that it handled the call.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.LabeledItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentContextBeanAspect extends AroundClosure {
	
	public static ChangeQuickRedirect patchRedirect;
	
	public OtherFragmentContextBeanAspect(Object[] state) {
		super(state);
	}
	
	@Override
	public Object run(Object[] args) {
		// args is consulted only by PatchProxy.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62789);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		// Compared with the show closure, a Context sits in slot 2. This moves the helper-passed
		// value to slot 3, LabeledItem to slot 4 and JoinPoint to slot 5.
		OtherFragment$3.dispatchSingleMessageClick((OtherFragment$3)objects[0], (OtherViewModel4Fragment)objects[1], (Context)objects[2], org.aspectj.a.a.b.a(objects[3]), (LabeledItem) objects[4], (JoinPoint) objects[5]);
		return null;
	}
}
