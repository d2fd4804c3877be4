// Stand-in for IM SDK proto message InboxMessagesPerUserResponseBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class InboxMessagesPerUserResponseBody implements java.io.Serializable {
    public int inbox_type;
    public long next_cursor;
    public boolean has_more;
    public List<MessageBody> messages;

    public static class Builder {
        private final InboxMessagesPerUserResponseBody built = new InboxMessagesPerUserResponseBody();

        public Builder inbox_type(int value) {
            built.inbox_type = value;
            return this;
        }

        public Builder next_cursor(long value) {
            built.next_cursor = value;
            return this;
        }

        public Builder has_more(boolean value) {
            built.has_more = value;
            return this;
        }

        public Builder messages(List<MessageBody> value) {
            built.messages = value;
            return this;
        }

        public InboxMessagesPerUserResponseBody build() {
            return built;
        }
    }
}
