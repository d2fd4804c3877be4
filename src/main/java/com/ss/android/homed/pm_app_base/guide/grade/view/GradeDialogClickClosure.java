/*
 * Carries one GradeDialog click through the aspect. The constructor stores the state array built
 * in GradeDialog.onClick, and run unpacks the dialog, view and join point by position to call
 * GradeDialog.handleClick, ignoring paramsArray and returning null.
 */
package com.ss.android.homed.pm_app_base.guide.grade.view;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GradeDialogClickClosure extends AroundClosure {
	public static ChangeQuickRedirect patchRedirect;

	public GradeDialogClickClosure(Object[] closureState){
		super(closureState);
	}

	// Runs the dialog's original click body with the captured dialog, view and join point.
	@Override
	public Object run(Object[] paramsArray) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paramsArray}, this, patchRedirect, false, 40054);
		if (proxyResult.isSupported) return proxyResult.result;
		Object[] state = this.state;
		// Positions must match the array order built in onClick, with dialog at 0, view at 1 and
		// join point at 2; any other order fails with a ClassCastException.
		GradeDialog.handleClick((GradeDialog)state[0], (View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
