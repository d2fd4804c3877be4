// Stand-in for the RPC SDK's Filter contract (outside code): a request filter registered with the RPC context.
package com.bytedance.rpc.interceptor;

public interface Filter {
}
