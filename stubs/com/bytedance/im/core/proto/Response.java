// Stand-in for IM SDK proto message Response (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class Response implements java.io.Serializable {
    public int cmd;
    public long sequence_id;
    public int status_code;
    public String error_desc;
    public Integer inbox_type;
    public Long request_arrived_time;
    public Long server_execution_end_time;
    public long start_time_stamp;
    public String log_id;
    public long length;
    public ResponseBody body;

    public static class Builder {
        private final Response built = new Response();

        public Builder cmd(int value) {
            built.cmd = value;
            return this;
        }

        public Builder sequence_id(long value) {
            built.sequence_id = value;
            return this;
        }

        public Builder status_code(int value) {
            built.status_code = value;
            return this;
        }

        public Builder error_desc(String value) {
            built.error_desc = value;
            return this;
        }

        public Builder inbox_type(int value) {
            built.inbox_type = value;
            return this;
        }

        public Builder start_time_stamp(long value) {
            built.start_time_stamp = value;
            return this;
        }

        public Builder log_id(String value) {
            built.log_id = value;
            return this;
        }

        public Builder length(long value) {
            built.length = value;
            return this;
        }

        public Builder body(ResponseBody value) {
            built.body = value;
            return this;
        }

        public Response build() {
            return built;
        }
    }
}
