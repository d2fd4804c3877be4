/*
 * AspectJ around-closure whose run casts state slots 0 to 2 to a SpaceTagListRetryClickListener, a
 * SpaceTagListViewModel4Fragment and the join point, then passes them to
 * SpaceTagListRetryClickListener.callErrRefresh and returns null. When the patch redirect reports
 * support, its result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.space.tag;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpaceTagListFragment3Closure extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public SpaceTagListFragment3Closure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 64235);
		if (proxy.isSupported) {
			return proxy.result;
		}
		// The casts assume whoever built state filled it in exactly this order; any other order
		// fails here with a ClassCastException.
		SpaceTagListRetryClickListener.callErrRefresh((SpaceTagListRetryClickListener) this.state[0], (SpaceTagListViewModel4Fragment) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
