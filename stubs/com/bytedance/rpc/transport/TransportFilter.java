// Stand-in for the RPC SDK's TransportFilter contract (outside code): a transport filter registered with the RPC context.
package com.bytedance.rpc.transport;

public interface TransportFilter {
}
