/*
 * Drives paging and scroll relaying for the following list. onScrolled records the last visible
 * row and a running vertical offset. onScrollStateChanged reads that row once scrolling stops and
 * decides whether to ask the view model for the next page. Both callbacks also pass their events
 * on to the fragment's pageScrollListener when one is set.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class FollowingListFragment$6 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int lastVisiblePosition;
    final FollowingListFragment fragment;
    /**
     * Sum of the negated dy values: scrolling down 30 and then 20 pixels leaves it at -50.
     */
    private int totalDy;

    FollowingListFragment$6(final FollowingListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // A supported PatchProxy result skips the rest of the body, and the other methods here
        // start with the same check.
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 55174).isSupported) {
            return;
        }
        // Only an idle list is checked, so a fling causes a single check when it settles, and the
        // footer adapter decides from the stored row whether to load.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.footerAdapter.shouldLoadMore(this.lastVisiblePosition)) {
            ((FollowingListViewModel) FollowingListFragment.viewModelOf(this.fragment)).onLoadMore();
        }
        if (this.fragment.pageScrollListener != null) {
            this.fragment.pageScrollListener.onPageSelected(newState);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 55176).isSupported) {
            return;
        }
        this.totalDy -= dy;
        this.lastVisiblePosition = this.fragment.layoutManager.findLastVisibleItemPosition();
        if (this.fragment.pageScrollListener != null) {
            this.fragment.pageScrollListener.onScrolled(this.totalDy, dx, dy);
        }
    }

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void invokeNext(FollowingListFragment$6 listener, FollowingListViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onLoadMore();
    }
}
