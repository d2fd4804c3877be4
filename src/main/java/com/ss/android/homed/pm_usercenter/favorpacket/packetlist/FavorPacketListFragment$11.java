/*
 * Handles the result of the create-packet dialog that FavorPacketListFragment opens. A non-null
 * entry whose isChecked() is true makes the fragment's view model reload the list and shows a
 * toast quoting the label as created. An unchecked entry only shows a toast saying the label
 * already exists. The view model is reached through
 * FavorPacketListFragment.getViewModelForCreatePacket, and refreshAdvice makes the same
 * refreshList call for its invoker.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.favorpacket.createpacket.PacketCreatedListener;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketListEntry;
import com.ss.android.homed.uikit.toast.ToastUtils;

public class FavorPacketListFragment$11 implements PacketCreatedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FavorPacketListFragment fragment;

    FavorPacketListFragment$11(FavorPacketListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(FavorPacketListEntry entry) {
        // When PatchProxy reports the call as supported, its handling replaces this whole body and
        // nothing below runs.
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 54443).isSupported) {
            return;
        }
        if (entry != null) {
            // Only this branch reloads the list; an unchecked entry leaves the list as it is, and
            // an empty label skips the toast in either branch.
            if (entry.isChecked()) {
                ((FavorPacketListViewModel4Fragment) FavorPacketListFragment.getViewModelForCreatePacket(fragment)).refreshList();
                if (!TextUtils.isEmpty(entry.getLabel())) {
                    ToastUtils.show(fragment.getActivity(), "成功创建\"" + entry.getLabel() +"\"");
                }
            } else {
                if (!TextUtils.isEmpty(entry.getLabel())) {
                    ToastUtils.show(fragment.getActivity(), "\"" + entry.getLabel() + "\"已存在");
                }
            }
        }
    }

    // Body run by PacketListFragment11Invoker.
    static final void refreshAdvice(FavorPacketListFragment$11 listener, FavorPacketListViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refreshList();
    }
}
