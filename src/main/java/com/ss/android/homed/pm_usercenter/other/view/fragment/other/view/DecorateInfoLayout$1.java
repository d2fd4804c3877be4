/*
 * Click listener that DecorateInfoLayout installs when its info row is clickable. A tap is wrapped
 * with its join point in a DecorateInfoClickClosure and passed to ViewDoubleClickInterceptAspect.
 * The handling in onClick_AOP_ADJ opens the decoration info page and then notifies the owning
 * layout's callback.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view;

import android.net.Uri;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DecorateInfoLayout$1 implements View.OnClickListener {
	// Fields
	
	public static ChangeQuickRedirect changeQuickRedirect;
	private static JoinPoint.StaticPart onClickJoinPoint;
	
	/**
	 * The owning layout. Its context is used to open the page, and its onClickCallback is read at
	 * click time, so a callback set after this listener is made is still notified.
	 */
	final DecorateInfoLayout infoLayout;
	
	// Static Initializer
	
	static
	{
		initJoinPoints();
	}
	
	// Constructors
	
	DecorateInfoLayout$1(DecorateInfoLayout infoLayout)
	{
		super();
		this.infoLayout = infoLayout;
	}
	
	// Methods
	
	private static void initJoinPoints()
	{
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 63614).isSupported)
			return;
		Factory factory = new Factory("DecorateInfoLayout.java", DecorateInfoLayout$1.class);
		// Static join point for onClick, built once and reused to make each click's runtime join
		// point.
		onClickJoinPoint = factory
			.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.DecorateInfoLayout$1", "android.view.View", "", "", "void"), 90);
	}
	
	static final void onClick_AOP_ADJ(DecorateInfoLayout$1 listener, View view, JoinPoint joinPoint)
	{
		if (PatchProxy.proxy(new Object[] { listener, view, joinPoint }, null, changeQuickRedirect, true, 63616).isSupported)
			return;
		// Opens the page through UserCenterManager with enter_from set to click_my_home in the log
		// params, then calls onInfoClick if a callback is set. The page opens even when no
		// callback is set.
		Uri uri = Uri.parse("homed://page_decoration_info");
		LogParams logParams = LogParams.create("enter_from", "click_my_home");
		UserCenterManager.getInstance().openSchema(listener.infoLayout.getContext(), uri, logParams);
		if (listener.infoLayout.onClickCallback != null)
			listener.infoLayout.onClickCallback.onInfoClick();
	}
	
	@Override
	public void onClick(View view)
	{
		try
		{
			if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 63615).isSupported)
				return;
			JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
			ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
			// The array holds this listener, the view and the join point, the same three values
			// that onClick_AOP_ADJ takes.
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = view;
			args[2] = joinPoint;
			// the click is handled by onClick_AOP_ADJ through the double-click interceptor
			aspect.aroundViewClick(new DecorateInfoClickClosure(args).linkClosureAndJoinPoint(69648));
		}
		catch (Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}
	
	/**
	 * Rethrows any Throwable, checked or not, unchanged; the unchecked cast to T is what lets it
	 * pass without a throws clause.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
