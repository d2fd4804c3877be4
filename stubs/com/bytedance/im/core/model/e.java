// Stand-in for the IM SDK conversation observer (outside code, obfuscated name): told when conversations are added, updated, removed or loaded, and about member changes.
package com.bytedance.im.core.model;

import java.util.List;
import java.util.Map;

public interface e {
    /** A conversation was added. */
    void a(Conversation conversation);

    /** A conversation was updated. */
    void b(Conversation conversation);

    /** A conversation was removed. */
    void c(Conversation conversation);

    /** A conversation was dissolved or left. */
    void d(Conversation conversation);

    /** A conversation changed for the given reason. */
    void a(Conversation conversation, int reason);

    void a(String conversationId, int count, List<Long> ids);

    void a(String conversationId, int count);

    /** The members of a conversation changed. */
    void a(String conversationId, List<Member> members);

    /** The conversation list was (re)loaded. */
    void a(Map<String, Conversation> conversations);
}
