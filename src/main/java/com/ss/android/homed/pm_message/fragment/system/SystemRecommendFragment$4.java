/*
 * Scroll listener that asks the recommend fragment's view model for another page when the list
 * comes to rest with its final item in view. It reads the fragment's shared layout manager and
 * delegate adapter. initList attaches it only after both have been set.
 */
package com.ss.android.homed.pm_message.fragment.system;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class SystemRecommendFragment$4 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SystemRecommendFragment fragment;

    SystemRecommendFragment$4(SystemRecommendFragment fragment) {
        this.fragment = fragment;
    }

    // Loads the next page once scrolling stops on the last item.
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 48748).isSupported) {
            return;
        }
        // The count covers every child adapter, including the footer. With 20 messages plus the
        // footer the count is 21, so loading fires only when position 20 is the last visible one.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.delegateAdapter.getItemCount() == this.fragment.layoutManager.findLastVisibleItemPosition() + 1) {
            ((SystemRecommendFragmentViewModel) SystemRecommendFragment.getViewModelOf(this.fragment)).loadNextPage();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * Body of the next-page load, run through the view-model null-check aspect.
     */
    static final void loadNextPageModel(SystemRecommendFragment$4 listener, SystemRecommendFragmentViewModel model, org.aspectj.lang.JoinPoint joinPoint) {
        model.loadNextPage();
    }
}
