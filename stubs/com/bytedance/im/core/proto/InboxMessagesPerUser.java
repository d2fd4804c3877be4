// Stand-in for IM SDK proto message InboxMessagesPerUser (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class InboxMessagesPerUser implements java.io.Serializable {
    public int inbox_type;
    public long cursor;

    public static class Builder {
        private final InboxMessagesPerUser built = new InboxMessagesPerUser();

        public Builder inbox_type(int value) {
            built.inbox_type = value;
            return this;
        }

        public Builder cursor(long value) {
            built.cursor = value;
            return this;
        }

        public InboxMessagesPerUser build() {
            return built;
        }
    }
}
