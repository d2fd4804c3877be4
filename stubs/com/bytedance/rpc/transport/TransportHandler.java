// Stand-in for the RPC SDK's TransportHandler contract (outside code): a handler registered with the RPC context.
package com.bytedance.rpc.transport;

public interface TransportHandler {
}
