// Stand-in for IM SDK proto message MessagesInConversationResponseBody (outside code): a page of a conversation's messages.
package com.bytedance.im.core.proto;

import java.util.List;

public class MessagesInConversationResponseBody implements java.io.Serializable {
    public List<MessageBody> messages;
    public boolean has_more;
}
