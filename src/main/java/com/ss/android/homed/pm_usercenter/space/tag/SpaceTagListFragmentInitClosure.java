/*
 * AspectJ around-closure that, when run, calls SpaceTagListFragment.callInitDataHelper with the
 * fragment, the view model, a Context and the join point from state slots 0 to 3. A supported
 * patch redirect short-circuits it; otherwise run returns null.
 */
package com.ss.android.homed.pm_usercenter.space.tag;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpaceTagListFragmentInitClosure extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public SpaceTagListFragmentInitClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 64241);
		if (proxy.isSupported) {
			return proxy.result;
		}
		SpaceTagListFragment.callInitDataHelper((SpaceTagListFragment) this.state[0], (SpaceTagListViewModel4Fragment) this.state[1], (Context) this.state[2], (JoinPoint) this.state[3]);
		return null;
	}
}
