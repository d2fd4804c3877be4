// Stand-in for IM SDK proto message CheckMessagePerUserRequestBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class CheckMessagePerUserRequestBody implements java.io.Serializable {
    public List<InboxMessagesPerUser> checks;

    public static class Builder {
        private final CheckMessagePerUserRequestBody built = new CheckMessagePerUserRequestBody();

        public Builder checks(List<InboxMessagesPerUser> value) {
            built.checks = value;
            return this;
        }

        public CheckMessagePerUserRequestBody build() {
            return built;
        }
    }
}
