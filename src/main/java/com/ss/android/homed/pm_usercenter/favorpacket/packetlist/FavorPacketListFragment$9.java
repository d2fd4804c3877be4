/*
 * Pages the packet list on scroll. When scrolling stops with the last item of the fragment's
 * delegateAdapter in view, the fragment's view model runs loadMore, and each scroll-state change
 * also goes to the fragment's scrollCallback when one is set. The fragment holds one instance in
 * scrollListener, attaching it in onResume and detaching it in onPause.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class FavorPacketListFragment$9 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FavorPacketListFragment fragment;

    FavorPacketListFragment$9(FavorPacketListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 54464).isSupported) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 进入滑动Stop状态，判断是否滑动到底部
            if (fragment.delegateAdapter.getItemCount() == fragment.layoutManager.findLastVisibleItemPosition() + 1) {
                ((FavorPacketListViewModel4Fragment) FavorPacketListFragment.getViewModelForScroll(fragment)).loadMore();
            }
        }
        // This is not limited to the idle state: dragging and settling states are forwarded too.
        if (fragment.scrollCallback != null) {
            fragment.scrollCallback.onPageSelected(newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    // Body run by PacketListFragment9Invoker.
    static final void nextPageAdvice(FavorPacketListFragment$9 listener, FavorPacketListViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.loadMore();
    }
}
