/*
 * Click listener attached to each space tag row. onClick builds a JoinPoint from a static part
 * prepared once when the class loads. It then wraps this listener, the View and the join point in
 * a SpaceTagViewHolderClickClosure and gives that to
 * ViewDoubleClickInterceptAspect.aroundViewClick. The real work sits in onClickAroundBody: the
 * closure calls it when run, and it passes the holder's item to the adapter's ItemClickListener.
 */
package com.ss.android.homed.pm_usercenter.space.tag.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpaceTagListAdapter$SpaceTagViewHolder$1 implements View.OnClickListener {

	public static ChangeQuickRedirect patchRedirect;

	private static JoinPoint.StaticPart onClickStaticPart;
	/**
	 * item and the adapter are read through this holder at click time, not when the listener is
	 * created.
	 */
	final SpaceTagListAdapter.SpaceTagViewHolder viewHolder;

	static {
		// Runs once at class load, so every onClick reuses the same static part.
		SpaceTagListAdapter$SpaceTagViewHolder$1.initStaticParts();
	}

	SpaceTagListAdapter$SpaceTagViewHolder$1(SpaceTagListAdapter.SpaceTagViewHolder viewHolder) {
		this.viewHolder = viewHolder;
	}

	static final void onClickAroundBody(SpaceTagListAdapter$SpaceTagViewHolder$1 ref, View view, JoinPoint joinPoint) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ref, view, joinPoint}, null, patchRedirect, true, 64275);
		if (proxy.isSupported) {
			return;
		}
		// With no listener on the adapter the click does nothing; item is non-null here, because
		// bind attaches this listener only after storing a non-null item.
		if (ref.viewHolder.getAdapter().listener != null) {
			ref.viewHolder.getAdapter().listener.onItemClick(ref.viewHolder.item);
		}
	}

	private static void initStaticParts() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 64274);
		if (proxy.isSupported) {
			return;
		}
		Factory factory = new Factory("SpaceTagListAdapter.java", SpaceTagListAdapter$SpaceTagViewHolder$1.class);
		onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.space.tag.adapter.SpaceTagListAdapter$SpaceTagViewHolder$1", "android.view.View", "v", "", "void"), 90);
	}

	@Override
	public void onClick(View v) {
		try {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 64276);
			if (proxy.isSupported) {
				return;
			}
			// 点击经防双击切面转发后再执行
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
			ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
			Object[] objArr = {this, v, joinPoint};
			aspectOf.aroundViewClick(new SpaceTagViewHolderClickClosure(objArr).linkClosureAndJoinPoint(69648));
		} catch (Throwable th) {
			// rethrow lets any Throwable escape onClick, which declares no checked exceptions,
			// without wrapping it.
			throw rethrow(th);
		}
	}

	/**
	 * The cast to T is erased, so the original Throwable is thrown unchanged; the declared
	 * RuntimeException return is never produced.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
