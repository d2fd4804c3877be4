// Stand-in for the RPC SDK's ClassAdapterFactory (outside code): builds no reflective adapter for a
// class that is neither a Wire message nor an enum, so there is none (null).
package com.bytedance.rpc.adapter;

import com.squareup.wire.ProtoAdapter;

public class ClassAdapterFactory {
    public static ProtoAdapter<?> create(Class<?> type) {
        return null;
    }
}
