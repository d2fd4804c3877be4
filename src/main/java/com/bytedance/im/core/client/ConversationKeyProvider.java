/*
 * Maps a conversation to a long sort key; IMClient hands one out through
 * getConversationKeyProvider.
 */
package com.bytedance.im.core.client;

import com.bytedance.im.core.model.Conversation;

public interface ConversationKeyProvider {

    long getSortKey(Conversation conversation);
}
