/*
 * Decodes a Wire-generated message from a transport body. The ProtoAdapter for the target class is
 * looked up through AdapterResolver, and the whole stream is decoded with it. The stream is closed
 * afterwards whether or not decoding succeeds.
 */
package com.bytedance.rpc.serialize.wire;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.adapter.AdapterResolver;
import com.bytedance.rpc.internal.RpcUtils;
import com.bytedance.rpc.serialize.Deserializer;
import com.bytedance.rpc.transport.TransportBody;
import com.squareup.wire.ProtoAdapter;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

public class WireDeserializer extends Deserializer {
    public static ChangeQuickRedirect quickRedirect;

    public WireDeserializer(TransportBody body, Type type) {
        super(body, type);
    }

    @Override
    public Object deserialize(TransportBody body, Type type) throws Exception {
        InputStream is;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{body, type}, this, quickRedirect, false, 25259);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        // Type must be a Class. The adapter is resolved before the stream is opened, so a failed
        // lookup leaves the body unopened.
        ProtoAdapter adapter = AdapterResolver.getAdapter((Class)type);
        is = body.openStream();

        Object message;
        try {
            message = adapter.decode(is);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            RpcUtils.closeQuietly((Closeable)is);
        }

        return message;
    }
}
