/*
 * Declares no methods, so implementing it adds only the RpcMarker type to a class.
 */
package com.bytedance.rpc;

public interface RpcMarker {
}
