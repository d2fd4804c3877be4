// Stand-in for the APM 6 service provider contract (outside code): makes a service when the registry is asked for it.
package com.bytedance.apm6.service;

public interface ServiceProvider2 {
    Object provide();
}
