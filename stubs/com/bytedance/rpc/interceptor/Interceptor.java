// Stand-in for the RPC SDK's Interceptor contract (outside code): a request interceptor registered with the RPC context.
package com.bytedance.rpc.interceptor;

public interface Interceptor {
}
