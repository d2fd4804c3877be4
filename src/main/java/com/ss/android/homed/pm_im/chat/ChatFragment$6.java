/*
 * Forwards each action string chosen in the chat's more popup to the view model's
 * opportunityWorker.handleOperation, unless PatchProxy reports isSupported.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.pop_up.ChatMorePopup;

public class ChatFragment$6 implements ChatMorePopup.OnPopupActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatFragment fragment;

    ChatFragment$6(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override // com.ss.android.homed.pm_im.chat.pop_up.ChatMorePopup.OnPopupActionListener
    public void onAction(String action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 44608).isSupported) {
            return;
        }
        // No aspect wraps this call, so the view model and its opportunityWorker are dereferenced
        // directly.
        this.fragment.getViewModel().opportunityWorker.handleOperation(action);
    }
}
