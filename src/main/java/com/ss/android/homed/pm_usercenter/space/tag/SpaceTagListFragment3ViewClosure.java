/*
 * AspectJ around-closure for a view click: run passes the listener, the clicked View and the join
 * point held in state slots 0 to 2 to SpaceTagListRetryClickListener.callOnClick and returns null,
 * unless the patch redirect supplies a result first.
 */
package com.ss.android.homed.pm_usercenter.space.tag;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpaceTagListFragment3ViewClosure extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public SpaceTagListFragment3ViewClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 64236);
		if (proxy.isSupported) {
			return proxy.result;
		}
		SpaceTagListRetryClickListener.callOnClick((SpaceTagListRetryClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
