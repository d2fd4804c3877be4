package com.bytedance.rpc.rxjava;

import com.bytedance.rpc.RpcMarker;

/**
 * Carries no state; only its type signals the RxJava 1 path.
 */
public class RxJava1CallAdapter implements RpcMarker {
    //Do nothing. just a marker to mark that this request is in RxJava mode
    RxJava1CallAdapter() {
    }
}
