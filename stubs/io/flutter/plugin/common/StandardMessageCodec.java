// Stand-in for the Flutter engine's StandardMessageCodec (io.flutter.plugin.common); the engine is not
// rebuilt. Values travel as JSON text here, and are handed back as plain maps and lists.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        return JSONMessageCodec.INSTANCE.encodeMessage(message);
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        return JSONUtil.unwrap(JSONMessageCodec.INSTANCE.decodeMessage(message));
    }
}
