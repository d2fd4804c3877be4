// Stand-in for the RPC SDK's TransportCallback (outside code): the outcome of one sent request.
package com.bytedance.rpc.transport;

public interface TransportCallback {
    void onSuccess(TransportResponse response);

    void onFailure(Throwable throwable);
}
