// Stand-in for the IM SDK message-session listener (outside code, obfuscated name): told about sent, received, loaded, updated and property-changed messages of one conversation.
package com.bytedance.im.core.model;

import java.util.List;
import java.util.Map;

public interface l {
    /** A message was sent (code 0) or failed to send. */
    void a(int code, Message message, v info);

    /** A message was added or updated. */
    void a(int code, Message message);

    /** A message's properties were modified. */
    void a(int code, ModifyMsgPropertyMsg modifyMsg);

    /** A message was deleted. */
    void a(Message message);

    void a(Message message, Map<String, List<LocalPropertyItem>> oldProperties, Map<String, List<LocalPropertyItem>> newProperties);

    /** The initial page of messages was loaded. */
    void a(List<Message> messages);

    /** New messages arrived. */
    void a(List<Message> messages, int code);

    /** Older messages were loaded. */
    void b(List<Message> messages);

    /** Messages were updated in bulk. */
    void b(List<Message> messages, int code);
}
