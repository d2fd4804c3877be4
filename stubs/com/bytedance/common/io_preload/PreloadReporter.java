// Stand-in for the IO preload library's reporter contract (outside code): receives the engine's warnings.
package com.bytedance.common.io_preload;

public interface PreloadReporter {
    void reportError(int code, String message);
}
