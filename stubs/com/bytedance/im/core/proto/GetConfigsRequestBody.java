// Stand-in for IM SDK proto message GetConfigsRequestBody (outside code): the (empty) request for the IM server's configs.
package com.bytedance.im.core.proto;

public class GetConfigsRequestBody implements java.io.Serializable {
    public static class Builder {
        public GetConfigsRequestBody build() {
            return new GetConfigsRequestBody();
        }
    }
}
