// Stand-in for the Flutter engine's MethodCodec (io.flutter.plugin.common); the engine is not rebuilt.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodCall methodCall);

    MethodCall decodeMethodCall(ByteBuffer methodCall);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);

    /** The error envelope with the native stack trace; codecs that keep no trace send the plain envelope. */
    default ByteBuffer encodeErrorEnvelopeWithStacktrace(String errorCode, String errorMessage, Object errorDetails, String errorStacktrace) {
        return encodeErrorEnvelope(errorCode, errorMessage, errorDetails);
    }

    Object decodeEnvelope(ByteBuffer envelope);
}
