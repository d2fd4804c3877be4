/*
 * Continues the isCheckBlocked branch of UserCheckCallback, which asks ImManager.getConversation
 * by target user id. A Conversation goes to createConversation with a null user check, so the
 * controller opens it without one. An error ends in showCreateFailure.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Conversation;

public class PlainConversationCallback implements com.bytedance.im.core.a.a.b<Conversation> {
    public static ChangeQuickRedirect quickRedirect;
    final UserCheckCallback owner;

    PlainConversationCallback(UserCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(Conversation conversation) {
        if (PatchProxy.proxy(new Object[]{conversation}, this, quickRedirect, false, 44847).isSupported) {
            return;
        }
        this.owner.createConversation(owner.context, conversation, null);
    }

    @Override
    public void a(com.bytedance.im.core.model.k error) {
        if (PatchProxy.proxy(new Object[]{error}, this, quickRedirect, false, 44846).isSupported) {
            return;
        }
        this.owner.fragment.showCreateFailure();
    }
}
