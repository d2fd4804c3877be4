// Stand-in for IM SDK ConversationModel (outside code): settings of one conversation, changed in the
// in-memory conversation store (ConversationManager).
package com.bytedance.im.core.model;

import com.bytedance.im.core.client.callback.RequestCallback;

public class ConversationModel {
    private final String conversationId;

    public ConversationModel(String conversationId) {
        this.conversationId = conversationId;
    }

    /** Pins or unpins the conversation; the callback gets the updated conversation. */
    public void setStickTop(boolean stickTop, RequestCallback<Conversation> callback) {
        Conversation conversation = ConversationManager.getInstance().getConversation(conversationId);
        if (conversation == null) {
            if (callback != null) callback.onFailure(null);
            return;
        }
        ConversationSettingInfo info = conversation.getSettingInfo();
        if (info == null) {
            info = new ConversationSettingInfo();
            conversation.setSettingInfo(info);
        }
        info.setStickTop(stickTop);
        ConversationManager.getInstance().updateConversation(conversation, 0);
        if (callback != null) callback.onSuccess(conversation);
    }
}
