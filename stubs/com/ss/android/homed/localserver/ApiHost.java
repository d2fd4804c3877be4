// Stand-in for the app's backend address (outside code): the API-host setting; when the system property homed.api.host names a base (http://127.0.0.1:PORT), every request the network stand-ins send goes there, path and query kept.
package com.ss.android.homed.localserver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The hosts the code names (the request layer's API host, the settings host, the monitoring
 * hosts...) stay as they are in the code; this setting redirects them at the transport: the
 * shared OkHttp client of the network stand-ins rewrites scheme, host and port to the base the
 * setting names. Unset, requests go where the code sends them.
 */
public final class ApiHost {
    /** The setting: the base url of the backend, e.g. http://127.0.0.1:8080. */
    public static final String PROPERTY = "homed.api.host";

    private static volatile OkHttpClient sClient;

    private ApiHost() {
    }

    /** The base the setting names, or null when it is unset. */
    public static HttpUrl base() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    /**
     * Sets the setting. Clients that the network stand-ins do not make (the JDK's own connections,
     * OkHttp clients the app builds itself) are sent to the same base as their proxy, so no request
     * leaves this machine either.
     */
    public static void set(String baseUrl) {
        System.setProperty(PROPERTY, baseUrl);
        final HttpUrl base = HttpUrl.parse(baseUrl);
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (uri.getHost() == null || isLocal(uri.getHost())) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(base.host(), base.port())));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** The url with scheme, host and port taken from the setting (unchanged when unset or local). */
    public static HttpUrl redirect(HttpUrl url) {
        HttpUrl base = base();
        if (base == null || url == null || isLocal(url.host())) {
            return url;
        }
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /** The same for a url in text; text that is not an http(s) url is returned as it is. */
    public static String redirect(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null || base() == null ? url : redirect(parsed).toString();
    }

    private static boolean isLocal(String host) {
        return host.equals("localhost") || host.startsWith("127.") || host.equals("::1") || host.equals("[::1]");
    }

    /** Rewrites each request of a client to the setting's host. */
    public static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            HttpUrl target = redirect(request.url());
            return chain.proceed(target == request.url() ? request : request.newBuilder().url(target).build());
        }
    };

    /** The OkHttp client the network stand-ins share; derive others from it with newBuilder(). */
    public static OkHttpClient client() {
        if (sClient == null) {
            synchronized (ApiHost.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient.Builder().addInterceptor(INTERCEPTOR).build();
                }
            }
        }
        return sClient;
    }
}
