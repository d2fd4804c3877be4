// Stand-in for the Flutter engine's StandardMethodCodec (io.flutter.plugin.common); the engine is not
// rebuilt. Calls travel as JSON text here; arguments and results are handed back as plain maps and lists.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        return JSONMethodCodec.INSTANCE.encodeMethodCall(methodCall);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer methodCall) {
        MethodCall call = JSONMethodCodec.INSTANCE.decodeMethodCall(methodCall);
        return new MethodCall(call.method, JSONUtil.unwrap(call.arguments));
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return JSONMethodCodec.INSTANCE.encodeSuccessEnvelope(result);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return JSONMethodCodec.INSTANCE.encodeErrorEnvelope(errorCode, errorMessage, errorDetails);
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        return JSONUtil.unwrap(JSONMethodCodec.INSTANCE.decodeEnvelope(envelope));
    }
}
