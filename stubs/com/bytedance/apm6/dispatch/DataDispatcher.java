// Stand-in for the APM 6 data dispatcher (outside code): keeps the consumers; no data is collected here to hand them.
package com.bytedance.apm6.dispatch;

import com.bytedance.apm6.consumer.slardar.SlardarConsumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataDispatcher {
    private static final List<SlardarConsumer> CONSUMERS = new CopyOnWriteArrayList<>();

    public static void addConsumer(SlardarConsumer consumer) {
        CONSUMERS.add(consumer);
    }
}
