/*
 * Holds the mutable state of one RPC call: the request, the transport request with the time it was
 * attached, a response holder, a timeout, start and end times, and every exception reported.
 * addException may be called from several threads. reset cancels and drops only the response
 * holder, while clear also drops the request, the transport and the exception list.
 */
package com.bytedance.rpc;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.internal.DelayedMessageTask;
import com.bytedance.rpc.transport.TransportRequest;

import java.util.ArrayList;
import java.util.List;

public class RpcCallState {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RpcRequest request;
    private TransportRequest transport;
    private DelayedMessageTask responseHolder;
    private long timeoutMs;
    private long transportTime;
    long startTime;
    long endTime;
    private RpcException lastException;
    List<RpcException> exceptions;

    /**
     * Pending means no response holder is attached and a positive timeout is set; reset can make a
     * call pending again by dropping the holder.
     */
    public boolean isPending() {
        return responseHolder == null && timeoutMs > 0;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public long getTransportTime() {
        return transportTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public RpcRequest getRequest() {
        return request;
    }

    public TransportRequest getTransport() {
        return transport;
    }

    public void addException(RpcException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 25061).isSupported) {
            return;
        }
        // Null exceptions are ignored. The list is created once under the instance lock, and each
        // add also takes the lock because ArrayList is not thread-safe.
        if (e != null) {
            lastException = e;
            if (exceptions == null) {
                synchronized (this) {
                    if (exceptions == null) {
                        exceptions = new ArrayList<>();
                    }
                }
            }
            synchronized (this) {
                exceptions.add(e);
            }
        }
    }

    TransportRequest setTransport(TransportRequest transport) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transport}, this, changeQuickRedirect, false, 25057);
        if (result.isSupported) {
            return (TransportRequest) result.result;
        }
        this.transport = transport;
        // The wall-clock time of attachment is kept as transportTime; the argument is returned so
        // the call can be used inline.
        transportTime = System.currentTimeMillis();
        return transport;
    }

    void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25060).isSupported) {
            return;
        }
        releaseResponse();
        responseHolder = null;
    }

    void releaseResponse() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25054).isSupported) {
            return;
        }
        // Cancels the holder but keeps the reference, unlike reset and clear.
        if (responseHolder != null) {
            responseHolder.cancel();
        }
    }

    void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25055).isSupported) {
            return;
        }
        // Timing fields, timeoutMs and lastException are left as they were.
        request = null;
        if (exceptions != null) {
            exceptions.clear();
            exceptions = null;
        }
        if (transport != null) {
            transport = null;
        }
        if (responseHolder != null) {
            responseHolder.cancel();
            responseHolder = null;
        }
    }

}
