/*
 * Click listener for the empty-state retry button that LoadLayout attaches when it inflates its
 * empty layout. onClick does not run the retry directly: it builds an AspectJ join point from the
 * static part prepared in the static initializer and passes a closure holding this listener, the
 * view and that join point to ViewDoubleClickInterceptAspect.aroundViewClick. handleClickAdvice
 * holds the click body, which calls the layout's refreshListener.onEmptyRetry only when a listener
 * is set.
 */
package com.evsaria.android.uikit.view;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoadLayout$1 implements View.OnClickListener {

	public static ChangeQuickRedirect quickRedirect;

	private static JoinPoint.StaticPart ajc$tjp_0;

	/**
	 * Owning layout; its refreshListener is read at click time, so a listener set or replaced
	 * after the button was inflated still takes effect.
	 */
	final LoadLayout loadLayout;

	LoadLayout$1(LoadLayout loadLayout) {
		this.loadLayout = loadLayout;

	}

	static final void handleClickAdvice(LoadLayout$1 super_this, View view, JoinPoint joinPoint) {
		if (PatchProxy.proxy(new Object[]{super_this, view, joinPoint}, null, quickRedirect, true, 80761).isSupported) {
			return;
		}
		if (super_this.loadLayout.refreshListener != null)
			super_this.loadLayout.refreshListener.onEmptyRetry();
	}

	@Override
	public void onClick(View view) {
		try {
			if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 80760).isSupported) {
				return;
			}
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
			ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
			Object[] state = {this, view, joinPoint};
			aspect.aroundViewClick(new LoadLayout$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// onClick cannot declare checked exceptions, so anything thrown along the aspect path
			// is rethrown as is rather than wrapped.
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static void ajc$preClinit() {
		if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 80759).isSupported) {
			return;
		}
		Factory factory = new Factory("LoadLayout.java", LoadLayout$1.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.evsaria.android.uikit.view.LoadLayout$1", "android.view.View", "v", "", "void"), 118);
	}

	static {
		ajc$preClinit();
	}
}
