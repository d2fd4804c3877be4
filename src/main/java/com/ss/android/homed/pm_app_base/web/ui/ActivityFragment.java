/*
 * Hosts an embedded H5 page in a browser fragment and adds app version headers, page analytics and
 * a bridge to the page's script. Arguments read in onActivityCreated supply the log fields that
 * onFirstShow and onPageDuration report. Event payloads pushed through onData are kept by name and
 * reported with the stay time whenever a page duration arrives. A visible flag is saved into the
 * state bundle on save and on destroy, and restored on creation; it decides whether resuming tells
 * the page it became visible again. Loads requested while the fragment is not shown are deferred
 * and replayed from onResumeVisible, and most methods first defer to PatchProxy when its result is
 * supported.
 */
package com.ss.android.homed.pm_app_base.web.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.uikit.layout.FullscreenVideoFrame;
import com.ss.android.homed.api.callback.ApiResponse;
import com.ss.android.homed.ak.config.ErpNetworkConfig;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.container.DataListener;
import com.ss.android.homed.pi_basemodel.page.Refreshable;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.web.Open3rdWhiteListSettings;
import com.ss.android.homed.pm_app_base.web.WebEventBroadcaster;
import com.ss.android.homed.shell.appstate.AppVersion;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.homed.shell.applog.LogServiceProxy;
import com.evsaria.android.utils.constants.ConstantsHM;
import com.evsaria.android.web.BrowserFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ActivityFragment extends BrowserFragment implements Refreshable, DataListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Latest payload per event name, created lazily by onData and dropped in onDestroy; a repeated
     * name overwrites the earlier payload.
     */
    private HashMap<String, JSONObject> eventParams;
    private String groupId;
    private ILogParams logParams;
    /**
     * Cached host activity, set only when it implements FullscreenVideoProvider; it stays null
     * otherwise.
     */
    private FullscreenVideoProvider hostActivity;
    /**
     * Set when loadUrl is called while the fragment is not user visible, and cleared when
     * onResumeVisible replays the load.
     */
    private boolean pendingLoad;
    private String pageId;
    private String pagePosition;
    /**
     * Starts true, so the first onResume sends no visible event; onPause clears it, and it may be
     * restored from saved state.
     */
    private boolean visible = true;
    /**
     * These default to empty so the log methods fall back to subId and the "be_null" uri.
     */
    private String displayUrl = "";
    private String showName = "";
    private String subId;
    private boolean webViewPaused;

    @Override
    public boolean hasDefaultFlag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43287);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.hasDefaultFlag();
    }

    public String getUnknownTag() {
        return "unKnow";
    }

    @Override
    public String getImageUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43294);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The page id doubles as the current page name in sub-page logs, with "page_embedded_h5"
        // used when none was passed in arguments.
        return TextUtils.isEmpty(this.pageId) ? "page_embedded_h5" : this.pageId;
    }

    public ActivityFragment() {
        this(null);
    }

    public ActivityFragment(String url) {
        super(true);
        // Headers and the user agent suffix are set at construction, so they are already in place
        // before the first loadUrl.
        initRequestHeaders();
    }

    @Override
    public void onPageStartedHook(WebView view, String url) {
        FragmentActivity activity;
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 43297).isSupported)
            return;
        super.onPageStartedHook(view, url);
        // Only in DEBUG builds with an attached activity and a non-empty url: a url ending in
        // ".apk" is also handed to the system as a VIEW intent.
        if (!(!ConstantsHM.DEBUG || (activity = getActivity()) == null || TextUtils.isEmpty(url))) {
            if (url.endsWith(".apk")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            }
        }
    }

    private void initRequestHeaders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43288).isSupported) {
            return;
        }
        HomeAppContext instance = HomeAppContext.getInstance();
        String appName = instance.getAppName();
        int versionCode = instance.getVersionCode();
        String versionName = instance.getVersion();
        // The suffix carries the app's version name, for example "…/1.2.0(Android)" when
        // getVersion returns "1.2.0".
        setUserAgentSuffix("com.bytedance.homed/" + versionName + "(Android)");
        Map<String, String> headerMap = new HashMap<>();
        // Concatenating with "" turns the int version code into its decimal string, so 123 becomes
        // "123".
        headerMap.put("version_code", "" + versionCode);
        headerMap.put("version_name", versionName);
        headerMap.put("app_name", appName);
        // Environment headers are added only in DEBUG, and each one is added only when its source
        // value is non-empty.
        if (ConstantsHM.DEBUG) {
            ApiResponse response = ErpNetworkConfig.getInstance().getApiConfig();
            if (response != null) {
                String env = response.getUrl();
                if (!TextUtils.isEmpty(env)) {
                    headerMap.put("X-TT-ENV", env);
                }
                String ppe = response.getRequestId();
                if (!TextUtils.isEmpty(ppe)) {
                    headerMap.put("x-use-ppe", ppe);
                }
            }
            if (AppVersion.isBoeEnabled(instance.getContext())) {
                headerMap.put("x-use-boe", "1");
            }
        }
        setExtraHeaders(headerMap);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 43280).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Arguments must be read before the saved state so that the log fields and the visible
        // flag are both set by the time the page shows.
        initJsBridge();
        buildJsBridgeEnvironment();
        AppLogReporter.logMonitorEvent("h5_load", "webview_open", url, String.valueOf(System.currentTimeMillis()), getUnknownTag(), "", getImpressionHelper());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 43290).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Writes the current visible flag into the state bundle so that buildJsBridgeEnvironment
        // can restore it when the fragment is recreated.
        onCoverClick();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43293).isSupported) {
            return;
        }
        super.onResume();
        // The page hears a visible event only when it returns from a pause or from a restored
        // hidden state, and not on the first resume.
        if (!this.visible) {
            WebEventBroadcaster.sendVisible(jsBridge);
        }
        this.visible = true;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43295).isSupported) {
            return;
        }
        super.onPause();
        this.visible = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43278).isSupported) {
            return;
        }
        super.onDestroy();
        onCoverClick();
        // After the visible flag has been saved, the bridge is notified and the stored event
        // payloads are released; a later onData would start a new map.
        WebEventBroadcaster.notifyReady(jsBridge);
        HashMap<String, JSONObject> hashMap = this.eventParams;
        if (hashMap != null) {
            hashMap.clear();
            this.eventParams = null;
        }
    }

    @Override
    public List<String> getSchemeWhitelist() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43291);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // When the settings object can be obtained, its whitelist replaces the base fragment's
        // list entirely.
        Open3rdWhiteListSettings open3rdSettings = com.bytedance.news.common.settings.c.a(Open3rdWhiteListSettings.class);
        if (open3rdSettings != null) {
            return open3rdSettings.getOpen3rdWhiteList();
        }
        return super.getSchemeWhitelist();
    }

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43281).isSupported) {
            return;
        }
        // Stores the flag under "bundle_visible" and then persists the bundle through saveState.
        getStateBundle().putBoolean("bundle_visible", this.visible);
        saveState();
    }

    private void initJsBridge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43275).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Every log field stays at its default when there are no arguments or when no log
            // params can be read from them.
            this.logParams = LogParams.readFromBundle(bundle);
            if (this.logParams != null) {
                this.pageId = this.logParams.get("page_id");
                this.subId = this.logParams.get("sub_id");
                this.groupId = this.logParams.get("group_id");
                this.pagePosition = this.logParams.get("page_position");
                this.showName = this.logParams.get("show_name");
                this.displayUrl = this.logParams.get("display_url");
            }
        }
    }

    private void buildJsBridgeEnvironment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43283).isSupported) {
            return;
        }
        Bundle bundle = getSavedState();
        if (bundle != null) {
            // A saved bundle without the key yields false, so the next onResume would send a
            // visible event.
            this.visible = bundle.getBoolean("bundle_visible");
        }
    }

    @Override
    public void loadUrl(String url, boolean clear, Map<String, String> extraHeaders) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(clear ? (byte) 1 : 0), extraHeaders}, this, changeQuickRedirect, false, 43271).isSupported) {
            return;
        }
        // A load while shown is logged as a webview_request monitor event and passed to the base
        // fragment straight away.
        if (isUserVisible()) {
            AppLogReporter.logMonitorEvent("h5_load", "webview_request", url, String.valueOf(System.currentTimeMillis()), getUnknownTag(), "", getImpressionHelper());
            super.loadUrl(url, clear, extraHeaders);
            return;
        }
        // Not visible yet: load once the fragment is shown
        this.pendingLoad = true;
    }

    @Override
    public void onResumeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43272).isSupported) {
            return;
        }
        super.onResumeVisible();
        if (this.pendingLoad) {
            this.pendingLoad = false;
            // The replay uses the fragment's stored url and extraHeaders fields, not the arguments
            // of the deferred call, and passes clear as false.
            loadUrl(this.url, false, this.extraHeaders);
        }
    }

    @Override
    public void onData(String eventName, JSONObject param) {
        if (PatchProxy.proxy(new Object[]{eventName, param}, this, changeQuickRedirect, false, 43289).isSupported) {
            return;
        }
        // The map is created lazily, so payloads arriving after onDestroy go into a fresh map.
        if (this.eventParams == null) {
            this.eventParams = new HashMap<>();
        }
        HashMap<String, JSONObject> hashMap = this.eventParams;
        if (hashMap != null) {
            hashMap.put(eventName, param);
        }
    }

    /**
     * Sends each stored payload as a V3 event named by its key, with stay_time set to the duration
     * as a string, for example 5000 becomes "5000". Entries stay in the map, so every later
     * duration reports them again, and any error silently ends the loop.
     */
    private void onItemDeleted(long stayTime) {
        if (PatchProxy.proxy(new Object[]{new Long(stayTime)}, this, changeQuickRedirect, false, 43273).isSupported) {
            return;
        }
        try {
            if (this.eventParams != null) {
                Iterator it = this.eventParams.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    JSONObject param = this.eventParams.get(key);
                    if (param != null) {
                        param.put("stay_time", String.valueOf(stayTime));
                    }
                    // A null payload is still logged under its name, just without a stay_time.
                    LogServiceProxy.get().onEventV3(key, param, getImpressionHelper());
                }
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43276).isSupported) {
            return;
        }
        super.onFirstShow();
        // The show name takes priority over the sub id; for example, an empty show name with a sub
        // id of "42" logs "42".
        String subId2Use = TextUtils.isEmpty(this.showName) ? this.subId : this.showName;
        // An empty display url is logged as the literal "be_null".
        String uri = TextUtils.isEmpty(this.displayUrl) ? "be_null" : this.displayUrl;
        AppLogReporter.logSubPageEnter(LogParams.create().setPrePage(getDescription()).setCurPage(getImageUrl()).setSubId(subId2Use).setGroupId(this.groupId).setPosition(this.pagePosition).setUri(uri), getImpressionHelper());
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 43277).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        String subId2Use = TextUtils.isEmpty(this.showName) ? this.subId : this.showName;
        String uri = TextUtils.isEmpty(this.displayUrl) ? "be_null" : this.displayUrl;
        AppLogReporter.logSubPageStay(LogParams.create().setPrePage(getDescription()).setCurPage(getImageUrl()).setStayTime(String.valueOf(duration)).setSubId(subId2Use).setGroupId(this.groupId).setPosition(this.pagePosition).setUri(uri), getImpressionHelper());
        // The stay-time log comes first, then the stored event payloads are sent with the same
        // duration.
        onItemDeleted(duration);
    }

    @Override
    public boolean onEvents(AppInfoProvider... args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 43292);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (args != null) {
            try {
                for (AppInfoProvider event : args) {
                    // A location change carrying a "city" extra is also sent as an area selection,
                    // and every event, this one included, is then broadcast to the page.
                    if ("action_location_change".equals(event.getUserId())) {
                        ICity city = (ICity) event.getExtra("city");
                        if (city != null) {
                            WebEventBroadcaster.sendLocationAreaSelect(this.jsBridge, city);
                        }
                    }
                    WebEventBroadcaster.sendBroadcast(this.jsBridge, "1", event.getUserId(), event.getChannel(), event.getDeviceId(), event.getParams());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43284).isSupported) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("action", "refresh");
            // The page receives the JSON {"action":"refresh"} and does the refresh itself; any
            // error building or sending it is swallowed.
            WebEventBroadcaster.sendActivityRefresh(true, json);
        } catch (Throwable th) {
        }
    }

    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43279).isSupported) {
            return;
        }
        super.onBecomeVisible();
        try {
            onResumeWebView();
            // The paused flag changes only when resuming or pausing the web view succeeds.
            this.webViewPaused = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43286).isSupported) {
            return;
        }
        super.onPageExit();
        try {
            onPauseWebView();
            this.webViewPaused = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldUseNativeRefresh() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43282);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean can = false;
        // Navigate back inside the web view unless already on the start url
        if (!(this.webView == null || !this.webView.canGoBack() || TextUtils.equals(this.url, this.webView.getUrl()))) {
            this.webView.goBack();
            can = true;
        }
        return can;
    }

    private FullscreenVideoProvider appendTrackingParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43274);
        if (proxy.isSupported) {
            return (FullscreenVideoProvider) proxy.result;
        }
        // The host is looked up once and cached, so later calls skip the instanceof check while it
        // is non-null.
        if (this.hostActivity == null) {
            if (getActivity() instanceof FullscreenVideoProvider) {
                this.hostActivity = (FullscreenVideoProvider) getActivity();
            }
        }
        return this.hostActivity;
    }

    @Override
    public FullscreenVideoFrame createFullscreenVideoFrame() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43285);
        if (proxy.isSupported) {
            return (FullscreenVideoFrame) proxy.result;
        }
        // The lookup is done twice, but the second call returns the cached host, and a host
        // without the interface yields no fullscreen frame.
        if (appendTrackingParams() != null) {
            return appendTrackingParams().getFullscreenVideoFrame();
        }
        return null;
    }

    @Override
    public boolean hasToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 2131493936;
    }

    @Override
    public boolean onSelected(AppInfoProvider info) {
        return false;
    }

    @Override
    public boolean shouldShowEmpty() {
        return true;
    }
}
