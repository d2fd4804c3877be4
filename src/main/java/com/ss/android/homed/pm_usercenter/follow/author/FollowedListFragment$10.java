/*
 * Scroll listener for the followed list: it tracks scroll distance and the last visible position,
 * passes each event on to the fragment's optional scrollCallback, and asks the view model for the
 * next page once scrolling stops on the final item.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import androidx.recyclerview.widget.RecyclerView;

public class FollowedListFragment$10 extends RecyclerView.OnScrollListener {

    final FollowedListFragment fragment;
    /**
     * Set on every onScrolled call and compared with the item count when scrolling goes idle.
     */
    private int lastVisibleItem;
    private int totalDy;

    FollowedListFragment$10(FollowedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        // Accumulates the negated vertical delta, so scrolling down 30 px and then 10 px leaves
        // totalDy at -40.
        totalDy -= dy;
        lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();

        if (fragment.scrollCallback != null) {
            fragment.scrollCallback.onScrolled(totalDy, dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 滚动状态stop，且已到最后一项时加载下一页
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && fragment.delegateAdapter.getItemCount() == lastVisibleItem + 1) {
            // Example: with 20 items in the delegate adapter and position 19 last visible, 20
            // equals 19 + 1 and one page is requested.
            FollowedListFragment.viewModelForLoadMore(fragment).onLoadMore();
        }

        if (fragment.scrollCallback != null) {
            fragment.scrollCallback.onPageSelected(newState);
        }
    }

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void doLoadNext(FollowedListFragment$10 listener, FollowedListViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        // Requests the next page from the view model it is given rather than from the fragment.
        viewModel.onLoadMore();
    }
}
