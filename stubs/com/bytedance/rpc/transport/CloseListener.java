// Stand-in for the RPC SDK's CloseListener (outside code): told when an answer body's stream is closed.
package com.bytedance.rpc.transport;

public interface CloseListener {
    void onClose();
}
