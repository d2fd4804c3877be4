/*
 * Observes the view model's refresh event for FavorPacketListFragment, which registers it in
 * observeViewModel. Each emission carries no data in its Void value and reloads the list through
 * refreshList on the fragment's view model.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class FavorPacketListFragment$8 implements Observer<Void> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FavorPacketListFragment fragment;

    FavorPacketListFragment$8(FavorPacketListFragment fragment) {
        this.fragment = fragment;
    }

    public void handleRefresh(Void unused) {
        if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 54460).isSupported) {
            return;
        }
        ((FavorPacketListViewModel4Fragment) FavorPacketListFragment.getViewModelForRefreshEvent(fragment)).refreshList();
    }

    @Override
    public void onChanged(Void value) {
        // onChanged only delegates, so the PatchProxy check in handleRefresh covers every LiveData
        // delivery.
        handleRefresh(value);
    }

    // Body run by PacketListFragment8Invoker.
    static final void refreshAdvice(FavorPacketListFragment$8 observer, FavorPacketListViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refreshList();
    }
}
