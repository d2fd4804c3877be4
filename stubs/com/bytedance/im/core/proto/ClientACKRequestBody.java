// Stand-in for IM SDK proto message ClientACKRequestBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class ClientACKRequestBody implements java.io.Serializable {
    public int cmd;
    public NetworkType network_type;
    public long start_time_stamp;
    public String logid;
    public long client_time_stamp;
    public long server_message_id;

    public static class Builder {
        private final ClientACKRequestBody built = new ClientACKRequestBody();

        public Builder cmd(int value) {
            built.cmd = value;
            return this;
        }

        public Builder network_type(NetworkType value) {
            built.network_type = value;
            return this;
        }

        public Builder start_time_stamp(long value) {
            built.start_time_stamp = value;
            return this;
        }

        public Builder logid(String value) {
            built.logid = value;
            return this;
        }

        public Builder client_time_stamp(long value) {
            built.client_time_stamp = value;
            return this;
        }

        public Builder server_message_id(long value) {
            built.server_message_id = value;
            return this;
        }

        /**
         * build() hands back one shared, mutable instance, so any setter called after build() also
         * changes the object already built; a Wire build() makes a new immutable message each
         * time.
         */
        public ClientACKRequestBody build() {
            return built;
        }
    }
}
