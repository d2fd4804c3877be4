// Stand-in for the RPC SDK's TransportClientFactory contract (outside code): makes the client that sends requests.
package com.bytedance.rpc.transport;

import com.bytedance.rpc.RpcContext;

public interface TransportClientFactory {
    TransportClient createClient(RpcContext rpcContext, boolean isSsl);
}
