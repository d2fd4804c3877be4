// Stand-in for IM SDK proto message CheckMessagesPerUserResponseBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class CheckMessagesPerUserResponseBody implements java.io.Serializable {
    public List<InboxMessagesPerUserResponseBody> messages;

    public static class Builder {
        private final CheckMessagesPerUserResponseBody built = new CheckMessagesPerUserResponseBody();

        public Builder messages(List<InboxMessagesPerUserResponseBody> value) {
            built.messages = value;
            return this;
        }

        public CheckMessagesPerUserResponseBody build() {
            return built;
        }
    }
}
