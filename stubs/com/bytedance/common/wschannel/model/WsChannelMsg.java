// Stand-in for the WsChannel SDK's frame (outside code): one message of a channel (service, method, payload, headers)
// with its builder (shrunk name a).
package com.bytedance.common.wschannel.model;

import java.util.ArrayList;
import java.util.List;

public class WsChannelMsg {
    public static class MsgHeader {
        private String key;
        private String value;

        public MsgHeader() {
        }

        public MsgHeader(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    private int channelId;
    private long seqId;
    private long logId;
    private int service;
    private int method;
    private byte[] payload;
    private String payloadType;
    private String payloadEncoding;
    private final List<MsgHeader> headers = new ArrayList<>();

    public int getChannelId() {
        return channelId;
    }

    public long getSeqId() {
        return seqId;
    }

    public long getLogId() {
        return logId;
    }

    public int getService() {
        return service;
    }

    public int getMethod() {
        return method;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getPayloadType() {
        return payloadType;
    }

    public String getPayloadEncoding() {
        return payloadEncoding;
    }

    public List<MsgHeader> getMsgHeaders() {
        return headers;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public void setService(int service) {
        this.service = service;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setPayloadType(String payloadType) {
        this.payloadType = payloadType;
    }

    public void setPayloadEncoding(String payloadEncoding) {
        this.payloadEncoding = payloadEncoding;
    }

    public void setMsgHeaders(List<MsgHeader> msgHeaders) {
        headers.clear();
        headers.addAll(msgHeaders);
    }

    /** The builder. */
    public static class a {
        private final WsChannelMsg msg = new WsChannelMsg();

        public static a a(int channelId) {
            a b = new a();
            b.msg.channelId = channelId;
            return b;
        }

        public a b(int service) {
            msg.service = service;
            return this;
        }

        public a c(int method) {
            msg.method = method;
            return this;
        }

        public a a(byte[] payload) {
            msg.payload = payload;
            return this;
        }

        public a a(String payloadType) {
            msg.payloadType = payloadType;
            return this;
        }

        public a b(String payloadEncoding) {
            msg.payloadEncoding = payloadEncoding;
            return this;
        }

        public a a(String key, String value) {
            msg.headers.add(new MsgHeader(key, value));
            return this;
        }

        public a b(long seqId) {
            msg.seqId = seqId;
            return this;
        }

        public a a(long logId) {
            msg.logId = logId;
            return this;
        }

        public WsChannelMsg a() {
            return msg;
        }
    }
}
