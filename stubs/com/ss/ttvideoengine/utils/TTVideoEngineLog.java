// Stand-in for the video engine's log switch (outside code): keeps whether the engine's log is on and at which level.
package com.ss.ttvideoengine.utils;

public final class TTVideoEngineLog {
    private static int enabled;
    private static int level;

    private TTVideoEngineLog() {
    }

    public static void turnOn(int on, int logLevel) {
        enabled = on;
        level = logLevel;
    }
}
