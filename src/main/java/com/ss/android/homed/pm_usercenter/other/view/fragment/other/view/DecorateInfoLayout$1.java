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
	
	final DecorateInfoLayout infoLayout;
	
	// Static Initializer
	
	static
	{
		initJoinPoints();
	}
	
	// Constructors
	
	DecorateInfoLayout$1(DecorateInfoLayout p0)
	{
		super();
		this.infoLayout = p0;
	}
	
	// Methods
	
	private static void initJoinPoints()
	{
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 63614).isSupported)
			return;
		Factory localFactory = new Factory("DecorateInfoLayout.java", DecorateInfoLayout$1.class);
		onClickJoinPoint = localFactory
			.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.DecorateInfoLayout$1", "android.view.View", "", "", "void"), 90);
	}
	
	static final void onClick_AOP_ADJ(DecorateInfoLayout$1 paramDecorateInfoLayout1, View paramView, JoinPoint paramJoinPoint)
	{
		if (PatchProxy.proxy(new Object[] { paramDecorateInfoLayout1, paramView, paramJoinPoint }, null, changeQuickRedirect, true, 63616).isSupported)
			return;
		Uri localUri = Uri.parse("homed://page_decoration_info");
		LogParams localLogParams = LogParams.create("enter_from", "click_my_home");
		UserCenterManager.getInstance().openSchema(paramDecorateInfoLayout1.infoLayout.getContext(), localUri, localLogParams);
		if (paramDecorateInfoLayout1.infoLayout.onClickCallback != null)
			paramDecorateInfoLayout1.infoLayout.onClickCallback.onInfoClick();
	}
	
	@Override
	public void onClick(View paramView)
	{
		try
		{
			if (PatchProxy.proxy(new Object[] { paramView }, this, changeQuickRedirect, false, 63615).isSupported)
				return;
			JoinPoint localJoinPoint = Factory.makeJP(onClickJoinPoint, this, this, paramView);
			ViewDoubleClickInterceptAspect localAspect = ViewDoubleClickInterceptAspect.aspectOf();
			Object[] arrayOfObject = new Object[3];
			arrayOfObject[0] = this;
			arrayOfObject[1] = paramView;
			arrayOfObject[2] = localJoinPoint;
			// the click is handled by onClick_AOP_ADJ through the double-click interceptor
			localAspect.aroundViewClick(new DecorateInfoClickClosure(arrayOfObject).linkClosureAndJoinPoint(69648));
		}
		catch (Throwable localThrowable)
		{
			throw sneakyThrow(localThrowable);
		}
	}
	
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
