/*
 * Encodes an outgoing protobuf message to its binary bytes. The charset argument plays no part.
 * Any object that is not a MessageLite is rejected with an IllegalArgumentException naming its
 * class.
 */
package com.bytedance.rpc.serialize.protobuf;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.serialize.SerializeType;
import com.bytedance.rpc.serialize.Serializer;
import com.google.protobuf.MessageLite;

public class SimplePbSerializer extends Serializer {
    public static ChangeQuickRedirect quickRedirect;

    public SimplePbSerializer(Object data, SerializeType dataType) {
        super(data, dataType);
    }

    @Override
    public byte[] encode(Object data, String charset) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, charset}, this, quickRedirect, false, 25258);
        if (proxyResult.isSupported) {
            return (byte[])proxyResult.result;
        }

        if (data instanceof MessageLite) {
            MessageLite message = (MessageLite)data;
            // toByteArray writes the message with no length prefix, so the receiver reads the
            // whole body as one message.
            return message.toByteArray();
        } else {
            throw new IllegalArgumentException(String.format("unsupported class %s , SimplePbSerializer can only receive a proto object", data.getClass()));
        }
    }
}
