/*
 * Backs the confirm dialog that FavorPacketListFragment.onCancelShareClick opens. Confirming asks
 * the fragment's view model, reached through getViewModelForCancelShare, to send
 * cancelShareRequest.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.favorite.dialog.CommonDialog;

public class FavorPacketListFragment$13 implements CommonDialog.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FavorPacketListFragment fragment;

    FavorPacketListFragment$13(FavorPacketListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // If PatchProxy reports the call as handled, no cancel request is sent from here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54450).isSupported) {
            return;
        }
        ((FavorPacketListViewModel4Fragment) FavorPacketListFragment.getViewModelForCancelShare(fragment)).cancelShareRequest();
    }

    /**
     * Declining leaves the share state untouched and sends no request.
     */
    @Override
    public void onCancel() {
    }

    // Body run by PacketListFragment13Invoker.
    static final void cancelShareAdvice(FavorPacketListFragment$13 listener, FavorPacketListViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.cancelShareRequest();
    }
}
