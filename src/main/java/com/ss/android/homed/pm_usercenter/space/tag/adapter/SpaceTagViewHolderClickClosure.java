/*
 * AspectJ around-closure that completes a row click: run unpacks the listener, the View and the
 * join point from state slots 0 to 2 and calls
 * SpaceTagListAdapter$SpaceTagViewHolder$1.onClickAroundBody. The click reaches the
 * ItemClickListener when the aspect runs this closure.
 */
package com.ss.android.homed.pm_usercenter.space.tag.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpaceTagViewHolderClickClosure extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public SpaceTagViewHolderClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 64273);
		if (proxy.isSupported) {
			return proxy.result;
		}
		SpaceTagListAdapter$SpaceTagViewHolder$1.onClickAroundBody((SpaceTagListAdapter$SpaceTagViewHolder$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
