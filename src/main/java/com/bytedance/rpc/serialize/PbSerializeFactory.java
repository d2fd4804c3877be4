/*
 * Serializer factory for protobuf-lite messages that accepts a type only when it is a Class
 * implementing MessageLite. Deserializers are chosen from the requested target type. Serializers
 * are chosen from the runtime class of the request object after forced unwrapping. Unsupported
 * input gets null, so a composite factory moves on to its next member.
 */
package com.bytedance.rpc.serialize;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.serialize.protobuf.ProtobufDeserializer;
import com.bytedance.rpc.serialize.protobuf.SimplePbSerializer;
import com.bytedance.rpc.transport.TransportBody;
import com.google.protobuf.MessageLite;

import java.lang.reflect.Type;

public class PbSerializeFactory implements SerializerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Deserializer2 getDeserializer(TransportBody transportBody, Type type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transportBody, type}, this, changeQuickRedirect, false, 25219);
        if (result.isSupported) {
            return (Deserializer2) result.result;
        }
        return isSupportedType(type) ? new ProtobufDeserializer(transportBody, type) : null;
    }

    @Override
    public RpcSerializer getSerializer(Object object, SerializeType expectedType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, expectedType}, this, changeQuickRedirect, false, 25217);
        if (result.isSupported) {
            return (RpcSerializer) result.result;
        }
        // A forced unwrap of an array such as [msg, other] tests msg's class, but the original
        // object, not the unwrapped value, is passed to SimplePbSerializer.
        Object unwrapped = Serializer.unwrapValue(object, true);

        if (isSupportedType(unwrapped == null ? null : unwrapped.getClass())) {
            return new SimplePbSerializer(object, expectedType);
        }
        return null;
    }

    private boolean isSupportedType(Type type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 25218);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null type or any non-Class Type, such as a parameterized type, fails the instanceof
        // test.
        return type instanceof Class && MessageLite.class.isAssignableFrom((Class<?>) type);
    }

    @Override
    public SerializeType getSerializeType() {
        return SerializeType.PB;
    }

    @Override
    public boolean isReflectSupported() {
        return false;
    }
}
