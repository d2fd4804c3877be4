/*
 * A data holder implementing DownloadActionCallback. It is created either empty through the public
 * constructor or from a ModelBuilder whose public fields are copied one to one. Some fields are
 * exposed under different interface names. The version code, package name and JSON getters return
 * fixed zero or null values, and the matching setters discard their input.
 */
package com.ss.android.download.api.listener;

import org.json.JSONObject;

@Deprecated
public class DownloadEventModel implements DownloadActionCallback {

    private String adId;

    private String downloadUrl;

    private String eventTag;

    private String extra;

    private String logExtra;

    private String modelType;

    private String packageName;

    private String tag;

    private String url;

    private String labelType;

    private String category;

    private String title;

    private Object extraObject;

    private boolean enabled;

    private boolean supportAd;

    private boolean forceRedirect;

    private boolean fromPreferred;

    /**
     * A mutable builder: assign its public fields directly, then call build(), which copies them
     * into a new model. Reassigning builder fields afterwards does not change models already
     * built.
     */
    public static final class ModelBuilder {

        public String eventTag;

        public String adId;

        public String url;

        public String packageName;

        public String logExtra;

        public String extra;

        public String tag;

        public String modelType;

        public String title;

        public String category;

        public String labelType;

        public String downloadUrl;

        public Object extraObject;

        public boolean enabled;

        public boolean supportAd;

        public boolean fromPreferred;

        public boolean forceRedirect;


        /**
         * Each call creates a separate model, so one builder can produce several.
         */
        public DownloadEventModel build() {
            return new DownloadEventModel(this);
        }
    }

    private DownloadEventModel(ModelBuilder builder) {
        adId = builder.adId;
        downloadUrl = builder.downloadUrl;
        eventTag = builder.eventTag;
        extra = builder.extra;
        logExtra = builder.logExtra;
        modelType = builder.modelType;
        url = builder.url;
        packageName = builder.packageName;
        tag = builder.tag;
        extraObject = builder.extraObject;
        supportAd = builder.supportAd;
        forceRedirect = builder.forceRedirect;
        fromPreferred = builder.fromPreferred;
        category = builder.category;
        labelType= builder.labelType;
        title = builder.title;
        enabled = builder.enabled;
    }

    public DownloadEventModel() {}

    /**
     * Getter-to-field mapping: title for the ad label, adId for the app name, url for the web URL,
     * modelType for the category, extra for the web title, and eventTag for the source.
     */
    @Override
    public String getAdLabel() {
        return title;
    }

    @Override
    public String getAppName() {
        return adId;
    }

    @Override
    public String getWebUrl() {
        return url;
    }

    @Override
    public String getCategory() {
        return modelType;
    }

    @Override
    public String getLogExtra() {
        return logExtra;
    }

    @Override
    public String getWebTitle() {
        return extra;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getSource() {
        return eventTag;
    }

    @Override
    public Object getExtraData() {
        return extraObject;
    }

    /**
     * enabled backs isEnableDownloadUi and supportAd backs isAdEnabled, while forceRedirect and
     * fromPreferred are only copied from the builder.
     */
    @Override
    public boolean isEnableDownloadUi() {
        return enabled;
    }

    @Override
    public boolean isAdEnabled() {
        return supportAd;
    }

    @Override
    public int getVersionCode() {
        return 0;
    }

    @Override
    public void setVersionCode(int versionCode) {}

    @Override
    public JSONObject getExtraJson() {
        return null;
    }

    @Override
    public void setAdLabel(String mEncryptedTag) {}

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public JSONObject getDataJson() {
        return null;
    }
}
