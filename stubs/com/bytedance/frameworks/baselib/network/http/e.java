// Stand-in for the ttnet common-parameter hook (outside code): a registered provider adds the common query parameters; by default the AppLog common parameters are used.
package com.bytedance.frameworks.baselib.network.http;

import java.util.Map;

public class e {
    /** The host's HTTP config handed to the network kernel at start; it has no members here. */
    public interface f {
    }

    /** The host's share-cookie provider: the cookies a request to a shared host carries. */
    public interface h {
        java.util.List<String> getShareCookie(android.webkit.CookieManager cookieManager, com.bytedance.frameworks.baselib.network.http.impl.a cookieHandler, java.net.URI uri);

        java.util.List<String> getShareCookieHostList(String domain);
    }

    /** The host's request hook: adds common parameters, signs URLs and hears of each request's end. */
    public interface b<T> {
        void a(String url, long sequence, T info);

        void a(String url, Throwable throwable, long sequence, T info);

        String a(String url, boolean enReqTokenParam);

        String a(String url, boolean addCommonParams, Object... objects);

        void a(Map<String, String> commonParams, boolean enReqTokenParam);

        void a();

        Map<String, String> a(int type);
    }

    /** The host's request monitor: told of each failed and each finished request. */
    public interface i<T> {
        void a(long startTs, long endTs, String requestType, String api, T requestInfo, Throwable throwable);

        void a(long startTs, long endTs, String requestType, String api, T requestInfo);
    }

    private static volatile h sShareCookieProvider;

    /** Registers the host's share-cookie provider. */
    public static void a(h provider) {
        sShareCookieProvider = provider;
    }

    public static h getShareCookieProvider() {
        return sShareCookieProvider;
    }

    public interface CommonParamsProvider {
        void putCommonParams(Map<String, String> params, boolean isNeedL0);
    }

    private static volatile CommonParamsProvider sProvider;

    public static void a(CommonParamsProvider provider) {
        sProvider = provider;
    }

    /** Adds the common parameters to params through the registered provider, else from NetUtil. */
    public static void a(Map<String, String> params, boolean isNeedL0) {
        if (params == null) return;
        CommonParamsProvider provider = sProvider;
        if (provider != null) {
            provider.putCommonParams(params, isNeedL0);
        } else {
            com.ss.android.common.applog.NetUtil.putCommonParams(params, isNeedL0);
        }
    }
}
