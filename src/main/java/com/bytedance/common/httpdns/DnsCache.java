package com.bytedance.common.httpdns;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The HTTP DNS answers by host, the network they are resolved on, and the hosts still being
 * resolved.
 */
public class DnsCache {
    private final Map<String, DnsRecord> records = new ConcurrentHashMap<>();
    private final Set<String> resolving = ConcurrentHashMap.newKeySet();
    private volatile String networkKey = "";

    public String currentNetworkKey() {
        return networkKey;
    }

    public int size() {
        return records.size();
    }

    public void put(String host, DnsRecord record) {
        records.put(host, record);
    }

    /** The host's lookup has ended; it is no longer being resolved. */
    public void onResolved(String host) {
        resolving.remove(host);
    }
}
