// Stand-in for the RPC SDK's RpcExtras (outside code): extra values carried by one request.
package com.bytedance.rpc.extra;

public class RpcExtras {
}
