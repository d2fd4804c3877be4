/*
 * Callback contract that scores a conversation, tells whether it is pinned, and scores a bare type
 * number.
 */
package com.bytedance.im.core.client;

import com.bytedance.im.core.model.Conversation;

public interface ConversationScorer {
    long getScore(Conversation conversation);

    boolean isPinned(Conversation conversation);

    long getScoreByType(int type);
}
