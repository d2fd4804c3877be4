// Stand-in for the IM SDK's WS request encoder (outside code): the request's bytes with its content type.
package com.bytedance.im.core.internal.queue;

import android.util.Pair;

import com.bytedance.im.core.proto.Request;

public class RequestEncoder {
    public static Pair<String, byte[]> encode(Request request) throws CoderException {
        return new Pair<>("pb", request.encode());
    }
}
