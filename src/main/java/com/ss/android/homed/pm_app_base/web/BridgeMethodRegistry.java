/*
 * Binds the string keys that page scripts call to native handler classes, by passing each key and
 * its class to a WebViewService in one static method. Nothing is stored in this class; every pair
 * goes straight to the service argument. A hotfix hook is checked first and can take over the
 * whole call. The key strings are the contract with page scripts, and the paired classes are the
 * native side.
 */
package com.ss.android.homed.pm_app_base.web;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.bridge.method.GalleryWithFavorMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.GetLoginInfoMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.PlatformLoginMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.SendGuideAckMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.ReturnUrlMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.InterceptMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.OpenAppMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.TokenMaskMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.PlatformLoginMethod2;
import com.ss.android.homed.pm_app_base.web.bridge.method.NaviMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.AdDeepLinkMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.ExternalLinkMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.GoodsJumpMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.OpenSchemeMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.SendWebActionMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.ImageDownloadMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.LogEventMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.OpenSchemeMethod2;
import com.ss.android.homed.pm_app_base.web.bridge.method.SearchKeywordMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.SearchTabMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.AdEventMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.LogEventMethod2;
import com.ss.android.homed.pm_app_base.web.bridge.method.LogLabelEventMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.LogParamsEventMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.LoginMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.ImpressionLogMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.ItemInteractionMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.DispatchMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.SetPageIdMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.PageDataMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.SetTitleMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.ForwardDataMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.ShareMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.ReportMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.SharePanelMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.PullRefreshMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.ToastMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.CacheUrlMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.FeedEventMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.UpgradePopupMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.ChooseImageMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.FavorMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.NativeBarStyleMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.LoginStatusMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.DeviceInfoMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.NetworkInfoMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.SetHeaderMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.CallAxbPhoneMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.DialPhoneMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.ChooseAndUploadMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.ChooseMediaMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.CloseWindowMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.CopyTextMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.SceneActionMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.ShowDialogMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.CertificateAuthMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.DownloadFileMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.DownloadAndSaveMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.SaveImageToGalleryMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.RequestCallbackMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.DismissMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.PreviewImagesMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.AdLogParamsMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.FinishActivityMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.GetPageParamsMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.CloseWindowMethod2;
import com.ss.android.homed.pm_app_base.web.bridge.method.PassThroughKeysMethod;
import com.ss.android.homed.pm_app_base.web.bridge.method.PhoneInfoMethod;
import com.ss.android.homed.webview.WebViewService;

/**
 * Has only static members and no instance state, so calling registerBridgeMethods on several
 * services gives each of them the same set of pairs.
 */
public class BridgeMethodRegistry {
    /**
     * Hotfix redirect handed to PatchProxy.proxy at the top of the method below; the registration
     * body runs only when the proxy result is not supported.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Each call below passes a Class object rather than an instance, so no handler object is
     * created in this method. No key string appears twice in the list.
     */
    public static void registerBridgeMethods(WebViewService webViewService) {
        // When the patch proxy reports the call as supported, the patch has handled it and none of
        // the registrations below run.
        if (PatchProxy.proxy(new Object[]{webViewService}, null, quickRedirect, true, 42253).isSupported) {
            return;
        }

        // A null service is skipped silently: nothing is registered and nothing is thrown, so a
        // caller that passes null gets no bindings from this method.
        if (webViewService != null) {
            // Page scripts reach a handler only through its key string, so changing a key breaks
            // every page that sends it even though the Java side still compiles.
            webViewService.registerJsModule("addEventListener", DispatchMethod.class);
            webViewService.registerJsModule("fetch", RequestCallbackMethod.class);
            webViewService.registerJsModule("share", ShareMethod.class);
            webViewService.registerJsModule("shareInfo", ForwardDataMethod.class);

            // Key wording and class names often differ, for example "appInfo" is paired with
            // NetworkInfoMethod and "apiInfo" with DeviceInfoMethod. To trace which class a page
            // reaches, use this table rather than either name.
            webViewService.registerJsModule("gallery", PreviewImagesMethod.class);
            webViewService.registerJsModule("galleryWithFavor", GalleryWithFavorMethod.class);
            webViewService.registerJsModule("toast", ToastMethod.class);
            webViewService.registerJsModule("open", OpenSchemeMethod.class);
            webViewService.registerJsModule("close", CloseWindowMethod.class);
            webViewService.registerJsModule("appInfo", NetworkInfoMethod.class);
            webViewService.registerJsModule("apiInfo", DeviceInfoMethod.class);
            webViewService.registerJsModule("isAppInstalled", OpenAppMethod.class);
            // Login-related keys use separate classes: "login" goes to PlatformLoginMethod2,
            // "thirdPartyAuth" further down goes to PlatformLoginMethod, and "sessionError" goes
            // to LoginMethod. A change to one of these classes affects only its own key.
            webViewService.registerJsModule("login", PlatformLoginMethod2.class);
            webViewService.registerJsModule("showSharePanel", SharePanelMethod.class);
            webViewService.registerJsModule("isLogin", LoginStatusMethod.class);
            // Logging keys are spread over four classes: "sendLog" uses LogEventMethod2,
            // "sendLogV1" uses LogLabelEventMethod, "sendStayTimeLog" uses LogParamsEventMethod,
            // and "saveLog" below uses LogEventMethod.
            webViewService.registerJsModule("sendLog", LogEventMethod2.class);
            webViewService.registerJsModule("sendLogV1", LogLabelEventMethod.class);
            webViewService.registerJsModule("sendStayTimeLog", LogParamsEventMethod.class);
            webViewService.registerJsModule("upgradeApp", UpgradePopupMethod.class);
            webViewService.registerJsModule("copyToClipboard", CopyTextMethod.class);
            webViewService.registerJsModule("sync", PullRefreshMethod.class);
            webViewService.registerJsModule("userInfo", GetLoginInfoMethod.class);
            webViewService.registerJsModule("sessionError", LoginMethod.class);
            webViewService.registerJsModule("dialog", ShowDialogMethod.class);
            webViewService.registerJsModule("setResult", PageDataMethod.class);
            webViewService.registerJsModule("setPageId", SetPageIdMethod.class);
            webViewService.registerJsModule("saveLog", LogEventMethod.class);
            webViewService.registerJsModule("setInputIconData", ItemInteractionMethod.class);
            webViewService.registerJsModule("foucsTextInput", DismissMethod.class);
            webViewService.registerJsModule("setTitle", SetTitleMethod.class);
            webViewService.registerJsModule("searchTabChange", SearchTabMethod.class);
            webViewService.registerJsModule("searchKeywordChange", SearchKeywordMethod.class);
            // "open" above and "schemeRouter" here are bound to two different classes,
            // OpenSchemeMethod and OpenSchemeMethod2, so edits to one do not reach the other key.
            webViewService.registerJsModule("schemeRouter", OpenSchemeMethod2.class);
            // "callNativePhone" uses CallAxbPhoneMethod, while "callPhone" further down uses
            // DialPhoneMethod; the two keys do not share a handler.
            webViewService.registerJsModule("callNativePhone", CallAxbPhoneMethod.class);
            webViewService.registerJsModule("getLocation", CloseWindowMethod2.class);
            webViewService.registerJsModule("getDecoLocation", FinishActivityMethod.class);
            webViewService.registerJsModule("guidePopups", SendGuideAckMethod.class);
            webViewService.registerJsModule("postMessage", SendWebActionMethod.class);
            webViewService.registerJsModule("sendArticleTopHeight", SetHeaderMethod.class);
            webViewService.registerJsModule("userFavor", FavorMethod.class);
            webViewService.registerJsModule("openCommodity", GoodsJumpMethod.class);
            webViewService.registerJsModule("showIdentifyGuide", ReportMethod.class);
            // The three file keys "chooseFiles", "uploadFiles" and "chooseAndUploadFiles" each
            // have their own class, so a change to the combined key's class does not reach the
            // other two.
            webViewService.registerJsModule("chooseFiles", ChooseMediaMethod.class);
            webViewService.registerJsModule("uploadFiles", ChooseImageMethod.class);
            webViewService.registerJsModule("chooseAndUploadFiles", ChooseAndUploadMethod.class);
            // "downloadImage" is paired with SaveImageToGalleryMethod, while "saveImage" below is
            // paired with ImageDownloadMethod, so the two image keys reach different classes.
            webViewService.registerJsModule("downloadImage", SaveImageToGalleryMethod.class);

            //认证
            webViewService.registerJsModule("douyinCertificate", CertificateAuthMethod.class);

            //日志
            webViewService.registerJsModule("getGlobalLogParams", GetPageParamsMethod.class);
            // The get and set keys for global log params are handled by two unrelated classes,
            // GetPageParamsMethod and ImpressionLogMethod, so an edit to one side does not change
            // the other.
            webViewService.registerJsModule("setGlobalLogParams", ImpressionLogMethod.class);

            webViewService.registerJsModule("h5LoadFinish", ReturnUrlMethod.class);

            // 拦截 h5 返回按钮
            webViewService.registerJsModule("interceptBackPress", InterceptMethod.class);

            // 通知 html 进度
            webViewService.registerJsModule("updateProgress", FeedEventMethod.class);

            // DIY 相关 bridge
            webViewService.registerJsModule("diyExit", SceneActionMethod.class);

            // This key is the only one in the list with a platform suffix, and it is bound to
            // NativeBarStyleMethod.
            webViewService.registerJsModule("webviewConfigAndroid", NativeBarStyleMethod.class);

            //获取广告打点信息
            webViewService.registerJsModule("getAdLogParams", AdLogParamsMethod.class);
            webViewService.registerJsModule("sendAdTrackerUrlEvent", AdEventMethod.class);

            // "getPassThroughData" is bound to PassThroughKeysMethod. It is registered after the
            // ad keys but does not depend on them in this method.
            webViewService.registerJsModule("getPassThroughData", PassThroughKeysMethod.class);

            webViewService.registerJsModule("open3rdAppWithADLogParams", AdDeepLinkMethod.class);
            webViewService.registerJsModule("thirdPartyAuth", PlatformLoginMethod.class);
            webViewService.registerJsModule("openApp", ExternalLinkMethod.class);
            webViewService.registerJsModule("saveImage", ImageDownloadMethod.class);
            // "downloadFileShare" and "downloadFile" use separate classes, DownloadAndSaveMethod
            // and DownloadFileMethod.
            webViewService.registerJsModule("downloadFileShare", DownloadAndSaveMethod.class);
            webViewService.registerJsModule("downloadFile", DownloadFileMethod.class);
            webViewService.registerJsModule("callPhone", DialPhoneMethod.class);

            // 获取地图Bridge
            webViewService.registerJsModule("mapNavigation", NaviMethod.class);

            webViewService.registerJsModule("localPhoneNo", TokenMaskMethod.class);
            webViewService.registerJsModule("getPhoneInfo", PhoneInfoMethod.class);
            // Last registration. New keys can go anywhere inside the non-null block, because each
            // call in this method stands alone and reads no result from the others.
            webViewService.registerJsModule("triggerNSRAbility", CacheUrlMethod.class);
        }
    }
}
