// Stand-in for the ttnet RetrofitUtils (outside code): one Retrofit per base url, sharing the added interceptors.
package com.bytedance.ttnet.utils;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.intercept.Interceptor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RetrofitUtils {
    private static final List<Interceptor> sInterceptors = new CopyOnWriteArrayList<>();
    private static final Map<String, Retrofit> sRetrofits = new ConcurrentHashMap<>();

    public static void addInterceptor(Interceptor interceptor) {
        if (interceptor != null && !sInterceptors.contains(interceptor)) {
            sInterceptors.add(interceptor);
        }
    }

    public static void removeInterceptor(Interceptor interceptor) {
        sInterceptors.remove(interceptor);
    }

    public static Retrofit getSsRetrofit(String baseUrl) {
        String key = baseUrl == null ? "" : baseUrl;
        Retrofit retrofit = sRetrofits.get(key);
        if (retrofit == null) {
            retrofit = new Retrofit(key, sInterceptors);
            sRetrofits.put(key, retrofit);
        }
        return retrofit;
    }

    /** A Retrofit for the base url with the given interceptors after the shared ones (the converter factory adds none). */
    public static Retrofit createSsRetrofit(String baseUrl, List<Interceptor> interceptors, com.bytedance.retrofit2.Converter.Factory factory) {
        List<Interceptor> all = new CopyOnWriteArrayList<>(sInterceptors);
        if (interceptors != null) {
            all.addAll(interceptors);
        }
        return new Retrofit(baseUrl == null ? "" : baseUrl, all);
    }

    public static <S> S createSsService(String baseUrl, Class<S> service) {
        if (baseUrl == null || service == null) return null;
        return getSsRetrofit(baseUrl).create(service);
    }

    /** The value of the first header named name (any case), or null. */
    public static String getHeaderValueIgnoreCase(List<com.bytedance.retrofit2.client.Header> headers, String name) {
        if (headers == null || name == null) {
            return null;
        }
        for (com.bytedance.retrofit2.client.Header header : headers) {
            if (name.equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }
        return null;
    }
}
