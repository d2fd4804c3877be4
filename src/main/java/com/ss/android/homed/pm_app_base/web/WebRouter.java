/*
 * Provides one shared instance for opening web pages and for reaching the user-center, guide and
 * scheme services. The open methods check the context and the url, then pass the "//browser" path
 * with title, url and the caller's context hash as keyed values. The callback variant also stores
 * a JsCallback under that same hash, so dispatchCallback can later hand JSON to it and
 * removeCallback can drop it. The remaining methods look up a service through ServiceLocator and
 * return null, or do nothing, when the service is missing.
 */
package com.ss.android.homed.pm_app_base.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_guide.GuideService;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback;
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper;
import com.ss.android.homed.pi_basemodel.status.ProgressCallback;
import com.ss.android.homed.pi_basemodel.status.StatusCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.web.czjz.WebCzjzActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class WebRouter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Keyed by context.hashCode(). A second callback open from the same context replaces the
     * first, and entries stay until removeCallback is called with that key. A null callback may be
     * stored, and dispatchCallback then skips it.
     */
    private final HashMap<Integer, JsCallback> callbacks = new HashMap<>();

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first accessed in getInstance, so the
     * private constructor runs once per class loader.
     */
    private static final class InstanceHolder {
        public static final WebRouter INSTANCE = new WebRouter();
    }

    private WebRouter() {
        ServiceLocator.getWebService();
    }

    public static WebRouter getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 42270);
        // When patched, the proxy's result is returned in place of the holder instance.
        return result.isSupported ? (WebRouter) result.result : InstanceHolder.INSTANCE;
    }


    public void openWebPage(Context context, String title, String url) {
        if (PatchProxy.proxy(new Object[]{context, title, url}, this, quickRedirect, false, 42266).isSupported) {
            return;
        }

        // Returns without effect for a null context, a null or empty url, or a url rejected by
        // UrlUtils.isHttpUrl. openWebPageWithLog repeats the same checks.
        if (context == null || TextUtils.isEmpty(url) || !com.evsaria.android.web.bridge.UrlUtils.isHttpUrl(url)) {
            return;
        }
        // Passes null for both log params, so the ad key is left out while log_params is set with
        // a null value.
        openWebPageWithLog(context, title, url, null, null);
    }

    public void openWebPageWithLog(Context context, String title, String url, ILogParams logParams, IADLogParams adLogParams) {
        if (PatchProxy.proxy(new Object[]{context, title, url, logParams, adLogParams}, this, quickRedirect, false, 42267).isSupported) {
            return;
        }

        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || !com.evsaria.android.web.bridge.UrlUtils.isHttpUrl(url)) {
            return;
        }

        com.bytedance.router.h request = com.bytedance.router.i.a(context, "//browser");
        // Title is only set when non-empty, so an empty title leaves the key absent rather than
        // blank.
        if (!TextUtils.isEmpty(title)) {
            request.a("title", title);
        }
        request.a("url", url);
        // pre_context carries the same context hash that the callback variant uses as its key in
        // callbacks.
        request.a("pre_context", context.hashCode());
        // log_params is set even when null, unlike ad_log_params, which is added only when
        // non-null.
        request.a("log_params", logParams);
        if (adLogParams != null) {
            request.a("ad_log_params", adLogParams);
        }
        request.a();
    }

    public void openWebPageWithCallback(Context context, String title, String url, JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, title, url, callback}, this, quickRedirect, false, 42260).isSupported) {
            return;
        }

        // Delegates with no ad params. Unlike openWebPageWithLog, this path never sets a
        // log_params key.
        openWebPageWithCallbackAndLog(context, title, url, null, callback);
    }

    public void openWebPageWithCallbackAndLog(Context context, String title, String url, IADLogParams adLogParams, JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, title, url, adLogParams, callback}, this, quickRedirect, false, 42273).isSupported) {
            return;
        }

        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || !com.evsaria.android.web.bridge.UrlUtils.isHttpUrl(url)) {
            return;
        }
        // The callback is stored only after the url checks pass, so a rejected url leaves any
        // earlier entry for this context untouched.
        callbacks.put(context.hashCode(), callback);

        com.bytedance.router.h request = com.bytedance.router.i.a(context, "//browser");
        if (!TextUtils.isEmpty(title)) {
            request.a("title", title);
        }
        request.a("url", url);
        request.a("pre_context", context.hashCode());
        if (adLogParams != null) {
            request.a("ad_log_params", adLogParams);
        }
        request.a();
    }

    public void openCzjzPage(Context context, String title, String url) {
        if (PatchProxy.proxy(new Object[]{context, title, url}, this, quickRedirect, false, 42265).isSupported) {
            return;
        }

        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || !com.evsaria.android.web.bridge.UrlUtils.isHttpUrl(url)) {
            return;
        }

        // Same context and url guards as the browser path, but it starts WebCzjzActivity directly,
        // with no callback entry and no log params.
        WebCzjzActivity.start(context, title, url);
    }

    public void dispatchCallback(int hashCode, JSONObject data) {
        if (PatchProxy.proxy(new Object[]{hashCode, data}, this, quickRedirect, false, 42261).isSupported) {
            return;
        }

        // An unknown or removed key, or a stored null, makes this a no-op. The entry is not
        // removed here, so repeated dispatches reach the same callback.
        JsCallback callback = callbacks.get(hashCode);
        if (callback != null) {
            callback.onResult(data);
        }
    }

    public void removeCallback(int hashCode) {
        if (PatchProxy.proxy(new Object[]{hashCode}, this, quickRedirect, false, 42262).isSupported) {
            return;
        }

        // Removing a key that is not present does nothing.
        callbacks.remove(hashCode);
    }

    public StatusCallback buildUserCenterComponent(Context context, ProgressCallback progressCallback, ILogParams logParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, progressCallback, logParams}, this, quickRedirect, false, 42271);
        if (result.isSupported) {
            return (StatusCallback) result.result;
        }

        IUserCenterService service = ServiceLocator.getUserCenterService();
        // Returns null when ServiceLocator yields no user center service, so callers must handle
        // null.
        return service != null ? service.createProvider(context, progressCallback, logParams) : null;
    }

    public void startUserCenterPage(Activity activity, String url, String title, String pageKey) {
        if (PatchProxy.proxy(new Object[]{activity, url, title, pageKey}, this, quickRedirect, false, 42268).isSupported) {
            return;
        }

        IUserCenterService service = ServiceLocator.getUserCenterService();
        if (service != null) {
            // The empty string literal fills the parameter between url and title.
            service.openPage(activity, url, "", title, pageKey);
        }
    }

    public void openPage(Context context, String dialogHeader, String guideType) {
        if (PatchProxy.proxy(new Object[]{context, dialogHeader, guideType}, this, quickRedirect, false, 42264).isSupported) {
            return;
        }

        GuideService service = ServiceLocator.getGuideService();
        if (service != null) {
            // Shows a guide dialog with the given header and type; nothing happens when
            // GuideService is absent.
            service.showGuideDialog(context, dialogHeader, guideType);
        }
    }

    public void openPageWithParams(Context context, String page, ILogParams params, ResultListener2 listener) {
        if (PatchProxy.proxy(new Object[]{context, page, params, listener}, this, quickRedirect, false, 42263).isSupported) {
            return;
        }

        IUserCenterService service = ServiceLocator.getUserCenterService();
        if (service != null) {
            service.openPageWithLogAndCallback(context, page, params, listener);
        }
    }

    public UriHandler resolveScheme(Context context, Uri uri, ILogParams logParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri, logParams}, this, quickRedirect, false, 42276);
        if (result.isSupported) {
            return (UriHandler) result.result;
        }

        // Both context and uri must be non-null, otherwise null is returned without calling
        // SchemeEntry. logParams may be null and is passed through as is.
        return context != null && uri != null
                ? SchemeEntry.open(context, uri, logParams)
                : null;
    }

    public IAXBPhoneHelper createPhoneHelper(Lifecycle lifecycle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lifecycle}, this, quickRedirect, false, 42274);
        if (result.isSupported) {
            return (IAXBPhoneHelper) result.result;
        }

        IUserCenterService service = ServiceLocator.getUserCenterService();
        // Returns null when the user center service is missing; otherwise the helper is built for
        // the given lifecycle.
        return service != null ? service.getAxbPhoneHelper(lifecycle) : null;
    }
}
