// Stand-in for the APM 6 event sampling config contract (outside code): a marker the registry files the service under.
package com.bytedance.apm6.event.sampling;

public interface EventSamplingConfig {
}
