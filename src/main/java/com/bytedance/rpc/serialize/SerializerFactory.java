/*
 * Creates serializers and deserializers and reports its serialize type and reflection support;
 * composite lookups treat a null result as unsupported.
 */
package com.bytedance.rpc.serialize;

import com.bytedance.rpc.transport.TransportBody;

import java.lang.reflect.Type;

public interface SerializerFactory {

    Deserializer2 getDeserializer(TransportBody transportBody, Type type);

    RpcSerializer getSerializer(Object object, SerializeType serializeType);

    SerializeType getSerializeType();

    boolean isReflectSupported();
}
