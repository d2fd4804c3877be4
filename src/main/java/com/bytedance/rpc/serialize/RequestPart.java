/*
 * Holds encoded request bytes together with their content type, encoding and charset. Every null
 * argument is replaced with an empty value, so none of the getters returns null.
 */
package com.bytedance.rpc.serialize;

import com.bytedance.rpc.internal.RpcUtils;

public class RequestPart {
    private byte[] bytes;
    private String contentType;
    private String encoding;
    private String charset;

    public RequestPart(byte[] bytes, String contentType) {
        // Encoding and charset pass through the longer constructors and become empty strings.
        this(bytes, contentType, null);
    }

    public RequestPart(byte[] bytes, String contentType, String encoding) {
        this(bytes, contentType, encoding, null);
    }

    public RequestPart(byte[] bytes, String contentType, String encoding, String charset) {
        // Null bytes become RpcUtils.EMPTY_BYTES, so getLength does not throw when the input was
        // null.
        this.bytes = bytes == null ? RpcUtils.EMPTY_BYTES : bytes;
        this.contentType = contentType == null ? "" : contentType;
        this.encoding = encoding == null ? "" : encoding;
        this.charset = charset == null ? "" : charset;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getCharset() {
        return charset;
    }

    public String getContentType() {
        return contentType;
    }

    public int getLength() {
        return bytes.length;
    }
}
