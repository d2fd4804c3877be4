// Stand-in for IM SDK BatchGetConversationParticipantsReadIndexRequestBody (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

public class BatchGetConversationParticipantsReadIndexRequestBody {
}
