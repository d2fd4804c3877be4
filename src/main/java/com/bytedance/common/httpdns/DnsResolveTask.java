/*
 * Resolves one host name through an HTTPS lookup service and stores the outcome in a shared
 * DnsCache. call() lets an executor run resolve(). resolve() queries serverHost's /q endpoint with
 * the host and app id and builds a DnsRecord from a 200 response body. On any other outcome it
 * falls back to a record built from the host and the configured ttl. Every run then offers the
 * record to the cache, which holds at most 100 hosts, and calls onResolved(host) on it.
 */
package com.bytedance.common.httpdns;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

public class DnsResolveTask implements Callable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String host;
    private final Context context;
    private final int appId;
    private final DnsCache cache;
    /**
     * Lifetime used only for the fallback record when the lookup yields no body.
     */
    private final long ttl;
    /**
     * Host name of the lookup service; the query is always sent to it over https.
     */
    private final String serverHost;

    DnsResolveTask(String host, Context context, int appId, DnsCache cache, long ttl, String serverHost) {
        this.host = host;
        this.context = context;
        this.appId = appId;
        this.cache = cache;
        this.ttl = ttl;
        this.serverHost = serverHost;
    }

    @Override
    public Object call() throws Exception {
        // Lets the task be submitted to an executor, whose Future then yields the DnsRecord.
        return resolve();
    }

    public DnsRecord resolve() {
        // When the patch proxy reports isSupported, its result is returned and the rest of the
        // method is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6544);
        if (result.isSupported) {
            return (DnsRecord) result.result;
        }

        DnsRecord dnsRecord = null;
        StringBuilder urlPath = new StringBuilder("https://");
        urlPath.append(serverHost).append("/q?").append("host=").append(host).append("&aid=").append(appId)
                .append("&p=android&tt-httpdns=1");
        String urlString = urlPath.toString();

        HttpURLConnection connection = null;
        BufferedReader reader = null;
        InputStream stream = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Tags traffic from this thread so system network statistics can attribute the
                // request; the call exists only from Ice Cream Sandwich on.
                TrafficStats.setThreadStatsTag(0xA005);
            }
            if (DnsLogger.isDebugEnabled()) {
                DnsLogger.debug("" + urlString);
            }
            connection = (HttpURLConnection) new URL(urlString).openConnection();
            // Connect and read each give up after 15 seconds; the resulting exception leads to the
            // fallback record.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() == 200) {
                stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                StringBuilder httpResult = new StringBuilder();
                String line;
                // Lines are appended without separators, so DnsRecord receives the whole body as
                // one line.
                while ((line = reader.readLine()) != null) {
                    httpResult.append(line);
                }
                DnsLogger.debug("resolve host: " + host + ", return: " + httpResult.toString());
                dnsRecord = new DnsRecord(httpResult.toString(), cache.currentNetworkKey());
            } else {
                DnsLogger.warn("response code is " + connection.getResponseCode() + " expect 200");
            }
        } catch (Exception se) {
            // Any failure, including timeouts, is only logged, and dnsRecord stays null.
            DnsLogger.debug("resolve fail: " + se);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (stream != null) {
                    stream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ie) {
                DnsLogger.logException(ie);
            }
        }

        // Fall back to a record built from the host and the default ttl
        if (dnsRecord == null) {
            // Reached on any non-200 status or exception, so this path still returns a record.
            dnsRecord = new DnsRecord(host, ttl, cache.currentNetworkKey());
        }

        // Caps the cache at 100 entries; at the cap the new record is still returned but not
        // stored.
        if (cache.size() < 100) {
            cache.put(host, dnsRecord);
        } else {
            DnsLogger.debug("the total number of hosts is exceed 100");
        }

        // Runs whether or not the record was stored, so the cache is told about every finished
        // lookup for this host.
        cache.onResolved(host);

        return dnsRecord;
    }
}
