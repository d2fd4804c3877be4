package com.bytedance.news.preload.cache;

import java.util.List;

/**
 * Gives the hosts whose pages may be preloaded (an empty list allows every host).
 */
public interface HostSource {
    List<String> getHosts();
}
