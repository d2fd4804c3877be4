// Stand-in for the Flutter engine's StandardMessageCodec (io.flutter.plugin.common); the engine is not
// rebuilt. Values travel as JSON text here, and are handed back as plain maps and lists.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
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

    /** Writes one value as its JSON text and a zero byte, so values written in a row read back one at a time. */
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        ByteBuffer encoded = encodeMessage(value);
        if (encoded != null) {
            encoded.rewind();
            byte[] bytes = new byte[encoded.remaining()];
            encoded.get(bytes);
            stream.write(bytes, 0, bytes.length);
        }
        stream.write(0);
    }

    /** Reads the value that starts at the buffer's position (up to a zero byte or the end). */
    protected Object readValue(ByteBuffer buffer) {
        int start = buffer.position();
        int end = start;
        while (end < buffer.limit() && buffer.get(end) != 0) {
            end++;
        }
        byte[] bytes = new byte[end - start];
        buffer.get(bytes);
        if (buffer.hasRemaining()) {
            buffer.get();
        }
        return bytes.length == 0 ? null : decodeMessage(ByteBuffer.wrap(bytes));
    }
}
