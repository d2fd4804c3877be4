// Stand-in for the retrofit2 Retrofit (outside code): builds annotated service interfaces whose calls run through OkHttp.
package com.bytedance.retrofit2;

import com.bytedance.frameworks.baselib.network.http.DisLikeData;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.HeaderMap;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public final class Retrofit {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static volatile OkHttpClient sClient;

    private final String baseUrl;
    private final List<Interceptor> interceptors;

    public Retrofit(String baseUrl, List<Interceptor> interceptors) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
        this.interceptors = interceptors == null ? new CopyOnWriteArrayList<Interceptor>() : interceptors;
    }

    public String baseUrl() {
        return baseUrl;
    }

    static OkHttpClient client() {
        if (sClient == null) {
            synchronized (Retrofit.class) {
                if (sClient == null) sClient = com.ss.android.homed.localserver.ApiHost.client();
            }
        }
        return sClient;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        // No check is made here: any interface and any method gets a proxy, and a method without a
        // request annotation sends GET to the base URL, while Retrofit throws
        // IllegalArgumentException for a non-interface or an unannotated method.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return new SsCall<Object>(Retrofit.this, method, args == null ? new Object[0] : args);
            }
        });
    }

    /** Builds the request a service method describes. */
    Request buildRequest(Method method, Object[] args) throws IOException {
        String httpMethod = method.isAnnotationPresent(POST.class) ? "POST" : "GET";
        com.bytedance.retrofit2.http.HTTP http = method.getAnnotation(com.bytedance.retrofit2.http.HTTP.class);
        if (http != null && !http.method().startsWith("{")) {
            httpMethod = http.method();
        }
        String relative = null;
        if (method.getAnnotation(GET.class) != null && !method.getAnnotation(GET.class).value().isEmpty()) {
            relative = method.getAnnotation(GET.class).value();
        }
        if (method.getAnnotation(POST.class) != null && !method.getAnnotation(POST.class).value().isEmpty()) {
            relative = method.getAnnotation(POST.class).value();
        }
        List<Header> headers = new ArrayList<>();
        com.bytedance.retrofit2.http.Headers fixed = method.getAnnotation(com.bytedance.retrofit2.http.Headers.class);
        if (fixed != null) {
            for (String h : fixed.value()) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.add(new Header(h.substring(0, colon).trim(), h.substring(colon + 1).trim()));
            }
        }
        Map<?, ?> query = null;
        Map<?, ?> fields = null;
        Map<?, ?> parts = null;
        TypedOutput body = null;
        Object extra = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length && i < args.length; i++) {
            Object arg = args[i];
            for (Annotation a : annotations[i]) {
                if (a instanceof com.bytedance.retrofit2.http.Method && arg != null) {
                    httpMethod = String.valueOf(arg).toUpperCase(java.util.Locale.ROOT);
                } else if (a instanceof Url) {
                    relative = arg == null ? null : String.valueOf(arg);
                } else if (a instanceof HeaderMap && arg != null) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                        headers.add(new Header(String.valueOf(e.getKey()), String.valueOf(e.getValue())));
                    }
                } else if (a instanceof HeaderList && arg != null) {
                    for (Object h : (List<?>) arg) {
                        if (h instanceof Header) headers.add((Header) h);
                    }
                } else if (a instanceof QueryMap) {
                    query = (Map<?, ?>) arg;
                } else if (a instanceof FieldMap) {
                    fields = (Map<?, ?>) arg;
                } else if (a instanceof PartMap) {
                    parts = (Map<?, ?>) arg;
                } else if (a instanceof Body) {
                    body = (TypedOutput) arg;
                } else if (a instanceof ExtraInfo) {
                    extra = arg;
                }
            }
        }
        String url = resolve(relative);
        if (query != null && !query.isEmpty()) {
            StringBuilder sb = new StringBuilder(url);
            char sep = url.indexOf('?') >= 0 ? '&' : '?';
            for (Map.Entry<?, ?> e : query.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) continue;
                sb.append(sep).append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                sep = '&';
            }
            url = sb.toString();
        }
        if (fields != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<?, ?> e : fields.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) continue;
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            body = new TypedByteArray("application/x-www-form-urlencoded; charset=UTF-8", sb.toString().getBytes(UTF8));
        }
        if (parts != null) {
            body = new MultipartOutput((Map<?, ?>) parts);
        }
        return new Request(httpMethod, url, headers, body, extra);
    }

    private String resolve(String relative) {
        if (relative == null || relative.isEmpty()) return baseUrl;
        if (relative.startsWith("http://") || relative.startsWith("https://")) return relative;
        HttpUrl base = HttpUrl.parse(baseUrl);
        if (base != null) {
            HttpUrl resolved = base.resolve(relative);
            if (resolved != null) return resolved.toString();
        }
        return baseUrl + relative;
    }

    /** Runs the interceptors in order, then sends the request. */
    SsResponse<?> proceed(final int index, final Request request, final Type bodyType) throws Exception {
        if (index < interceptors.size()) {
            return interceptors.get(index).intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return request;
                }

                @Override
                public SsResponse<?> proceed(Request next) throws Exception {
                    return Retrofit.this.proceed(index + 1, next, bodyType);
                }
            });
        }
        return send(request, bodyType);
    }

    private SsResponse<?> send(Request request, Type bodyType) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Header h : request.getHeaders()) {
            if (h.getName() != null && h.getValue() != null) builder.addHeader(h.getName(), h.getValue());
        }
        if (!"GET".equals(request.getMethod()) && !"HEAD".equals(request.getMethod())) {
            TypedOutput out = request.getBody();
            byte[] bytes = new byte[0];
            String mime = null;
            if (out != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                out.writeTo(bos);
                bytes = bos.toByteArray();
                mime = out.mimeType();
            }
            builder.method(request.getMethod(), RequestBody.create(bytes, mime == null ? null : MediaType.parse(mime)));
        }
        OkHttpClient client = client();
        Object extra = request.getExtraInfo();
        if (extra instanceof DisLikeData) {
            DisLikeData context = (DisLikeData) extra;
            OkHttpClient.Builder custom = client.newBuilder();
            if (!context.followRedirectInternal) {
                custom.followRedirects(false).followSslRedirects(false);
            }
            if (context.timeout_connect > 0) {
                custom.connectTimeout(context.timeout_connect, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            client = custom.build();
        }
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            List<Header> headers = new ArrayList<>();
            for (String name : response.headers().names()) {
                for (String value : response.headers(name)) headers.add(new Header(name, value));
            }
            byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
            String contentType = response.header("Content-Type");
            TypedByteArray input = new TypedByteArray(contentType, bytes);
            Response raw = new Response(response.request().url().toString(), response.code(), response.message(), headers, input);
            raw.setExtraInfo(extra);
            Object body;
            if (bodyType == TypedInput.class || bodyType == TypedByteArray.class) {
                body = input;
            } else {
                body = new String(bytes, UTF8);
            }
            // Every answer, 4xx and 5xx included, comes back through SsResponse.success with its
            // body read, while Retrofit returns an error response with a null body for status
            // codes outside 200 to 299.
            return SsResponse.success(body, raw);
        }
    }

    static Type bodyType(Method method) {
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) return ((ParameterizedType) arg).getRawType();
            return arg;
        }
        return String.class;
    }

    /** A multipart/form-data body made of the given parts. */
    private static final class MultipartOutput implements TypedOutput {
        private final MultipartBody body;

        MultipartOutput(Map<?, ?> parts) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<?, ?> e : parts.entrySet()) {
                if (e.getKey() == null || !(e.getValue() instanceof TypedOutput)) continue;
                final TypedOutput part = (TypedOutput) e.getValue();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                try {
                    part.writeTo(bos);
                } catch (IOException ignored) {
                    continue;
                }
                RequestBody rb = RequestBody.create(bos.toByteArray(), MediaType.parse(part.mimeType()));
                builder.addFormDataPart(String.valueOf(e.getKey()), part.fileName(), rb);
            }
            this.body = builder.build();
        }

        @Override
        public String fileName() {
            return null;
        }

        @Override
        public String mimeType() {
            MediaType type = body.contentType();
            return type == null ? null : type.toString();
        }

        @Override
        public long length() {
            try {
                return body.contentLength();
            } catch (IOException e) {
                return -1;
            }
        }

        @Override
        public void writeTo(java.io.OutputStream out) throws IOException {
            okio.Buffer buffer = new okio.Buffer();
            body.writeTo(buffer);
            buffer.copyTo(out, 0, buffer.size());
        }
    }
}
