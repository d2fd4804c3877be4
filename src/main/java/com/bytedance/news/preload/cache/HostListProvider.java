package com.bytedance.news.preload.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * The host list used when the config gives no HostSource: no restriction, every http(s) host.
 */
class HostListProvider implements HostSource {
    @Override
    public List<String> getHosts() {
        return new ArrayList<>();
    }
}
