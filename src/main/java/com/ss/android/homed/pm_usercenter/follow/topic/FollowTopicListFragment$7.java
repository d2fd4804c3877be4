/*
 * Scroll listener for the followed-topic list. When scrolling stops with the last row on screen,
 * it asks the fragment's view model for the next page. It also passes every scroll-state change to
 * the fragment's scrollCallback when one is set, and it reads the fragment's layoutManager and
 * delegateAdapter directly.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class FollowTopicListFragment$7 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
final FollowTopicListFragment fragment;
    
    FollowTopicListFragment$7(FollowTopicListFragment fragment){
        super();
        this.fragment = fragment;
    
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 55288).isSupported) {
            return;
        }
        //load more data
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The delegate count includes the footer rows, so this holds only when the very last
            // row is visible. For example, with 20 topics and one footer row, the count of 21
            // equals the last visible index of 20 plus 1.
            if (fragment.delegateAdapter.getItemCount() == fragment.layoutManager.findLastVisibleItemPosition() + 1) {
                ((FollowTopicListViewModel) FollowTopicListFragment.getViewModelOf(fragment)).loadMore();
            }
        }
        if (fragment.scrollCallback != null) {
            fragment.scrollCallback.onPageSelected(newState);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        //滑动事件

    }

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void onScrollEnd(FollowTopicListFragment$7 listener, FollowTopicListViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.loadMore();
    }
}
