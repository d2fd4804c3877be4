// Stand-in for the Lynx engine's bridge callback (outside code): receives results
package com.lynx.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
