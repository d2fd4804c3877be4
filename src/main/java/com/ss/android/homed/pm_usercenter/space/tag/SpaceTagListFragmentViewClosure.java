/*
 * AspectJ around-closure for a click on the fragment: run casts state slots 0 to 2 to the
 * fragment, the clicked View and the join point and passes them to
 * SpaceTagListFragment.callOnClick, returning null unless the patch redirect answers first.
 */
package com.ss.android.homed.pm_usercenter.space.tag;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpaceTagListFragmentViewClosure extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public SpaceTagListFragmentViewClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 64244);
		if (proxy.isSupported) {
			return proxy.result;
		}
		SpaceTagListFragment.callOnClick((SpaceTagListFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
