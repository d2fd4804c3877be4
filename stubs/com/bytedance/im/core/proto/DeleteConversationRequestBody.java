// Stand-in for IM SDK DeleteConversationRequestBody (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

public class DeleteConversationRequestBody {
}
