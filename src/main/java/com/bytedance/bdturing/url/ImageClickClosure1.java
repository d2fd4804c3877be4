/*
 * Builds the query URL for a verification page out of a config object and the current activity's
 * screen state. The constructor creates a converter keyed by the app id. init must run before
 * building so the converter is set up with the application context and region. buildUrl then
 * refreshes the converter's region, looks up the base URL and verify host for the given type, and
 * adds type-specific and debug-only changes. It appends a fixed list of config and device fields,
 * including orientation and resolution read from the activity. Every method first asks the patch
 * proxy, which can take over the call and supply its result.
 */
package com.bytedance.bdturing.url;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.widget.Toast;

import com.bytedance.bdturing.BdTuringConfig;
import com.bytedance.bdturing.JsTracer;
import com.bytedance.bdturing.Logger2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 验证页面url生成处理
 */

public class ImageClickClosure1 {
    /**
     * Shared by every proxy check below; when a check reports the call as supported, the method
     * returns at once, with the proxy's result if it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ThreeDCaseCardConverter converter;
    private BdTuringConfig config;
    /**
     * Set only by init and never cleared, so calling init again, even after release, does nothing.
     */
    private boolean initialized;


    public ImageClickClosure1(BdTuringConfig bdTuringConfig) {
        config = bdTuringConfig;
        converter = new ThreeDCaseCardConverter(config.getAppId());
    }

    public void init(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5550).isSupported) {
            return;
        }
        if (initialized) {
            return;
        }
        // Passing the application context rather than the given context keeps the converter from
        // holding the caller's activity.
        converter.init(context.getApplicationContext(), this.config.getRegionType());
        this.initialized = true;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5551).isSupported) {
            return;
        }
        // Runs whether or not init was called.
        this.converter.release();
    }

    /**
     * 构建url
     */
    public String buildUrl(Activity activity, int type, String verify) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, new Integer(type), verify}, this, changeQuickRedirect, false, 5552);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The region is re-read from config on every build, so a region change after init reaches
        // the converter before the URL entry for this type is looked up.
        this.converter.updateRegion(this.config.getRegionType());
        String baseUrl = ThreeDCaseCardConverter.getUrlEntry(type).url;
        String verifyHost = ThreeDCaseCardConverter.getUrlEntry(type).verifyHost;
        // When this flag is set, the alternative host replaces the default one; in debug builds a
        // debug host can still replace either.
        if (this.config.isUseAlternativeVerifyHost()) {
            verifyHost = ThreeDCaseCardConverter.getUrlEntry(type).alternativeVerifyHost;
        }
        StringBuilder extend = new StringBuilder();
        // Types other than 1, 2 and 3 add no extra parameters here.
        switch (type) {
            case 1:
                if (config.getScene() != null) {
                    extend.append("&scene=").append(config.getScene());
                }
                extend.append("&show_success_toast=").append(config.isShowSuccessToast() ? "1" : "0");
                break;
            case 2:
                // With verify data, verify_data is appended below instead of the challenge code.
                if (verify == null) {
                    extend.append("&challenge_code=").append(config.getChallengeCode());
                }
                break;
            case 3:
                if (!config.isPopupDisabled()) {
                    extend.append("&isPop=1");
                }
                break;

        }
        // A debug URL or host is used only when it is non-empty, and the toast shows the chosen
        // values before encoding.
        if (Logger2.isDebug()) {
            // 调试模式下允许覆盖url和验证host
            if (this.config.getDebugUrl() != null && !this.config.getDebugUrl().isEmpty()) {
                baseUrl = this.config.getDebugUrl();
            }
            if (this.config.getDebugVerifyHost() != null && !this.config.getDebugVerifyHost().isEmpty()) {
                verifyHost = this.config.getDebugVerifyHost();
            }
            Toast.makeText(activity, "url = " + baseUrl + ", verifyHost = " + verifyHost, Toast.LENGTH_LONG).show();
        }
        try {
            // Only the verify host, the verify data and the theme are URL-encoded; for example
            // "a.com/x" becomes "a.com%2Fx". If encoding throws, the host stays unencoded and the
            // later parameters are skipped.
            verifyHost = URLEncoder.encode(verifyHost, "utf-8");
            if (verify != null) {
                extend.append("&verify_data=").append(URLEncoder.encode(verify, "utf-8"));
            }
            if (this.config.getTheme() != null) {
                String str = this.config.getTheme().toString();
                extend.append("&theme=").append(URLEncoder.encode(str, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            Logger2.printException(e);
        }
        // aid comes straight after "?", so every parameter in extend can start with "&". Config
        // values are appended raw, and a null String appears as the text "null".
        StringBuilder builder = (new StringBuilder(baseUrl + "?"))
                .append("aid=").append(this.config.getAppId())
                .append("&lang=").append(this.config.getLanguage())
                .append("&locale=").append(this.config.getLocale())
                .append("&app_name=").append(this.config.getAppName())
                .append("&ch=").append(this.config.getChannel())
                .append("&channel=").append(this.config.getChannel())
                .append("&os_type=").append(this.config.getOsType())
                .append("&sdk_version=").append(this.config.getSdkVersion())
                .append("&app_key=").append(this.config.getAppKey())
                .append("&iid=").append(this.config.getInstallId())
                .append("&vc=").append(this.config.getAppVersion())
                .append("&app_verison=").append(this.config.getAppVersion())
                .append("&os_name=").append(this.config.getOsName())
                .append("&os_version=").append(this.config.getOsVersion())
                .append("&did=").append(this.config.getDeviceId())
                .append("&uid=").append(this.config.getUserId())
                .append("&session_id=").append(this.config.getSessionId())
                .append("&orientation=").append(this.getOrientation(activity))
                .append("&resolution=").append(this.getResolution(activity))
                .append("&region=").append(this.config.getRegionType().getName())
                .append("&device_brand=").append(this.config.getDeviceBrand())
                .append("&device_model=").append(this.config.getDeviceModel())
                .append("&verify_host=").append(verifyHost);
        // Type-specific, verify and theme parameters always come after verify_host.
        builder.append(extend);
        return builder.toString();
    }


    /**
     * 获取屏幕方向
     */
    private int getOrientation(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 5549);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int result = 0;
        int rotate = activity.getWindowManager().getDefaultDisplay().getRotation();
        Logger2.log("UrlBuilder", "rotation current " + rotate);
        // Rotation 0 or 180 gives 2 and rotation 90 or 270 gives 1.
        switch (rotate) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                result = 2;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                result = 1;
                break;
            default:
                // Any other rotation value returns 0 without passing an orientation to the tracer.
                return 0;
        }
        // The tracer receives the same value that goes into the orientation parameter.
        JsTracer.setOrientation(result);
        return result;
    }

    /**
     * 获取屏幕分辨率
     */
    private String getResolution(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 5553);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // A 1080 by 2340 pixel display gives "1080*2340".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
