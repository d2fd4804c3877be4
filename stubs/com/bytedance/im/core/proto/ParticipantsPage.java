// Stand-in for IM SDK proto message ParticipantsPage (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class ParticipantsPage implements java.io.Serializable {
    public List<Object> participants;
    public boolean has_more;
    public long cursor;

    public static class Builder {
        private final ParticipantsPage built = new ParticipantsPage();

        public Builder participants(List<Object> value) {
            built.participants = value;
            return this;
        }

        public Builder has_more(boolean value) {
            built.has_more = value;
            return this;
        }

        public Builder cursor(long value) {
            built.cursor = value;
            return this;
        }

        public ParticipantsPage build() {
            return built;
        }
    }
}
