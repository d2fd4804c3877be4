/*
 * Converts between WsChannelMsg objects and the bytes of the protobuf Frame message, using Wire's
 * generated adapter. decode parses bytes into a Frame and fills absent fields with Frame defaults
 * or empty strings. It then copies the ids, service, method, headers, encoding, type and payload
 * onto a new WsChannelMsg. encode goes the other way, building a Frame from the message's fields
 * through the generated builders. Both methods first let the hotfix PatchProxy supply the result.
 */
package com.bytedance.common.wschannel.codec;

import com.bytedance.common.wschannel.model.Frame;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okio.ByteString;

public class ProtoMsgCodec implements MsgCodec {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The constructor is package-private, so only code in the same package can create instances
     * directly.
     */
    ProtoMsgCodec() {
    }

    @Override
    public WsChannelMsg decode(byte[] bytes) throws IOException {
        // When the patch proxy reports the call as supported, its result replaces the whole decode
        // below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes}, this, patchRedirect, false, 7560);
        if (proxy.isSupported) {
            return (WsChannelMsg) proxy.result;
        }
        // Malformed input surfaces as the IOException that this method declares.
        Frame frame = Frame.ADAPTER.decode(bytes);
        // Wire.get returns its second argument when the field was absent, so missing fields take
        // Frame's defaults and missing strings become empty.
        long seqId = Wire.get(frame.seqid, Frame.DEFAULT_SEQID);
        long logId = Wire.get(frame.logid, Frame.DEFAULT_LOGID);
        int service = Wire.get(frame.service, Frame.DEFAULT_SERVICE);
        int method = Wire.get(frame.method, Frame.DEFAULT_METHOD);
        List<Frame.ExtendedEntry> extended_Entries = Wire.get(frame.headers, Collections.<Frame
                .ExtendedEntry>emptyList());
        String payload_encoding = Wire.get(frame.payload_encoding, "");
        String payload_type = Wire.get(frame.payload_type, "");
        byte[] payloads = Wire.get(frame.payload, Frame.DEFAULT_PAYLOAD).toByteArray();
        WsChannelMsg message = new WsChannelMsg();
        message.setLogId(logId);
        message.setSeqId(seqId);
        message.setService(service);
        message.setMethod(method);
        // Because of the empty-list default above, a frame without headers still gives the message
        // an empty header list rather than null.
        if (extended_Entries != null && extended_Entries.size() >= 0) {
            List<WsChannelMsg.MsgHeader> msgHeaders = new ArrayList<>();
            for (Frame.ExtendedEntry extended_Entry : extended_Entries) {
                WsChannelMsg.MsgHeader msgHeader = new WsChannelMsg.MsgHeader();
                // Absent header keys or values become empty strings rather than null.
                msgHeader.setKey(Wire.get(extended_Entry.key, ""));
                msgHeader.setValue(Wire.get(extended_Entry.value, ""));
                msgHeaders.add(msgHeader);
            }
            message.setMsgHeaders(msgHeaders);
        }
        message.setPayloadEncoding(payload_encoding);
        message.setPayloadType(payload_type);
        message.setPayload(payloads);
        return message;
    }

    @Override
    public byte[] encode(WsChannelMsg msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 7561);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        // A null message yields null bytes instead of an exception.
        if (msg == null) {
            return null;
        }

        // A null payload is replaced with an empty byte string before it reaches the builder.
        ByteString toPayload = ByteString.EMPTY;
        if (msg.getPayload() != null) {
            toPayload = ByteString.of(msg.getPayload());
        }

        Frame.FrameBuilder frameBuilder = new Frame.FrameBuilder().logid(msg.getLogId())
                .seqid(msg.getSeqId())
                .service(msg.getService())
                .payload_encoding(msg.getPayloadEncoding())
                .payload_type(msg.getPayloadType())
                .payload(toPayload)
                .method(msg.getMethod());

        List<WsChannelMsg.MsgHeader> msgHeaders = msg.getMsgHeaders();
        List<Frame.ExtendedEntry> msgHeaderList = new ArrayList<>();
        if (msgHeaders != null) {
            for (WsChannelMsg.MsgHeader msgHeader : msgHeaders) {
                Frame.ExtendedEntry headers = new Frame.ExtendedEntry.ExtendedEntryBuilder().key(msgHeader.getKey()).value
                        (msgHeader.getValue()).build();
                msgHeaderList.add(headers);
            }
        }
        // Headers are set on the builder only when at least one exists; with none, the builder's
        // headers are left unset.
        if (!msgHeaderList.isEmpty()) {
            frameBuilder.headers(msgHeaderList);
        }
        Frame frame = frameBuilder.build();

        return Frame.ADAPTER.encode(frame);
    }
}
