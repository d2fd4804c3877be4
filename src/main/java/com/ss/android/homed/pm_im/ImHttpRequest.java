package com.ss.android.homed.pm_im;

import com.bytedance.im.core.internal.queue.packet.RequestPacket;
import com.ss.android.homed.ak.request.ErpRequest;

/**
 * Adapts an IM request packet: the service becomes the url, the payload the body, and the
 * packet's method is set.
 */
public class ImHttpRequest extends ErpRequest {
    public ImHttpRequest(RequestPacket requestPacket) {
        // The packet's service is the request path on the API host; its method is the content type.
        super(requestPacket.getService());
        setBody(requestPacket.getPayload());
        setHeader("Accept", requestPacket.getMethod());
        // prepare runs before setMethod, which keeps this order of steps.
        build();
        addHeader("Content-Type", requestPacket.getMethod());
    }
}
