// Stand-in for the RPC SDK's SerializeType (outside code): the body format a method's request and answer use.
package com.bytedance.rpc.serialize;

public enum SerializeType {
    JSON("application/json; charset=utf-8"),
    PB("application/x-protobuf");

    private final String contentType;

    SerializeType(String contentType) {
        this.contentType = contentType;
    }

    /** The content type a body in this format is sent with. */
    public String getContentType() {
        return contentType;
    }
}
