// Stand-in for the RPC SDK's RpcSerializer contract (outside code): turns a request body into the part that is sent.
package com.bytedance.rpc.serialize;

public interface RpcSerializer {
    RequestPart serialize() throws Exception;
}
