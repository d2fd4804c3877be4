// Stand-in for the ies jsbridge2 handler-registration listener (outside code): told the name of each registered handler.
package com.bytedance.ies.web.jsbridge2;

public interface HandlerRegisterListener {
    void onHandlerRegistered(String name);
}
