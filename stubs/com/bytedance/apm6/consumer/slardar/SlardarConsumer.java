// Stand-in for the APM 6 Slardar consumer (outside code): uploads nothing and fetches no config.
package com.bytedance.apm6.consumer.slardar;

public class SlardarConsumer {
    private static final SlardarConsumer INSTANCE = new SlardarConsumer();

    public static SlardarConsumer getInstance() {
        return INSTANCE;
    }
}
