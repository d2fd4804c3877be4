/*
 * Serializer factory that accepts every input, returning a new WireSerializer or WireDeserializer
 * without checking the object or type unless PatchProxy reports isSupported. It reports reflection
 * support. Its serialize type is PB, the same as PbSerializeFactory.
 */
package com.bytedance.rpc.serialize;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.serialize.wire.WireDeserializer;
import com.bytedance.rpc.serialize.wire.WireSerializer;
import com.bytedance.rpc.transport.TransportBody;

import java.lang.reflect.Type;

public class WireSerializeFactory implements SerializerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Deserializer2 getDeserializer(TransportBody transportBody, Type type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transportBody, type}, this, changeQuickRedirect, false, 25251);
        if (result.isSupported) {
            return (Deserializer2) result.result;
        }
        // The result is never null once the PatchProxy check falls through, so in a composite
        // factory any member listed after this one is never asked.
        return new WireDeserializer(transportBody, type);
    }

    @Override
    public RpcSerializer getSerializer(Object object, SerializeType expectedType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, expectedType}, this, changeQuickRedirect, false, 25250);
        if (result.isSupported) {
            return (RpcSerializer) result.result;
        }
        return new WireSerializer(object, expectedType);
    }

    @Override
    public SerializeType getSerializeType() {
        return SerializeType.PB;
    }

    @Override
    public boolean isReflectSupported() {
        return true;
    }
}
