/*
 * Connects the AspectJ around-closure protocol to ActivityOfferLayout clicks: run unpacks the
 * layout, clicked view and join point stored at construction and passes them to
 * ActivityOfferLayout.onClick_AOP_ADJ.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OfferLayoutClickClosure extends AroundClosure
{
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public OfferLayoutClickClosure(Object[] paramArrayOfObject)
	{
		super(paramArrayOfObject);
	}
	
	@Override
	public Object run(Object[] paramArrayOfObject)
	{
		PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramArrayOfObject }, this, changeQuickRedirect, false, 63557);
		if (localPatchProxyResult.isSupported)
			return localPatchProxyResult.result;
		// The state must hold the layout, view and join point in that order, as
		// ActivityOfferLayout.onClick builds it. The method returns null unless PatchProxy
		// supplies a result.
		ActivityOfferLayout.onClick_AOP_ADJ((ActivityOfferLayout)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
		return null;
	}
}
