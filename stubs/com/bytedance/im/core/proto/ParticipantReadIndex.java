// Stand-in for IM SDK proto message ParticipantReadIndex (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class ParticipantReadIndex implements java.io.Serializable {
    public long user_id;
    public long index;

    public static class Builder {
        private final ParticipantReadIndex built = new ParticipantReadIndex();

        public Builder user_id(long value) {
            built.user_id = value;
            return this;
        }

        public Builder index(long value) {
            built.index = value;
            return this;
        }

        public ParticipantReadIndex build() {
            return built;
        }
    }
}
