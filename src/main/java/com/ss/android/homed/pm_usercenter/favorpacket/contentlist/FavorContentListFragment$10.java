/*
 * Scroll listener for the favorites list. When scrolling comes to rest with the final adapter row
 * in view, it asks the fragment's view model to load more. It passes every scroll-state change on
 * to the fragment's scrollStateListener. The load call is built as a join point from a static part
 * prepared once at class load and handed to the NotNullGetViewModelAspect around advice.
 * loadNextPage holds the actual loadMore call.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FavorContentListFragment$10 extends RecyclerView.OnScrollListener {
	public static ChangeQuickRedirect redirect;
	private static JoinPoint.StaticPart nextJoinPoint;
	final FavorContentListFragment owner;

	static {
		initStaticParts();
	}

	private static void initStaticParts() {
		if (PatchProxy.proxy(new Object[0], null, redirect, true, 54074).isSupported) {
			return;
		}
		Factory factory = new Factory("FavorContentListFragment.java", FavorContentListFragment$10.class);
		nextJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "next", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "", "", "", "void"), 371);
	}

	FavorContentListFragment$10(FavorContentListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		try {
			if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, redirect, false, 54073).isSupported) {
				return;
			}
			// load the next page once the list stops at its last item
			if (newState == RecyclerView.SCROLL_STATE_IDLE && owner.delegateAdapter.getItemCount() == owner.layoutManager.findLastVisibleItemPosition() + 1) {
				// The args array order (listener, view model, join point) matches loadNextPage's
				// parameters. For example, with 21 rows in the delegate adapter the load runs only
				// when findLastVisibleItemPosition returns 20.
				FavorContentListViewModel4Fragment viewModel = (FavorContentListViewModel4Fragment) FavorContentListFragment.access$1800(owner);
				JoinPoint joinPoint = Factory.makeJP(nextJoinPoint, this, viewModel);
				NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
				Object[] args = {this, viewModel, joinPoint};
				aspect.aroundGetViewModel(new FavorContentListClosure(args).linkClosureAndJoinPoint(4112));
			}
			// Runs on every state change, whether or not a load was requested, and is skipped when
			// no scrollStateListener is set.
			if (owner.scrollStateListener != null) {
				owner.scrollStateListener.onPageSelected(newState);
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	static final void loadNextPage(FavorContentListFragment$10 listener, FavorContentListViewModel4Fragment viewModel, JoinPoint joinPoint) {
		if (PatchProxy.proxy(new Object[]{listener, viewModel, joinPoint}, null, redirect, true, 54075).isSupported) {
			return;
		}
		viewModel.loadMore();
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
	}

	/**
	 * Throws its argument as it is. The cast to T is unchecked and erased, so checked exceptions
	 * escape without wrapping, and the RuntimeException return type allows throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
