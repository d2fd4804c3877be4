// Stand-in for the RPC SDK's invoke interceptor (outside code): picks the call marker for a method's request.
package com.bytedance.rpc.interceptor;

import com.bytedance.rpc.RpcMarker;
import com.bytedance.rpc.RpcRequest;

public interface Interceptor2 extends Interceptor {
    RpcMarker invoke(Class rpcIntf, RpcRequest request);
}
