// Stand-in for IM SDK proto message DeleteStrangerConversationRequestBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class DeleteStrangerConversationRequestBody implements java.io.Serializable {
    public long conversation_short_id;

    public static class Builder {
        private final DeleteStrangerConversationRequestBody built = new DeleteStrangerConversationRequestBody();

        public Builder conversation_short_id(long value) {
            built.conversation_short_id = value;
            return this;
        }

        public DeleteStrangerConversationRequestBody build() {
            return built;
        }
    }
}
