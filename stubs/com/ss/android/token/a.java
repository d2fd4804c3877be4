// Stand-in for the account token config (outside code): refresh interval, switch and the session host list.
package com.ss.android.token;

import java.util.ArrayList;
import java.util.List;

public class a {
    private long intervalMs;
    private boolean enabled;
    private List<String> hosts = new ArrayList<>();

    public a a(long intervalMs) {
        this.intervalMs = intervalMs;
        return this;
    }

    public a a(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public a a(List<String> hosts) {
        this.hosts = hosts == null ? new ArrayList<String>() : hosts;
        return this;
    }

    public long getIntervalMs() {
        return intervalMs;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<String> getHosts() {
        return hosts;
    }
}
