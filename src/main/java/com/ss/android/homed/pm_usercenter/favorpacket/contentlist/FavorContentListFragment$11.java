/*
 * Confirmation-dialog listener that deletes the favorites packet the fragment shows. On confirm it
 * reads the fragment's current favoritesName and favoritesId and builds a join point from a static
 * part prepared once at class load. It passes the listener, view model, both strings and the join
 * point to the NotNullGetViewModelAspect around advice. deleteFavorPacket holds the actual
 * deleteFavour call on the view model. Cancelling does nothing.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.favorite.dialog.CommonDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FavorContentListFragment$11 implements CommonDialog.ActionListener {
	public static ChangeQuickRedirect redirect;
	private static JoinPoint.StaticPart deleteJoinPoint;
	final FavorContentListFragment owner;

	static {
		initStaticParts();
	}

	private static void initStaticParts() {
		if (PatchProxy.proxy(new Object[0], null, redirect, true, 54077).isSupported) {
			return;
		}
		Factory factory = new Factory("FavorContentListFragment.java", FavorContentListFragment$11.class);
		deleteJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestDeleteFavorPacket", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "java.lang.String:java.lang.String", "favoritesName:favoritesId", "", "void"), 518);
	}

	FavorContentListFragment$11(FavorContentListFragment fragment) {
		owner = fragment;
	}

	static final void deleteFavorPacket(FavorContentListFragment$11 listener, FavorContentListViewModel4Fragment viewModel, String favoritesName, String favoritesId, JoinPoint joinPoint) {
		if (PatchProxy.proxy(new Object[]{listener, viewModel, favoritesName, favoritesId, joinPoint}, null, redirect, true, 54078).isSupported) {
			return;
		}
		viewModel.deleteFavour(favoritesName, favoritesId);
	}

	@Override
	public void onConfirm() {
		try {
			if (PatchProxy.proxy(new Object[0], this, redirect, false, 54079).isSupported) {
				return;
			}
			FavorContentListViewModel4Fragment viewModel = (FavorContentListViewModel4Fragment) FavorContentListFragment.access$2000(owner);
			// Both values are read when the user confirms, not when the dialog was built, so a
			// rename that updated favoritesName in between is the name sent.
			String favoritesName = owner.favoritesName;
			String favoritesId = owner.favoritesId;
			JoinPoint joinPoint = Factory.makeJP(deleteJoinPoint, this, viewModel, favoritesName, favoritesId);
			NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
			// Array order matches the parameters of deleteFavorPacket.
			Object[] args = {this, viewModel, favoritesName, favoritesId, joinPoint};
			aspect.aroundGetViewModel(new FavorContentListFragment11Call(args).linkClosureAndJoinPoint(4112));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public void onCancel() {
	}

	/**
	 * Throws the caught Throwable unchanged, checked or not, because the cast to T is unchecked
	 * and erased.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
