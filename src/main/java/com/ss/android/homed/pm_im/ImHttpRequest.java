package com.ss.android.homed.pm_im;

import com.bytedance.im.core.internal.queue.packet.RequestPacket;
import com.ss.android.homed.ak.request.ErpRequest;

/**
 * Adapts an IM request packet: the service becomes params, the payload is appended, and the
 * packet's method is set.
 */
public class ImHttpRequest extends ErpRequest {
    public ImHttpRequest(RequestPacket requestPacket) {
        super(null);
        putAllParams(requestPacket.getService());
        appendParams(requestPacket.getPayload());
        setHeader("Accept", requestPacket.getMethod());
        // prepare runs before setMethod, which keeps this order of steps.
        prepare();
        setMethod(requestPacket.getMethod());
    }
}
