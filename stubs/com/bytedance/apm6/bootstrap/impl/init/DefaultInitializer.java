// Stand-in for the APM 6 default initializer (outside code): initializes no engine.
package com.bytedance.apm6.bootstrap.impl.init;

public class DefaultInitializer {
    private static final DefaultInitializer INSTANCE = new DefaultInitializer();

    public static DefaultInitializer getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
