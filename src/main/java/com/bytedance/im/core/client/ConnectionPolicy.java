/*
 * Mutable connection settings defaulting to a 120 s heartbeat, 3 retries and a 300 s timeout.
 */
package com.bytedance.im.core.client;

public class ConnectionPolicy {
    public int heartbeatIntervalSec = 120;
    public int retryCount = 3;
    public int timeoutSec = 300;
}
