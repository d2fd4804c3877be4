/*
 * Hosts an ad web page and drives a bottom download bar for it. Arguments built by BundleBuilder
 * are read in readArguments. When the inherited isFromAppAd flag holds, they are parsed into a
 * DownloadInfo2 and downloads go straight to downloader; otherwise they go through the handler
 * from getDownloadHandler and its optional dialog. The bar is registered under the key
 * downloadButton.hashCode() with one shared DownloadStatusListener in onResume, and released with
 * the same key in onPause. That listener updates the bar and, once a page download URL is stored,
 * forwards throttled progress to the web view's game download callback.
 */
package com.ss.android.adwebview.download;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ad.utils.FullscreenUtils;
import com.ss.android.adwebview.AdBaseBrowserFragment;
import com.ss.android.adwebview.ServiceRegistry;
import com.ss.android.adwebview.base.AdWebViewServices;
import com.ss.android.adwebview.ui.AdDownloadProgressBar;
import com.ss.android.downloadad.api.b_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 承接携带app item 信息的广告Bundle，执行下载广告的下载操作
 */
public class AdWebViewBrowserFragment extends AdBaseBrowserFragment {

    /**
     * Used as the app name in the download config when there is no adModel.
     */
    private String source;

    /**
     * When true, handleDownloadStart returns right after the handler call, so the host activity is
     * not finished even if no dialog came back.
     */
    private boolean disableDownloadDialog;

    /**
     * Created lazily by getDownloadStatusListener so that registering and releasing use one
     * instance.
     */
    private DownloadStatusListener downloadStatusListener;

    //底部下载条
    public AdDownloadProgressBar downloadButton;
    //原生下载框架实例
    public com.ss.android.downloadlib.g downloader;
    /**
     * Taken from the web view in initListeners; it receives start, progress and finish notices
     * only while downloadUrl is non-empty.
     */
    public com.ss.android.adwebview.download.DownloadStatusListener gameDownloadCallback;

    //下载相关model
    public DownloadInfo2 adModel;
    /**
     * Built in sendAdShowEvent from adModel and passed, with downloadController, to downloader.a
     * on clicks and page downloads.
     */
    public com.ss.android.downloadad.api.a.a downloadModel;
    public com.ss.android.downloadad.api.a.b downloadController;
    /**
     * Last URL the web view asked to download; every game callback in DownloadStatusListener
     * checks that it is non-empty.
     */
    public String downloadUrl;
    /**
     * Filled lazily from downloader.a() by getDownloadHandler.
     */
    private b_2 downloadHandler;

    /**
     * Builds the argument Bundle this fragment reads; only the ad id, log extra and page URL are
     * required, and the other fields keep Java defaults unless set.
     */
    public static class BundleBuilder {

        private long adId;
        private String downloadAppLogExtra;
        private String url;
        private String source;
        private boolean disableDownloadDialog;
        private boolean fromAppAd;
        private String appName;
        private String downloadUrl;
        private String packageName;
        private String downloadExtra;
        private String appEvent;
        private DownloadExtraTag appOtherName;
        private int downloadMode;
        private int linkMode;

        private String deepLinkOpenUrl;

        private boolean supportMultipleDownload;
        private int multipleChunkCount;
        private int adInterceptFlag;
        private int modelType;

        public BundleBuilder(long adId, String downloadAppLogExtra, String url) {
            this.adId = adId;
            this.downloadAppLogExtra = downloadAppLogExtra;
            this.url = url;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putLong("ad_id", adId);
            bundle.putString("bundle_download_app_log_extra", downloadAppLogExtra);
            bundle.putString("bundle_url", url);
            bundle.putString("bundle_source", source);
            bundle.putBoolean("bundle_disable_download_dialog", disableDownloadDialog);
            bundle.putBoolean("bundle_support_multiple_download", supportMultipleDownload);
            bundle.putInt("bundle_multiple_download_chunk_count", multipleChunkCount);
            bundle.putInt("bundle_ad_intercept_flag", adInterceptFlag);
            bundle.putInt("bundle_model_type", modelType);
            // The app-ad keys are written only when setAppDownloadInfo was called with a non-empty
            // URL. Otherwise the bundle carries just the nine common entries above, and
            // bundle_is_from_app_ad is absent.
            if (!fromAppAd || TextUtils.isEmpty(downloadUrl)) {
                return bundle;
            }
            bundle.putBoolean("bundle_is_from_app_ad", fromAppAd);
            bundle.putString("bundle_download_url", downloadUrl);
            bundle.putString("bundle_download_app_name", appName);
            bundle.putParcelable("bundle_download_app_other_name", appOtherName);
            bundle.putString("bundle_app_ad_event", appEvent);
            bundle.putString("bundle_download_app_extra", downloadExtra);
            bundle.putString("package_name", packageName);
            bundle.putInt("bundle_download_mode", downloadMode);
            bundle.putInt("bundle_link_mode", linkMode);
            bundle.putString("bundle_deeplink_open_url", deepLinkOpenUrl);

            return bundle;
        }

        /**
         * Marks the bundle as an app ad; build still drops all app fields if downloadUrl is null
         * or empty.
         */
        public BundleBuilder setAppDownloadInfo(String appName, String packageName, String downloadUrl,
                                                String appEvent, DownloadExtraTag otherTag) {
            fromAppAd = true;
            this.appName = appName;
            this.packageName = packageName;
            this.downloadUrl = downloadUrl;
            this.appEvent = appEvent;
            this.appOtherName = otherTag;
            return this;
        }

        public BundleBuilder setDownloadMode(int type) {
            this.downloadMode = type;
            return this;
        }
    }

    @Override
    public void readArguments(Bundle bundle) {
        // isFromAppAd is inherited and is checked only after the base class has read the bundle.
        super.readArguments(bundle);
        source = bundle.getString("bundle_source");
        disableDownloadDialog = bundle.getBoolean("bundle_disable_download_dialog");
        //从应用详情页传进来的参数，组成app downloadInfo
        if (isFromAppAd) {
            // The model supplies the URL, ad id, name and event data for the direct download path
            // and for sendAdShowEvent.
            adModel = new DownloadInfo2();
            adModel.parseBundle(bundle);
        }
        // initListeners dereferences downloadButton and webView, so both must already exist when
        // this runs.
        initListeners();
    }

    @Override
    public void bindViews(RelativeLayout layout) {
        super.bindViews(layout);
        if (getContext() == null) {
            return;
        }
        //底部的下载条
        if (downloadButton == null) {
            // Created only once, so repeated bindViews calls reuse the same bar and keep its
            // hashCode registration key; it is inserted at index 1 of the container.
            downloadButton = initWebView();
            webViewContainer.addView(downloadButton, 1);
        }
        // Starts hidden; status callbacks or updateViewVisibility make it visible.
        downloadButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the registration made in onResume, using the same hashCode key.
        unregisterDownload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the bar with the download layer again each time the fragment returns to the
        // foreground.
        updateViewVisibility();
    }

    //初始化下载按钮相关响应结果
    private void initListeners() {
        downloader = com.ss.android.downloadlib.g.a(getContext().getApplicationContext());
        //游戏下载回调，用于通知下载状态
        gameDownloadCallback = webView.getGameDownloadCallback();
        // For app ads a click takes the direct path with the constant 2; for other ads it is
        // passed to the handler only when the handler's b(adId) check passes.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下载安装打开点击事件
                if (isFromAppAd && adModel != null) {
                    downloader.a(adModel.getDownloadUrl(), adModel.getAdId(), 2,
                            downloadController, downloadModel);
                } else {
                    if (getDownloadHandler().b(adId)) {
                        getDownloadHandler().a(adId);
                    }
                }
            }
        });
        //参数合法性判断，判断是否显示底部下载条
        if (adModel == null || TextUtils.isEmpty(adModel.getDownloadUrl())) {
            FullscreenUtils.setViewVisibility(downloadButton, View.GONE);
        } else {
            FullscreenUtils.setViewVisibility(downloadButton, View.VISIBLE);
            sendAdShowEvent();
        }
        // Web-view downloads are forwarded without the content disposition and length, which
        // handleDownloadStart does not use.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                handleDownloadStart(url, userAgent, mimetype);
            }
        });
    }

    /**
     * Handles a download the page starts. App ads skip the dialog and reuse the click path. Other
     * downloads build a config from the ad id, log extra, app name, URL, user agent, mime type and
     * tracking JSON, then give it to the handler, which may return a dialog. Any exception is
     * printed and swallowed, so a failure leaves the page as it is.
     */
    private void handleDownloadStart(String url, String userAgent, String mimetype) {
        try {
            // Stored before the activity check so the status listener can forward callbacks for
            // this URL.
            downloadUrl = url;
            final Activity hostActivity = getActivity();
            if (hostActivity == null) {
                return;
            }
            //埋点相关
            String loadedUrl = null;
            if (webView != null) {
                loadedUrl = webView.getUrl();
            }
            // The tracking extra gets both the currently loaded URL (null without a web view) and
            // the fragment's initial url.
            JSONObject extraJson = RealCaseListAdapterClick.createDownloadExtra(hostActivity, adId,
                    downloadAppLogExtra, url, loadedUrl, this.url);
            //来自应用详情页的下载，不经过弹窗直接处理。
            if (isFromAppAd && adModel != null) {
                downloader.a(adModel.getDownloadUrl(), adModel.getAdId(), 2,
                        downloadController, downloadModel);
                return;
            }

            String appName;
            if (adModel != null) {
                appName = adModel.getAppName();
            } else {
                // Without a model, the source argument is used as the app name.
                appName = source;
            }
            Dialog baseDialog = getDownloadHandler().a(hostActivity, userAgent,
                    disableDownloadDialog,
                    DownloadConfigFactory.createConfigFromParams(adId, downloadAppLogExtra, appName,
                            url, userAgent, mimetype, extraJson),
                    getDownloadStatusListener(),
                    downloadButton.hashCode());
            if (disableDownloadDialog) {
                return;
            }
            // only finish if dialog not triggered.
            if (baseDialog == null && !webView.isStateReady() && !hostActivity.isFinishing()) {
                hostActivity.finish();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Prepares the direct download path and reports a detail_show event. It builds the config,
     * model and controller from adModel and registers the bar with the shared listener. It then
     * logs the event with the ad event as its label, or "embeded_ad" when the ad event is empty.
     */
    private void sendAdShowEvent() {
        FragmentActivity activity = getActivity();
        if (adModel == null || activity == null) {
            return;
        }
        String loadedUrl = "";
        if (webView != null) {
            loadedUrl = webView.getUrl();
        }
        adModel.buildExtraJson(loadedUrl, url);
        com.ss.android.downloadad.api.a.c config = DownloadConfigFactory.createConfigFromInfo(adModel);
        // These two fields are what clicks and handleDownloadStart pass to downloader.a, so they
        // stay null until this method runs.
        downloadModel = DownloadControllerFactory.createControllerFromInfo(adModel);
        downloadController = DownloadModelFactory.createModelFromTag(adModel.getAdEvent(),
                null, adModel.getExtraTag());
        downloader.a((Activity) activity, downloadButton.hashCode(),
                getDownloadStatusListener(), config);
        long adId;
        // The event id prefers the numeric app extra. A null or non-numeric value throws and falls
        // back to the model's ad id: "123" gives 123, while "abc" gives getAdId().
        try {
            adId = Long.valueOf(adModel.getAppExtra());
        } catch (Exception e) {
            adId = adModel.getAdId();
        }

        //组装广告展示事件的附加信息
        JSONObject extra = new JSONObject();
        try {
            extra.put("is_ad_event", "1");
            extra.put("log_extra", adModel.getLogExtra());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String adEvent = adModel.getAdEvent();
        String logLabel = "embeded_ad";
        if (!TextUtils.isEmpty(adEvent)) {
            logLabel = adEvent;
        }
        AdWebViewServices.getWebViewProvider().reportEvent("", logLabel,
                "detail_show", adId, 0, extra);
    }

    //下载按钮的对应样式展示
    private void updateViewVisibility() {
        FragmentActivity activity = getActivity();
        // Nothing is registered without a positive ad id, which matches the guard in
        // unregisterDownload.
        if (adId <= 0 || activity == null) {
            return;
        }
        // App ads register the bar with a config rebuilt from adModel; their visibility was
        // already set in initListeners.
        if (isFromAppAd && adModel != null) {
            downloader.a(downloadButton.hashCode(), getDownloadStatusListener(), DownloadConfigFactory.createConfigFromInfo(adModel));
        } else if (getDownloadHandler().b(adId)) {
            boolean hasHandlable = getDownloadHandler().a(getContext(), adId, downloadAppLogExtra,
                    getDownloadStatusListener(), downloadButton.hashCode());

            if (hasHandlable && ServiceRegistry.getDownloadSettings().isEnabled()) {
                FullscreenUtils.setViewVisibility(downloadButton, View.VISIBLE);
            } else {
                FullscreenUtils.setViewVisibility(downloadButton, View.GONE);
            }
        }
    }

    private void unregisterDownload() {
        if (adId <= 0) {
            return;
        }
        // App ads are released by download URL and bar key; the handler release runs for every
        // positive ad id.
        if (isFromAppAd && adModel != null) {
            downloader.a(adModel.getDownloadUrl(), downloadButton.hashCode());
        }
        getDownloadHandler().a(adId, downloadButton.hashCode());
    }

    /**
     * Lazy, so every register and release call passes the same listener instance.
     */
    private DownloadStatusListener getDownloadStatusListener() {
        if (downloadStatusListener == null) {
            downloadStatusListener = hideCustomView();
        }
        return downloadStatusListener;
    }

    /**
     * Builds the bottom download bar: full width, 60 dp tall, 15 dp side padding and 10 dp top and
     * bottom padding, pinned to the bottom of the parent.
     */
    public AdDownloadProgressBar initWebView() {
        AdDownloadProgressBar progressBar = new AdDownloadProgressBar(getContext());
        int horizontalPadding = (int) FullscreenUtils.dip2Px(getContext(), 15F);
        int verticalPadding = (int) FullscreenUtils.dip2Px(getContext(), 10F);
        progressBar.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        int downloadHeight = (int) FullscreenUtils.dip2Px(getContext(), 60F);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, downloadHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        progressBar.setLayoutParams(params);
        return progressBar;
    }

    /**
     * Returns a new listener on each call; getDownloadStatusListener keeps the first one.
     */
    public DownloadStatusListener hideCustomView() {
        return new DownloadStatusListener();
    }

    /**
     * downloader must already be set by initListeners before the first call.
     */
    public b_2 getDownloadHandler() {
        if (downloadHandler == null) {
            downloadHandler = downloader.a();
        }
        return downloadHandler;
    }

    /**
     * 下载状态回调：更新底部下载条的状态，并通知游戏下载回调
     */
    public class DownloadStatusListener
            implements com.ss.android.download.api.b.d {
        /**
         * Smallest rise in percentage between two progress reports to the game callback.
         */
        private final int progressThreshold;
        /**
         * Last percentage forwarded to the game callback; both progress methods share it, and only
         * shouldReportProgress changes it.
         */
        private int lastProgress;

        public DownloadStatusListener() {
            progressThreshold = 20;
        }

        @Override
        public void a() {
            // Each bar update first checks canUpdateView, so a detached fragment or disabled
            // downloads leave the bar alone.
            if (canUpdateView()) {
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setState(0);
            }
        }

        @Override
        public void a(com.ss.android.download.api.b.c config, com.ss.android.download.api.b.a_2 downloadStateView) {
            // This finish notice and its visibility change skip canUpdateView and depend only on
            // the callback and a stored URL.
            if (gameDownloadCallback != null && !TextUtils.isEmpty(downloadUrl)) {
                downloadButton.setVisibility(View.VISIBLE);
                gameDownloadCallback.onDownloadFinish(downloadUrl);
            }
        }

        @Override
        public void a(com.ss.android.download.api.model.c downloadModel, int percent) {
            boolean canUpdateView = canUpdateView();
            if (canUpdateView) {
                downloadButton.setVisibility(View.VISIBLE);
                // State 1 with the percentage; the b overload below uses state 2 and the same
                // throttle.
                downloadButton.setStateAndProgress(1, percent);
            }
            if (gameDownloadCallback != null && !TextUtils.isEmpty(downloadUrl)) {
                if (shouldReportProgress(percent)) {
                    gameDownloadCallback.onStatusChanged(downloadUrl, percent);
                }
            }
        }

        @Override
        public void b(com.ss.android.download.api.model.c downloadModel, int percent) {
            boolean canUpdateView = canUpdateView();
            if (canUpdateView) {
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setStateAndProgress(2, percent);
            }
            if (gameDownloadCallback != null && !TextUtils.isEmpty(downloadUrl)) {
                if (shouldReportProgress(percent)) {
                    gameDownloadCallback.onStatusChanged(downloadUrl, percent);
                }
            }
        }

        @Override
        public void a(com.ss.android.download.api.model.c downloadModel) {
            boolean canUpdateView = canUpdateView();
            if (canUpdateView) {
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setState(5);
            }
        }

        @Override
        public void b(com.ss.android.download.api.model.c downloadModel) {
            boolean canUpdateView = canUpdateView();
            if (canUpdateView) {
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setState(4);
            }
            // Both b and c report a download start to the game callback; they set bar states 4 and
            // 3.
            if (gameDownloadCallback != null && !TextUtils.isEmpty(downloadUrl)) {
                gameDownloadCallback.onDownloadStart(downloadUrl);
            }

        }

        @Override
        public void c(com.ss.android.download.api.model.c downloadModel) {
            boolean canUpdateView = canUpdateView();
            if (canUpdateView) {
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setState(3);
            }
            if (gameDownloadCallback != null && !TextUtils.isEmpty(downloadUrl)) {
                gameDownloadCallback.onDownloadStart(downloadUrl);
            }
        }

        /**
         * True when the fragment is attached, the bar exists, and either the ad is an app ad or
         * download settings are enabled.
         */
        private boolean canUpdateView() {
            return isAdded() && downloadButton != null &&
                    (isFromAppAd || ServiceRegistry.getDownloadSettings().isEnabled());
        }

        /**
         * 返回当次进度变化的值是否应该通知游戏下载回调
         * @param currentProgress 当次进度变化的值
         * @return true表示应该通知
         */
        private boolean shouldReportProgress(int currentProgress) {
            // Reports when progress rose by at least 20 since the last report, or on the first
            // value of 3 or more. Starting from 0: 2 is skipped, 3 is reported, 15 is skipped
            // (only 12 up), and 23 and 43 are reported. Once lastProgress is above 0, a lower
            // value is never reported.
            if (currentProgress - lastProgress >= progressThreshold
                    || (lastProgress == 0 && currentProgress >= 3)) {
                lastProgress = currentProgress;
                return true;
            }
            return false;
        }
    }
}
