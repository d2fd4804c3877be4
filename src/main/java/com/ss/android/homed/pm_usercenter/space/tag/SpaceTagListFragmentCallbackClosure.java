/*
 * AspectJ around-closure whose run forwards four captured values (the fragment, its
 * SpaceTagListViewModel4Fragment, a DataCallback and the join point) to
 * SpaceTagListFragment.callBindData. The args given to run only reach the patch check; the
 * forwarded call uses state alone.
 */
package com.ss.android.homed.pm_usercenter.space.tag;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpaceTagListFragmentCallbackClosure extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public SpaceTagListFragmentCallbackClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 64243);
		if (proxy.isSupported) {
			return proxy.result;
		}
		SpaceTagListFragment.callBindData((SpaceTagListFragment) this.state[0], (SpaceTagListViewModel4Fragment) this.state[1], (DataCallback) this.state[2], (JoinPoint) this.state[3]);
		return null;
	}
}
