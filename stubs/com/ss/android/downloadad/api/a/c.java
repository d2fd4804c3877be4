// Stand-in for the app-download SDK's ad download model (outside code): the app download of one ad, built by its builder (nested class a).
package com.ss.android.downloadad.api.a;

import org.json.JSONObject;

/**
 * An ad's download model filled by nested builder a, whose setters return the builder; the
 * overloads of a(...) are told apart by argument type (long id, boolean isAd, String logExtra).
 * a() with no arguments returns the same instance, so later setter calls still change it.
 */
public class c implements com.ss.android.download.api.b.c {
    private long id;
    private boolean isAd;
    private String logExtra;
    private String downloadUrl;
    private String packageName;
    private String appName;
    private JSONObject extra;
    private String filePath;
    private boolean showNotification;
    private String iconUrl;
    private String sourceName;
    private String mimeType;
    private long extraValue;
    private int modelType;
    private java.util.Map<String, String> headers;
    private com.ss.android.download.api.model.a deepLink;

    @Override
    public long getId() { return id; }

    @Override
    public String getDownloadUrl() { return downloadUrl; }

    @Override
    public String getPackageName() { return packageName; }

    public String getAppName() { return appName; }

    public String getLogExtra() { return logExtra; }

    public String getFilePath() { return filePath; }

    public com.ss.android.download.api.model.a getDeepLink() { return deepLink; }

    public java.util.Map<String, String> getHeaders() { return headers; }

    public static class a {
        private final c m = new c();

        public a a(long id) { m.id = id; return this; }

        public a a(boolean isAd) { m.isAd = isAd; return this; }

        public a a(String logExtra) { m.logExtra = logExtra; return this; }

        public a d(String downloadUrl) { m.downloadUrl = downloadUrl; return this; }

        public a b(String packageName) { m.packageName = packageName; return this; }

        public a e(String appName) { m.appName = appName; return this; }

        public a a(JSONObject extra) { m.extra = extra; return this; }

        public a g(String filePath) { m.filePath = filePath; return this; }

        public a b(boolean showNotification) { m.showNotification = showNotification; return this; }

        public a c(String iconUrl) { m.iconUrl = iconUrl; return this; }

        public a h(String sourceName) { m.sourceName = sourceName; return this; }

        public a f(String mimeType) { m.mimeType = mimeType; return this; }

        public a b(long extraValue) { m.extraValue = extraValue; return this; }

        public a a(int modelType) { m.modelType = modelType; return this; }

        public a a(java.util.Map<String, String> headers) { m.headers = headers; return this; }

        public a a(com.ss.android.download.api.model.a deepLink) { m.deepLink = deepLink; return this; }

        public c a() { return m; }
    }
}
