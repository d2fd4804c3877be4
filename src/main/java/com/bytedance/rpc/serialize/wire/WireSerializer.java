/*
 * Encodes an outgoing Wire message to bytes with the ProtoAdapter resolved for its runtime class;
 * the charset argument is not used.
 */
package com.bytedance.rpc.serialize.wire;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.adapter.AdapterResolver;
import com.bytedance.rpc.serialize.SerializeType;
import com.bytedance.rpc.serialize.Serializer;
import com.squareup.wire.ProtoAdapter;

public class WireSerializer extends Serializer {
    public static ChangeQuickRedirect quickRedirect;

    public WireSerializer(Object data, SerializeType dataType) {
        super(data, dataType);
    }

    @Override
    public byte[] encode(Object data, String charset) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, charset}, this, quickRedirect, false, 25260);
        if (proxyResult.isSupported) {
            return (byte[])proxyResult.result;
        }

        // The adapter is keyed by the object's runtime class, so a subclass instance resolves by
        // its own class rather than by a declared type.
        ProtoAdapter adapter = AdapterResolver.getAdapter(data.getClass());
        return adapter.encode(data);
    }
}
