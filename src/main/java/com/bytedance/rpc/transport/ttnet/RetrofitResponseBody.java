/*
 * Adapts a Retrofit TypedInput to the RPC TransportBody, passing mime type and length straight
 * through. The stream it opens is wrapped so that closing it also notifies a CloseListener.
 * RetrofitTransport supplies a listener that reports success metrics, so those metrics are
 * recorded only when the consumer closes the body stream.
 */
package com.bytedance.rpc.transport.ttnet;

import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.rpc.transport.CloseListener;
import com.bytedance.rpc.transport.TransportBody;

import java.io.IOException;
import java.io.InputStream;

public class RetrofitResponseBody implements TransportBody {

    private TypedInput input;
    /**
     * Public and may be null; close() checks it before notifying.
     */
    public CloseListener finishListener;

    public RetrofitResponseBody(TypedInput in, CloseListener finishListener) {
        this.input = in;
        this.finishListener = finishListener;
    }

    @Override
    public String mimeType() {
        return input.mimeType();
    }

    @Override
    public long length() throws IOException {
        return input.length();
    }

    @Override
    public InputStream openStream() throws IOException {
        // input.in() is called on every openStream, and each wrapper fires the listener on its own
        // close, so opening and closing the body twice notifies twice.
        final InputStream stream = input.in();
        return new InputStream() {
            @Override
            public int read() throws IOException {
                return stream.read();
            }

            @Override
            public int read(byte[] buffer) throws IOException {
                return stream.read(buffer);
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return stream.read(buffer, offset, length);
            }

            @Override
            public long skip(long byteCount) throws IOException {
                return stream.skip(byteCount);
            }

            @Override
            public int available() throws IOException {
                return stream.available();
            }

            @Override
            public void close() throws IOException {
                // The underlying stream is closed first; if that close throws, the listener is not
                // notified.
                stream.close();
                if (RetrofitResponseBody.this.finishListener != null) {
                    RetrofitResponseBody.this.finishListener.onClose();
                }
            }

            @Override
            public synchronized void mark(int readLimit) {
                stream.mark(readLimit);
            }

            @Override
            public synchronized void reset() throws IOException {
                stream.reset();
            }

            @Override
            public boolean markSupported() {
                return stream.markSupported();
            }
        };
    }
}
