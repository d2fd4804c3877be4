/*
 * Combines an ordered array of serializer factories into one factory with a single fixed serialize
 * type. Serializer and deserializer lookups ask each member in array order and return the first
 * non-null answer, so earlier members take priority. Reflection support is reported if any member
 * supports it. The serialize type given at construction is only reported back by getSerializeType
 * and is never passed to the members.
 */
package com.bytedance.rpc.serialize;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.transport.TransportBody;

import java.lang.reflect.Type;

public class CompositeSerializerFactory implements SerializerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    SerializerFactory[] factories;
    SerializeType serializeType;

    CompositeSerializerFactory(SerializeType serializeType, SerializerFactory[] factories) {
        this.serializeType = serializeType;
        this.factories = factories;
    }

    @Override
    public Deserializer2 getDeserializer(TransportBody transportBody, Type type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transportBody, type}, this, changeQuickRedirect, false, 25222);
        if (result.isSupported) {
            return (Deserializer2) result.result;
        }
        for (SerializerFactory f : factories) {
            Deserializer2 serializer = f.getDeserializer(transportBody, type);

            if (serializer != null)
                return serializer;
        }
        return null;
    }

    @Override
    public RpcSerializer getSerializer(Object object, SerializeType serializeType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, serializeType}, this, changeQuickRedirect, false, 25220);
        if (result.isSupported) {
            return (RpcSerializer) result.result;
        }
        for (SerializerFactory f : factories) {
            // The serializeType argument, not the field of the same name, is passed to each
            // member.
            RpcSerializer serializer = f.getSerializer(object, serializeType);
            if (serializer != null)
                return serializer;
        }
        // Null when no member accepts the object, which includes an empty factories array.
        return null;
    }

    @Override
    public SerializeType getSerializeType() {
        return serializeType;
    }


    @Override
    public boolean isReflectSupported() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25221);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Stops at the first member that supports reflection; an empty array gives false.
        for (SerializerFactory f: factories) {
            if (f.isReflectSupported()) return true;
        }
        return false;
    }
}
