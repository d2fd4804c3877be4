/*
 * Decodes one protobuf message from a transport body. The target type is treated as a generated
 * message class, and its parser is found by reflection. The whole stream is then parsed into a
 * single message. The stream is closed after parsing whether or not it succeeds. A malformed
 * payload surfaces as a RuntimeException wrapping the protobuf error.
 */
package com.bytedance.rpc.serialize.protobuf;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.internal.RpcUtils;
import com.bytedance.rpc.serialize.Deserializer;
import com.bytedance.rpc.transport.TransportBody;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

public class ProtobufDeserializer extends Deserializer {
    public static ChangeQuickRedirect quickRedirect;

    public ProtobufDeserializer(TransportBody body, Type type) {
        super(body, type);
    }

    // Prefer the generated parser() method, fall back to the static PARSER field.
    private Parser<MessageLite> getParser(Class<?> clazz) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clazz}, this, quickRedirect, false, 25257);
        if (proxyResult.isSupported) {
            return (Parser) proxyResult.result;
        }

        // Stays true until parser() succeeds, so the PARSER field lookup runs only when that
        // method is missing or not accessible.
        boolean shouldLook = true;

        Parser parser;
        try {
            parser = (Parser)clazz.getDeclaredMethod("parser").invoke((Object)null);
            shouldLook = false;
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (NoSuchMethodException | IllegalAccessException e) {
            parser = null;
        }

        if (shouldLook) {
            // Set false only when the static field read succeeds; otherwise the class has neither
            // parser source and is rejected below.
            boolean fieldNotFound = true;

            try {
                parser = (Parser)clazz.getDeclaredField("PARSER").get((Object)null);
                fieldNotFound = false;
            } catch (NoSuchFieldException | IllegalAccessException e) {
            }

            if (fieldNotFound) {
                throw new IllegalArgumentException("Found a protobuf message but " + clazz.getName() + " had no parser() method or PARSER field.");
            }
        }

        return parser;
    }

    @Override
    public Object deserialize(TransportBody body, Type type) throws Exception {
        InputStream is;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{body, type}, this, quickRedirect, false, 25256);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        // The cast requires type to be a Class. A parameterized type fails here, before the body
        // stream is opened.
        Parser<MessageLite> parser = this.getParser((Class)type);
        is = body.openStream();

        Object message;
        try {
            message = parser.parseFrom(is);
        } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e);
        } finally {
            // Closed in finally, so the stream is released on success, on a parse error and on any
            // other exception.
            RpcUtils.closeQuietly(is);
        }

        return message;
    }
}
