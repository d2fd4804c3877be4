/*
 * Continues the isCheckPassed branch of UserCheckCallback. When ImManager.getConversations answers
 * with a Conversation, it calls createConversation with the user-check result stored on the view
 * model's dataHelper. When it answers with an error, it calls showCreateFailure.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Conversation;

public class PhoneConversationCallback implements com.bytedance.im.core.a.a.b<Conversation> {
    public static ChangeQuickRedirect quickRedirect;
    final UserCheckCallback owner;

    PhoneConversationCallback(UserCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(Conversation conversation) {
        if (PatchProxy.proxy(new Object[]{conversation}, this, quickRedirect, false, 44845).isSupported) {
            return;
        }
        this.owner.createConversation(owner.context, conversation, owner.fragment.dataHelper.getUserCheck());
    }

    @Override
    public void a(com.bytedance.im.core.model.k error) {
        if (PatchProxy.proxy(new Object[]{error}, this, quickRedirect, false, 44844).isSupported) {
            return;
        }
        this.owner.fragment.showCreateFailure();
    }
}
