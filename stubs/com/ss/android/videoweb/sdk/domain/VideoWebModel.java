// Stand-in for the video landing-page SDK's page model (outside code): holds what the host's ad bean hands in for a video landing page.
package com.ss.android.videoweb.sdk.domain;

import android.text.TextUtils;

import java.io.Serializable;

public class VideoWebModel implements Serializable {
    private long adId;
    private String logExtra;
    private String videoId;
    private String videoUrl;
    private int videoWidth;
    private int videoHeight;
    private double playRatio;
    private int slideType;
    private int videoStyle;
    private boolean immersiveVideo;
    private boolean flag2;
    private boolean flag3;
    private boolean flag4;
    private String type;
    private String webUrl;
    private String webTitle;
    private String phoneNumber;
    private String formUrl;
    private int formWidth;
    private int formHeight;
    private String appName;
    private String packageName;
    private String downloadUrl;
    private int downloadMode;
    private long extraId;
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;

    public static Builder a() {
        return new Builder();
    }

    public long getAdId() { return adId; }

    public String getLogExtra() { return logExtra; }

    public String getVideoId() { return videoId; }

    public String getVideoUrl() { return videoUrl; }

    public int getVideoWidth() { return videoWidth; }

    public int getVideoHeight() { return videoHeight; }

    public double getPlayRatio() { return playRatio; }

    public String getType() { return type; }

    public String getWebUrl() { return webUrl; }

    public String getWebTitle() { return webTitle; }

    public String getAppName() { return appName; }

    public String getPackageName() { return packageName; }

    public String getDownloadUrl() { return downloadUrl; }

    public int getDownloadMode() { return downloadMode; }

    public boolean isImmersiveVideo() { return immersiveVideo; }

    /** A page that offers an app download: it carries a download url. */
    public boolean isDownloadAd() { return !TextUtils.isEmpty(downloadUrl); }


    /** A landscape (or square) video: not taller than wide. */
    public boolean isHorizonVideo() { return videoWidth >= videoHeight; }
    /** A portrait video: taller than wide. */
    public boolean isVerticalVideo() { return videoHeight > videoWidth; }
    public boolean isImmersiveHorizontal() { return immersiveVideo && isHorizonVideo(); }
    public boolean isImmersiveVertical() { return immersiveVideo && isVerticalVideo(); }
    /** A portrait video on a plain (not immersive) page. */
    public boolean isVerticalNormal() { return !immersiveVideo && isVerticalVideo(); }
    /** A video played from its url (no video id for the engine to resolve). */
    public boolean isAdxVideo() { return TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(videoUrl); }
    public boolean isPhoneCallAd() { return !TextUtils.isEmpty(phoneNumber); }
    public boolean isFormAd() { return !TextUtils.isEmpty(formUrl); }
    /** Immersive pages show no full-screen button: the video already fills the page. */
    public boolean hideFullVideoBtn() { return immersiveVideo; }
    /** Video style 1 is the new middle page; 0 the classic one. */
    public Boolean isNewMiddlePage() { return videoStyle == 1; }
    /** Slide type 1: the video keeps playing in a small window once the page slides to the web part. */
    public boolean shouldPlayVideoInSmallWindow() { return slideType == 1; }
    /** The builder's b(boolean): the page opens with a shared-element transition. */
    public boolean isUseTransition() { return flag2; }
    /** The builder's c(boolean): the video starts muted. */
    public boolean isVideoMute() { return flag3; }
    /** The builder's d(boolean): the page shows its bottom bar. */
    public boolean isEnableBottomBar() { return flag4; }

    /** Where playback starts, in ms: the builder's b(long). */
    public int getPlayStartTime() { return (int) extraId; }

    /** The quality the video is asked in, by its smaller side (360, 480, 720, 1080 and up). */
    public com.ss.ttvideoengine.Resolution getVideoResolution() {
        int side = Math.min(videoWidth, videoHeight);
        if (side <= 0) return com.ss.ttvideoengine.Resolution.Undefine;
        if (side < 480) return com.ss.ttvideoengine.Resolution.Standard;
        if (side < 720) return com.ss.ttvideoengine.Resolution.High;
        if (side < 1080) return com.ss.ttvideoengine.Resolution.SuperHigh;
        return com.ss.ttvideoengine.Resolution.ExtremelyHigh;
    }


    /** An immersive page opened with the shared-element transition. */
    public boolean isImmersiveTransition() { return immersiveVideo && flag2; }
    /** The download bar under the video: shown for download ads. */
    public boolean canShowButtonAndProgressView() { return isDownloadAd(); }
    /** The guide bar's texts: the host hands its source (the builder's i) and web title, no button text nor avatar. */
    public String getGuideBarSource() { return appName; }
    public String getGuideBarTitle() { return webTitle; }
    public String getGuideBarBtnText() { return null; }
    public String getGuideBarAvatarUrl() { return null; }
    /** The host's bean carries no counsel or coupon ads. */
    public boolean isCounselAd() { return false; }
    public boolean isCouponAd() { return false; }
    /** Watched ms before the guide bar shows: no delay is handed in. */
    public int getGuideBarShowDelay() { return 0; }
    /** The page does not slide to the web part by itself: no such flag is handed in. */
    public boolean isAutoSlideToWebPage() { return false; }

    /** The bottom bar's look: none is handed in by the host's builder, so the bar keeps its defaults. */
    public com.ss.android.videoweb.sdk.domain.config.VideoWebBottomBarUIConfig getBottomBarUIConfig() { return null; }

    public static class Builder {
        private final VideoWebModel m = new VideoWebModel();

        public Builder a(long adId) { m.adId = adId; return this; }

        public Builder a(String logExtra) { m.logExtra = logExtra; return this; }

        public Builder c(String videoId) { m.videoId = videoId; return this; }

        public Builder e(String videoUrl) { m.videoUrl = videoUrl; return this; }

        public Builder b(int videoWidth) { m.videoWidth = videoWidth; return this; }

        public Builder a(int videoHeight) { m.videoHeight = videoHeight; return this; }

        public Builder a(double playRatio) { m.playRatio = playRatio; return this; }

        public Builder c(int slideType) { m.slideType = slideType; return this; }

        public Builder d(int videoStyle) { m.videoStyle = videoStyle; return this; }

        public Builder a(boolean immersiveVideo) { m.immersiveVideo = immersiveVideo; return this; }

        public Builder b(boolean value) { m.flag2 = value; return this; }

        public Builder c(boolean value) { m.flag3 = value; return this; }

        public Builder d(boolean value) { m.flag4 = value; return this; }

        public Builder f(String type) { m.type = type; return this; }

        public Builder d(String webUrl) { m.webUrl = webUrl; return this; }

        public Builder b(String webTitle) { m.webTitle = webTitle; return this; }

        public Builder g(String phoneNumber) { m.phoneNumber = phoneNumber; return this; }

        public Builder h(String formUrl) { m.formUrl = formUrl; return this; }

        public Builder e(int formWidth) { m.formWidth = formWidth; return this; }

        public Builder f(int formHeight) { m.formHeight = formHeight; return this; }

        public Builder i(String appName) { m.appName = appName; return this; }

        public Builder j(String packageName) { m.packageName = packageName; return this; }

        public Builder k(String downloadUrl) { m.downloadUrl = downloadUrl; return this; }

        public Builder g(int downloadMode) { m.downloadMode = downloadMode; return this; }

        public Builder b(long extraId) { m.extraId = extraId; return this; }

        public Builder l(String value) { m.extra1 = value; return this; }

        public Builder m(String value) { m.extra2 = value; return this; }

        public Builder n(String value) { m.extra3 = value; return this; }

        public Builder o(String value) { m.extra4 = value; return this; }

        public VideoWebModel a() { return m; }
    }
}
