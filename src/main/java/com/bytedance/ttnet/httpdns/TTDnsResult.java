/*
 * Holds one DNS answer: the ret, source and cache_source codes plus the address list, stored as
 * given and left publicly writable.
 */
package com.bytedance.ttnet.httpdns;

import java.util.List;

public class TTDnsResult {
    public int ret;
    public int source;
    public int cache_source;
    public List<String> iplist;

    public TTDnsResult(int ret, int source, int cache_source, List<String> iplist) {
        this.ret = ret;
        this.source = source;
        this.cache_source = cache_source;
        this.iplist = iplist;
    }
}
