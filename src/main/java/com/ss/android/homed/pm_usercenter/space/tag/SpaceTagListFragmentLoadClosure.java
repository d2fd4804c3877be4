/*
 * AspectJ around-closure holding seven state slots: the fragment, the view model, a Context, two
 * Strings, the ILogParams and the join point. When run, it passes them in that order to
 * SpaceTagListFragment.callStart.
 */
package com.ss.android.homed.pm_usercenter.space.tag;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpaceTagListFragmentLoadClosure extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public SpaceTagListFragmentLoadClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 64242);
		if (proxy.isSupported) {
			return proxy.result;
		}
		// Slots 3 and 4 are both Strings, so swapping them when state is built would pass every
		// cast but hand the values over in the wrong roles.
		SpaceTagListFragment.callStart((SpaceTagListFragment) this.state[0], (SpaceTagListViewModel4Fragment) this.state[1], (Context) this.state[2], (String) this.state[3], (String) this.state[4], (ILogParams) this.state[5], (JoinPoint) this.state[6]);
		return null;
	}
}
