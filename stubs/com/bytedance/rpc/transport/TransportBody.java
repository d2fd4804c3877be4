// Stand-in for the RPC SDK's TransportBody (outside code): an answer body read as a stream.
package com.bytedance.rpc.transport;

import java.io.IOException;
import java.io.InputStream;

public interface TransportBody {
    String mimeType();

    long length() throws IOException;

    InputStream openStream() throws IOException;
}
