// Stand-in for IM SDK proto message ConversationParticipantsListResponseBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class ConversationParticipantsListResponseBody implements java.io.Serializable {
    public ParticipantsPage participants_page;

    public static class Builder {
        private final ConversationParticipantsListResponseBody built = new ConversationParticipantsListResponseBody();

        public Builder participants_page(ParticipantsPage value) {
            built.participants_page = value;
            return this;
        }

        public ConversationParticipantsListResponseBody build() {
            return built;
        }
    }
}
