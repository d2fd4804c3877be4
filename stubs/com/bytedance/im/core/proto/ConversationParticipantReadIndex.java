// Stand-in for IM SDK proto message ConversationParticipantReadIndex (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class ConversationParticipantReadIndex implements java.io.Serializable {
    public String conversation_id;
    public List<ParticipantReadIndex> participantReadIndex;

    public static class Builder {
        private final ConversationParticipantReadIndex built = new ConversationParticipantReadIndex();

        public Builder conversation_id(String value) {
            built.conversation_id = value;
            return this;
        }

        public Builder participantReadIndex(List<ParticipantReadIndex> value) {
            built.participantReadIndex = value;
            return this;
        }

        public ConversationParticipantReadIndex build() {
            return built;
        }
    }
}
