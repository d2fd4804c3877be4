/*
 * Mutable ad record implementing DownloadActionCallback, filled either through AdModelBuilder or
 * by fromJson. Plain getters read the protected fields directly, and the two interface setters
 * plus setDownloadUrl change them in place. toJson and fromJson carry only nine fields: id, tag,
 * download id and URL, app name, package, log extra, label and version code. A round trip
 * therefore drops web URL and title, category, source, the two JSON objects, extraData and both
 * flags. extraData, extraJson and dataJson have no setter here, so they keep their initial values.
 */
package com.ss.android.downloadad.api.model;

import com.ss.android.download.api.listener.DownloadActionCallback;

import org.json.JSONObject;

public class AdModel implements DownloadActionCallback {
    protected String appName;
    protected String packageName;
    protected String downloadUrl;
    protected String logExtra;
    protected String webUrl;
    protected String webTitle;
    protected String category;
    protected String source;
    protected int versionCode;
    /**
     * transient only affects Java serialization, and toJson never writes this field, so it is lost
     * both ways.
     */
    protected transient Object extraData;
    protected JSONObject extraJson;
    protected JSONObject dataJson;
    /**
     * Defaults to true and fromJson never reads it, so a parsed model always reports true while
     * adEnabled always parses back as false.
     */
    protected boolean enableDownloadUi = true;
    protected boolean adEnabled;
    protected String adLabel;
    /**
     * id, tag and downloadId have getters and JSON keys but no builder setter; within this class
     * only fromJson assigns them.
     */
    protected long id;
    protected String tag;
    protected int downloadId;

    @Override
    public String getAdLabel() {
        return adLabel;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getLogExtra() {
        return logExtra;
    }

    @Override
    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public String getWebTitle() {
        return webTitle;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public Object getExtraData() {
        return extraData;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public boolean isEnableDownloadUi() {
        return enableDownloadUi;
    }

    @Override
    public boolean isAdEnabled() {
        return adEnabled;
    }

    @Override
    public JSONObject getExtraJson() {
        return extraJson;
    }

    @Override
    public JSONObject getDataJson() {
        return dataJson;
    }

    @Override
    public void setVersionCode(int code) {
        versionCode = code;
    }

    /**
     * The parameter is named id, but the value goes to adLabel, the same field
     * AdModelBuilder.setAdLabel fills.
     */
    @Override
    public void setAdLabel(String id) {
        adLabel = id;
    }

    public long getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadUrl(String url) {
        downloadUrl = url;
    }

    /**
     * On Android's org.json a null value removes the key, so unset strings are simply absent. For
     * example, a model with only appName set yields id 0, download_id 0, version_code 0 and
     * app_name. The exception is swallowed, so the object is returned with whatever keys were put
     * before any failure.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id).put("tag", tag).put("download_id", downloadId).put("download_url", downloadUrl)
                    .put("app_name", appName).put("package_name", packageName).put("log_extra", logExtra)
                    .put("ad_label", adLabel).put("version_code", versionCode);
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }

    /**
     * A missing string key becomes null through the null fallback, and a missing number becomes 0.
     * So fromJson(toJson(m)) restores exactly the nine fields toJson writes. json itself must be
     * non-null.
     */
    public static AdModel fromJson(JSONObject json) {
        AdModel model = new AdModel();
        model.id = json.optLong("id");
        model.tag = json.optString("tag", null);
        model.downloadId = json.optInt("download_id");
        model.downloadUrl = json.optString("download_url", null);
        model.appName = json.optString("app_name", null);
        model.packageName = json.optString("package_name", null);
        model.logExtra = json.optString("log_extra", null);
        model.adLabel = json.optString("ad_label", null);
        model.versionCode = json.optInt("version_code");
        return model;
    }

    /**
     * Each builder wraps one AdModel created up front, and every setter writes straight into it.
     * build returns that same instance, so setters called after build still change the returned
     * model, and repeated build calls share it.
     */
    public static final class AdModelBuilder {
        AdModel model = new AdModel();

        public AdModelBuilder setAppName(String value) {
            model.appName = value;
            return this;
        }

        public AdModelBuilder setPackageName(String value) {
            model.packageName = value;
            return this;
        }

        public AdModelBuilder setLogExtra(String value) {
            model.logExtra = value;
            return this;
        }

        public AdModelBuilder setWebUrl(String value) {
            model.webUrl = value;
            return this;
        }

        public AdModelBuilder setWebTitle(String value) {
            model.webTitle = value;
            return this;
        }

        public AdModelBuilder setCategory(String value) {
            model.category = value;
            return this;
        }

        public AdModelBuilder setSource(String value) {
            model.source = value;
            return this;
        }

        public AdModelBuilder setVersionCode(int value) {
            model.versionCode = value;
            return this;
        }

        public AdModelBuilder setEnableDownloadUi(boolean value) {
            model.enableDownloadUi = value;
            return this;
        }

        public AdModelBuilder setAdEnabled(boolean value) {
            model.adEnabled = value;
            return this;
        }

        public AdModelBuilder setAdLabel(String value) {
            model.adLabel = value;
            return this;
        }

        public AdModel build() {
            return model;
        }

        /**
         * This and every other ignoreLegacy method here discard their argument and return the
         * builder, leaving the model untouched.
         */
        @Deprecated
        public AdModelBuilder ignoreLegacyExtra(String data) {
            return this;
        }

        @Deprecated
        public AdModelBuilder ignoreLegacyJson(String data) {
            return this;
        }

        @Deprecated
        public AdModelBuilder ignoreLegacyPath(String data) {
            return this;
        }

        @Deprecated
        public AdModelBuilder ignoreLegacyId(String data) {
            return this;
        }

        @Deprecated
        public AdModelBuilder ignoreLegacyLabel(String data) {
            return this;
        }

        @Deprecated
        public AdModelBuilder ignoreLegacyTag(String data) {
            return this;
        }

        @Deprecated
        public AdModelBuilder ignoreLegacyTitle(String data) {
            return this;
        }

        @Deprecated
        public AdModelBuilder ignoreLegacyCode(String data) {
            return this;
        }

        @Deprecated
        public AdModelBuilder ignoreLegacyName(String data) {
            return this;
        }

        @Deprecated
        public AdModelBuilder ignoreLegacyUrl(String url) {
            return this;
        }

        @Deprecated
        public AdModelBuilder ignoreLegacyFlag(boolean flag) {
            return this;
        }
    }
}
