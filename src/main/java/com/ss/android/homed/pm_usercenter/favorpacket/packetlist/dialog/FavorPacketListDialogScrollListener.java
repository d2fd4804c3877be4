/*
 * Asks the fragment's view model to load more once scrolling stops with the last row in view, and
 * forwards every scroll state to the fragment's optional scroll callback.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class FavorPacketListDialogScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect quickRedirect;
    final FavorPacketListDialogFragment fragment;

    FavorPacketListDialogScrollListener(FavorPacketListDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(i)}, this, quickRedirect, false, 54602).isSupported) {
            return;
        }
        // State 0 is RecyclerView's idle state, and the count includes the footer: with 20 packets
        // plus footer there are 21 items, so seeing position 20 triggers loadMore.
        if (i == 0 && this.fragment.delegateAdapter.getItemCount() == this.fragment.layoutManager.findLastVisibleItemPosition() + 1) {
            ((FavorPacketListDialogViewModel4Fragment) FavorPacketListDialogFragment.getViewModelOf(this.fragment)).loadMore();
        }
        if (this.fragment.scrollCallback != null) {
            this.fragment.scrollCallback.onPageSelected(i);
        }
    }

    // Body run by FavorPacketListDialogFragment6Invocation.
    static final void loadMore(FavorPacketListDialogScrollListener listener, FavorPacketListDialogViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.loadMore();
    }
}
