// Stand-in for the app-download SDK's ad download model (outside code): the app download of one ad, built by its builder.
package com.ss.android.downloadad.api.a;

import org.json.JSONObject;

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

    public static Builder a() {
        return new Builder();
    }

    @Override
    public long getId() { return id; }

    @Override
    public String getDownloadUrl() { return downloadUrl; }

    @Override
    public String getPackageName() { return packageName; }

    public String getAppName() { return appName; }

    public String getLogExtra() { return logExtra; }

    public String getFilePath() { return filePath; }

    public static class Builder {
        private final c m = new c();

        public Builder a(long id) { m.id = id; return this; }

        public Builder a(boolean isAd) { m.isAd = isAd; return this; }

        public Builder a(String logExtra) { m.logExtra = logExtra; return this; }

        public Builder d(String downloadUrl) { m.downloadUrl = downloadUrl; return this; }

        public Builder b(String packageName) { m.packageName = packageName; return this; }

        public Builder e(String appName) { m.appName = appName; return this; }

        public Builder a(JSONObject extra) { m.extra = extra; return this; }

        public Builder g(String filePath) { m.filePath = filePath; return this; }

        public Builder b(boolean showNotification) { m.showNotification = showNotification; return this; }

        public c a() { return m; }
    }
}
