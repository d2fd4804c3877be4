// Stand-in for IM SDK proto message ParticipantMinIndex (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class ParticipantMinIndex implements java.io.Serializable {
    public long user_id;
    public long min_index;

    public static class Builder {
        private final ParticipantMinIndex built = new ParticipantMinIndex();

        public Builder user_id(long value) {
            built.user_id = value;
            return this;
        }

        public Builder min_index(long value) {
            built.min_index = value;
            return this;
        }

        public ParticipantMinIndex build() {
            return built;
        }
    }
}
