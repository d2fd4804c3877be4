package com.bytedance.common.httpdns;

/**
 * One host's DNS answer, kept with the network it was resolved on: either the HTTP DNS server's
 * answer text, or, when the server gave none, a fallback record for the host with its time to
 * live.
 */
public class DnsRecord {
    public final String response;
    public final String host;
    public final long ttl;
    public final String networkKey;
    public final long createTime;

    public DnsRecord(String response, String networkKey) {
        this.response = response;
        this.host = null;
        this.ttl = 0;
        this.networkKey = networkKey;
        this.createTime = System.currentTimeMillis();
    }

    public DnsRecord(String host, long ttl, String networkKey) {
        this.response = null;
        this.host = host;
        this.ttl = ttl;
        this.networkKey = networkKey;
        this.createTime = System.currentTimeMillis();
    }
}
