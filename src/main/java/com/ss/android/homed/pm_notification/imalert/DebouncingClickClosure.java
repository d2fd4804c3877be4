/*
 * Bridges the aspect's around call back to the debounce logic. The closure is built from the
 * listener, the view and the join point in that order, and run unpacks state by those positions
 * into DebouncingClickListener.onSafeClickAdvice. It returns null because onClick is void, unless
 * PatchProxy supplies a result.
 */
package com.ss.android.homed.pm_notification.imalert;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DebouncingClickClosure extends AroundClosure {

	public static ChangeQuickRedirect changeQuickRedirect;

	public DebouncingClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 49309);
		if (result.isSupported) {
			return result.result;
		}
		Object[] state = this.state;
		DebouncingClickListener.onSafeClickAdvice((DebouncingClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
