/*
 * Holds shared state for the video landing-page SDK in one eagerly created instance. Other SDK
 * code injects collaborators such as the controller, model, event tracker and listeners through
 * setters and reads them back later. Feature switches come from the settings JSON supplied by the
 * extra-param provider. The tracking methods add ad fields from the current model to the caller's
 * JSON before handing it to the tracker. Each switch, settings and tracking method first calls
 * PatchProxy.proxy and, when that reports isSupported, returns the proxy's result instead of
 * running its own body.
 */
package com.ss.android.videoweb.sdk.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.AdActionHandler;
import com.ss.android.videoweb.sdk.AppDownloadManager;
import com.ss.android.videoweb.sdk.DataSourceFactory;
import com.ss.android.videoweb.sdk.ImageLoader;
import com.ss.android.videoweb.sdk.VideoAdInfo;
import com.ss.android.videoweb.sdk.VideoWebAdListener;
import com.ss.android.videoweb.sdk.VideoWebCallback;
import com.ss.android.videoweb.sdk.VideoWebConfig;
import com.ss.android.videoweb.sdk.VideoWebController;
import com.ss.android.videoweb.sdk.VideoWebEventTracker;
import com.ss.android.videoweb.sdk.VideoWebStateListener;
import com.ss.android.videoweb.sdk.provider.ExtraParamProvider;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoWebManager {
    // Hotfix redirect; when a patch is installed, calls are routed through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built when the class loads, and the private constructor blocks any other instance, so every
     * caller of getInstance shares these fields.
     */
    private static final VideoWebManager instance = new VideoWebManager();
    private VideoWebEventTracker eventTracker;

    private VideoWebController controller;
    private VideoWebModel model;
    private VideoAdInfo adInfo;
    private VideoWebAdListener adListener;
    private ExtraParamProvider extraProvider;
    private boolean enabled;
    private VideoWebStateListener stateListener;
    private ImageLoader shareListener;
    private AdActionHandler dataLoader;
    private AppDownloadManager interactor;
    private String sourceTag;
    /**
     * A boxed Boolean, so setFlag(null) is accepted and getFlag can then return null instead of
     * false.
     */
    private Boolean flag = false;
    private Bitmap bitmap;
    /**
     * 300 × 1024 × 1024 = 314,572,800 bytes (300 MiB), which still fits in an int.
     */
    private int cacheSize = 300 * 1024 * 1024;
    private VideoWebConfig config;
    private VideoWebCallback callback = null;
    private DataSourceFactory dataSourceFactory;
    private String cacheDirectory;


    public static VideoWebManager getInstance(){
        return instance;
    }

    private VideoWebManager(){}

    public VideoWebEventTracker getEventTracker(){
        return  eventTracker;
    }

    public void setEventTracker(VideoWebEventTracker videoWebEventTrackerProvider){
        this.eventTracker = videoWebEventTrackerProvider;
    }

    public VideoWebController getController() {
        return controller;
    }

    public void setController(VideoWebController controller){
        this.controller = controller;
    }

    public VideoWebModel getModel(){
        return model;
    }

    public void setModel(VideoWebModel videoWebModel){
       this.model = videoWebModel;
    }

    public VideoAdInfo getAdInfo(){
        return adInfo;
    }

    public void setAdListener(VideoWebAdListener adListener) {
        this.adListener = adListener;
    }

    public VideoWebAdListener getAdListener(){
        return adListener;
    }

    public boolean isEnabled(){
        return this.enabled;
    }

    /**
     * Returns this so calls can be chained. The provider is queried again on every switch lookup,
     * so a replacement takes effect on the next check.
     */
    public VideoWebManager setExtraProvider(ExtraParamProvider extraParamProvider) {
        this.extraProvider = extraParamProvider;
        return this;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isTextureViewFixEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74680);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A missing key or a non-numeric value makes optInt return the default 0. Only the exact
        // value 1 turns the switch on.
        JSONObject jsonObject = getExtraJson();
        return jsonObject != null && jsonObject.optInt("textureView_fix_switch", 0) == 1;
    }

    public boolean isDestroyTextureViewFixEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74677);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        JSONObject jsonObject = getExtraJson();
        // Needs two conditions: API level 20 or lower, and the settings value 1. On API 21 and
        // above this is false whatever the JSON says.
        return Build.VERSION.SDK_INT <= 20 &&  jsonObject != null && jsonObject.optInt("destroy_textureView_fix_switch", 0) == 1;
    }

    public boolean isDestroyWhenRemoveTextureViewEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74676);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        JSONObject jsonObject = getExtraJson();
        return jsonObject != null && jsonObject.optInt("destroy_when_romove_textureview_switch", 0) == 1;
    }

    private JSONObject getExtraJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74682);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Without a provider this returns null. The switch methods then report false.
        return extraProvider != null ? extraProvider.getSettingsJson() : null;
    }

    /**
     * The model must be set before calling, because getLogExtra and getAdId are read from it.
     */
    public void trackLandingPageEvent(Context context,String label, String refer, JSONObject extra) {
        if (PatchProxy.proxy(new Object[]{context, label, refer, extra}, this, changeQuickRedirect, false, 74679).isSupported) {
            return;
        }
        // When extra is non-null it is the caller's object, and it is modified in place.
        if (extra == null) {
            extra = new JSONObject();
        }
        try {
            extra.put("refer", refer);
            extra.put("log_extra", model.getLogExtra());
            // A JSONException here is ignored, so the event is still sent with whichever fields
            // were added before the failure.
            extra.put("is_ad_event",1);
        } catch (JSONException e) {
        }
        // Goes through trackEvent with tag "detail_landingpage" and extValue 0. If no tracker is
        // set, the fields above have already been written into extra, but nothing is sent.
        trackEvent(context,"detail_landingpage", label, model.getAdId(), 0, extra);
    }

    public void trackEvent(Context context,String tag, String label, long ad_id, long extValue, JSONObject extra) {
        if (PatchProxy.proxy(new Object[]{context, tag, label, ad_id, extValue, extra}, this, changeQuickRedirect, false, 74675).isSupported) {
            return;
        }
        // With no tracker set, the call ends before extra is touched.
        if (eventTracker == null)
            return;
        if (extra == null) {
            extra = new JSONObject();
        }
        // Any existing ad_extra_data object is reused, so its other keys survive and only
        // is_immersive is added or overwritten.
        JSONObject oldExtra = extra.optJSONObject("ad_extra_data");
        if (oldExtra == null) {
            oldExtra = new JSONObject();
        }
        // If the model is null, the call on it throws inside this try. The Throwable catch then
        // logs the error, and the event is sent without is_immersive.
        try{
            oldExtra.put("is_immersive",(model.isImmersiveVideo()?1:0));
            extra.put("ad_extra_data",oldExtra);
        }catch(Throwable e){
            e.printStackTrace();
        }

        eventTracker.trackEvent(context,tag, label, ad_id, extValue, extra);
    }

    public void trackAdLabelEvent(String label,String tag) {
        if (PatchProxy.proxy(new Object[]{label, tag}, this, changeQuickRedirect, false, 74681).isSupported) {
            return;
        }
        if (eventTracker == null)
            return;
        VideoWebModel videoWebModel = model;
        // With no model, the id defaults to 0.
        long adId = 0;
        if (videoWebModel != null) {
            adId = videoWebModel.getAdId();
        }
        // The id and tag are joined as text with no separator. For example, id 123 and tag "show"
        // give "123show". A null tag gives "123null".
        eventTracker.onLabelEvent(label, adId + "" + tag);
    }

    public void setStateListener(VideoWebStateListener videoWebStateListener) {
        this.stateListener = videoWebStateListener;
    }

    public void setShareListener(ImageLoader shareListener) {
        this.shareListener = shareListener;
    }

    public ImageLoader getShareListener() {
        return shareListener;
    }

    public void setDataLoader(AdActionHandler dataLoader) {
        this.dataLoader = dataLoader;
    }

    public AdActionHandler getDataLoader() {
        return dataLoader;
    }

    public void setInteractor(AppDownloadManager interactor) {
        this.interactor = interactor;
    }

    public AppDownloadManager getInteractor() {
        return interactor;
    }

    public void setSourceTag(String tag) {
        this.sourceTag = tag;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }

    /**
     * Fixed at the value set in the field initializer, because there is no setter.
     */
    public int getCacheSize() {
        return cacheSize;
    }

    public VideoWebConfig getConfig() {
        return config;
    }

    public void setCallback(VideoWebCallback callback) {
        this.callback = callback;
    }

    public VideoWebCallback getCallback() {
        return callback;
    }

    public DataSourceFactory getDataSourceFactory() {
        return dataSourceFactory;
    }

    public void setDataSourceFactory(DataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    /** Directory of the engine's data-loader cache. */
    public String getCacheDirectory() {
        return cacheDirectory;
    }

    public void setCacheDirectory(String cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }
}
