/*
 * Hosts a web page in a BrowserActivity and relays the container callbacks of its bridge
 * interfaces to a single WebFragment. createFragment builds and stores that fragment, and most
 * callbacks forward to it only while it is set, so calls before creation or after onDestroy are
 * dropped. The pre_context intent extra read in onCreate is returned by getCode and is also the
 * key of the WebRouter callback removed on destroy. Page launches and finishes are reported to
 * WebRouter, and header and footer visibility calls are reused to block the back key and to
 * trigger a refresh. Most method bodies first let PatchProxy take over the call when it reports
 * the call as supported.
 */
package com.ss.android.homed.pm_app_base.web.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.activity.SoftKeyboardObserver;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.ss.android.homed.ak.config.ErpNetworkConfig;
import com.ss.android.homed.api.callback.ApiResponse;
import com.ss.android.homed.pi_basemodel.ad.ADLogParamsKt;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.aj.b.ListListener;
import com.ss.android.homed.pi_basemodel.logevent.JsonCallback;
import com.ss.android.homed.pi_basemodel.logevent.LogEventListener;
import com.ss.android.homed.pi_basemodel.logevent.MessageCallback;
import com.ss.android.homed.pi_basemodel.container.AdLogParamsProvider;
import com.ss.android.homed.pi_basemodel.container.DataListener;
import com.ss.android.homed.pi_basemodel.container.EventListener;
import com.ss.android.homed.pi_basemodel.container.FinishListener;
import com.ss.android.homed.pi_basemodel.container.JsonDataProvider;
import com.ss.android.homed.pi_basemodel.container.Refreshable;
import com.ss.android.homed.pi_basemodel.container.SelectionListener;
import com.ss.android.homed.pi_basemodel.container.SubmitListener;
import com.ss.android.homed.pi_basemodel.container.UploadHandler;
import com.ss.android.homed.pi_basemodel.container.ViewVisibilityController;
import com.ss.android.homed.pi_basemodel.container.WebViewHost;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_app_base.web.WebRouter;
import com.ss.android.homed.pm_app_base.web.bridge.callback.LoginCallback;
import com.ss.android.homed.pm_app_base.web.bridge.callback.ResponseCodeProvider;
import com.ss.android.homed.shell.appstate.AppVersion;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.homed.webview.jsbridge.FragmentHost;
import com.evsaria.android.utils.constants.ConstantsHM;
import com.evsaria.android.web.BrowserActivity;
import com.evsaria.android.web.BrowserFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WebActivity extends BrowserActivity implements FragmentHost,
        LogEventListener, JsonCallback, MessageCallback, FinishListener, AdLogParamsProvider, JsonDataProvider,
        WebViewHost, SubmitListener, EventListener, DataListener, Refreshable, SelectionListener,
        UploadHandler, ViewVisibilityController, ResponseCodeProvider, LoginCallback {

    /**
     * Redirect consulted by PatchProxy at the top of most methods; when a call is reported as
     * supported, the method returns the proxy's result, or nothing, instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Value of the pre_context extra, 0 when the extra is absent; it is returned by getCode and
     * used as the WebRouter callback key, so it must stay unchanged between onCreate and
     * onDestroy.
     */
    private int preContext;

    /**
     * Set only by createFragment and cleared in onDestroy; the forwarding methods check it for
     * null because callbacks may arrive outside that window.
     */
    protected WebFragment webFragment;
    /**
     * Set by setHeaderVisible; while it is true, onKeyDown swallows the back key.
     */
    private boolean backKeyBlocked;

    @Override
    public BrowserFragment getFragment() {
        // Returns the stored fragment, which is null until createFragment has run and again after
        // onDestroy.
        return getWebFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 43337).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Read after super.onCreate from the intent that started this activity; a missing extra
        // gives 0.
        preContext = getIntent().getIntExtra("pre_context", 0);
        ActivityHelper.attach(this);
        StatusBarUtils.enableLightStatusBar(this);
        SoftKeyboardObserver.getInstance(this, false);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43351).isSupported) {
            return;
        }
        super.onDestroy();
        // Unregisters with the same preContext key that was read in onCreate.
        WebRouter.getInstance().removeCallback(preContext);

        // Dropping the reference turns later bridge callbacks into no-ops instead of letting them
        // reach a destroyed fragment.
        if (webFragment != null) {
            webFragment = null;
        }
    }

    @Override
    public BrowserFragment createFragment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43343);
        if (proxyResult.isSupported) {
            return (BrowserFragment) proxyResult.result;
        }
        // Stored before it is configured so the forwarding callbacks can reach it; title,
        // showToolbar, addStatusBarHeight and showShareEntry are fields of the superclass.
        webFragment = new WebFragment();
        // The fragment gets a title and a back button only when the title is non-empty; otherwise
        // its own defaults stand.
        if (!TextUtils.isEmpty(title)) {
            webFragment.setTitle(title, false);
            webFragment.setBackVisible(true);
        }
        webFragment.configureWebView(showToolbar);
        webFragment.sendPageVisibility(addStatusBarHeight);
        webFragment.setShareIconVisible(showShareEntry);

        return webFragment;
    }

    @Override
    public void setTitle(String title, boolean back) {
        if (PatchProxy.proxy(new Object[]{title, Byte.valueOf(back ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43354).isSupported) {
            return;
        }
        // Updates the activity's own title first, then mirrors it onto the fragment when one
        // exists.
        super.setTitle(title, back);
        if (webFragment != null) {
            webFragment.setTitle(title, back);
        }
    }

    @Override
    public void onSelected(LoginCallback.LoginState o) {

        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 43357).isSupported) {
            return;
        }

        // A null state leaves both the title and the refresh setting unchanged.
        if (o == null) {
            return;
        }
        // The session id becomes the new title and the login status controls pull to refresh; for
        // example, an empty id with a logged-in state only turns refresh on.
        String newTitle = o.getSessionId();
        boolean canPullToRefresh = o.isLoggedIn();
        if (!TextUtils.isEmpty(newTitle)) {
            setTitle(newTitle, true);
        }
        if (webFragment != null) {
            webFragment.setCanPullToRefresh(canPullToRefresh);
        }
    }


    public WebFragment getWebFragment() {
        return webFragment;
    }

    @Override
    public WebView getWebView() {
        if (webFragment != null) {
            // Exposes the fragment's webView field directly; the result is null before the
            // fragment exists or after destroy.
            return webFragment.webView;
        }
        return null;
    }

    @Override
    public int getCode() {
        return preContext;
    }

    @Override
    public void onData(String target, JSONObject json) {
        if (PatchProxy.proxy(new Object[]{target, json}, this, changeQuickRedirect, false, 43341).isSupported) {
            return;
        }
        if (webFragment != null) {
            webFragment.onData(target, json);
        }
    }

    @Override
    public void onJson(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 43339).isSupported) {
            return;
        }
        if (webFragment != null) {
            webFragment.onJson(json);
        }
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43346).isSupported) {
            return;
        }
        if (webFragment != null) {
            webFragment.onFinish();
        }
    }

    @Override
    public void onEvent(String type, int method, boolean isPull, boolean isLoadMore, String url, String label, String title, JSONObject options, String channel, String queryId) {
        if (PatchProxy.proxy(new Object[]{type, method, Byte.valueOf(isPull ? (byte) 1 : (byte) 0), Byte.valueOf(isLoadMore ? (byte) 1 : (byte) 0), url, label, title, options, channel, queryId}, this, changeQuickRedirect, false, 43345).isSupported) {
            return;
        }
        if (webFragment != null) {
            webFragment.onEvent(type, method, isPull, isLoadMore, url, label, title, options, channel, queryId);
        }
    }

    @Override
    public void onMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 43340).isSupported) {
            return;
        }
        // A null message becomes an empty title, and the back flag is always passed as true.
        setTitle(message == null ? "" : message, true);
    }

    @Override
    public void onSubmit(String server, String api, String body, String method, String model, String model_device, String succ, String fail) {
        if (PatchProxy.proxy(new Object[]{server, api, body, method, model, model_device, succ, fail}, this, changeQuickRedirect, false, 43336).isSupported) {
            return;
        }
        if (webFragment != null) {
            webFragment.onSubmit(server, api, body, method, model, model_device, succ, fail);
        }
    }

    @Override
    public void onLaunchIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 43355).isSupported) {
            return;
        }
        // The superclass handles the launch first; reporting to WebRouter afterwards is best
        // effort, and any Throwable from it is ignored.
        super.onLaunchIntent(intent);
        try {
            // Only explicit intents carry a component, so implicit intents and null intents are
            // not reported.
            if (intent != null && intent.getComponent() != null) {
                String pageName = intent.getComponent().getClassName();
                // Tells the router which activity class this page is opening, keyed by this page's
                // id.
                WebRouter.getInstance().openPage(this, getPageId(), pageName);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43353).isSupported) {
            return;
        }
        try {
            // The router is told of the close with an empty page name before the activity
            // finishes.
            WebRouter.getInstance().openPage(this, getPageId(), "");
            super.finish();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void upload(String data, List<String> filter, int column, ListListener listener) {
        if (PatchProxy.proxy(new Object[]{data, filter, Integer.valueOf(column), listener}, this, changeQuickRedirect, false, 43356).isSupported) {
            return;
        }
        if (webFragment != null) {
            webFragment.upload(data, filter, column, listener);
        }
    }

    @Override
    public void refresh2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43352).isSupported) {
            return;
        }
        if (webFragment != null) {
            webFragment.refresh2();
        }
    }

    @Override
    public androidx.fragment.app.Fragment getHostFragment() {
        return webFragment;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43349).isSupported) {
            return;
        }
        // When the fragment reports its default flag, the back press is consumed here and the
        // activity stays open.
        if (webFragment != null && webFragment.hasDefaultFlag()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onLogEvent(ILogParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 43342).isSupported) {
            return;
        }
        if (webFragment != null) {
            webFragment.onLogEvent(data);
        }
    }

    @Override
    public void onSelected(SelectionListener.SelectionItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 43358).isSupported) {
            return;
        }
        if (webFragment != null) {
            webFragment.onSelected(item);
        }
    }

    @Override
    public IADLogParams getAdLogParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43344);
        if (proxyResult.isSupported) {
            return (IADLogParams) proxyResult.result;
        }

        // Ad log parameters are built from the intent that launched this activity.
        return ADLogParamsKt.getParamsFromIntent(getIntent());
    }

    @Override
    public JSONObject getJsonData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43348);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        try {
            // Pass-through data arrives as a JSON string; a missing extra returns null, and
            // malformed JSON prints the stack trace and also returns null.
            String data = getIntent().getStringExtra("bundle_pass_through_data");
            if (data != null) {
                return new JSONObject(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        // Header visibility is only recorded as the back-key block flag; nothing on screen changes
        // here.
        backKeyBlocked = visible;
    }

    @Override
    public void setFooterVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43350).isSupported) {
            return;
        }
        // Only a visible footer triggers a refresh, and only when the fragment exists; hiding the
        // footer does nothing.
        if (webFragment != null && visible) {
            webFragment.onRefresh2();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 43347);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Returning true consumes the back key before the superclass sees it, so default back
        // handling is skipped while blocked; other keys pass through unchanged.
        if (backKeyBlocked && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds extra request headers for debug builds only: it returns null in release builds, and
     * otherwise a map that is empty when no config values or BOE flag are set.
     */
    public Map<String, String> getDebugHeaders() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43338);
        if (proxyResult.isSupported) {
            return (Map<String, String>) proxyResult.result;
        }
        if (!ConstantsHM.DEBUG) {
            return null;
        }

        HomeAppContext appContext = HomeAppContext.getInstance();
        Map<String, String> headers = new HashMap<>();
        ApiResponse response = ErpNetworkConfig.getInstance().getApiConfig();
        // Each header is added only for a non-empty value, so a null config or blank fields add
        // nothing.
        if (response != null) {
            String tce = response.getUrl();
            if (!TextUtils.isEmpty(tce)) {
                headers.put("X-TT-ENV", tce);
            }
            String ppe = response.getRequestId();
            if (!TextUtils.isEmpty(ppe)) {
                headers.put("x-use-ppe", ppe);
            }
        }

        //boe
        if (AppVersion.isBoeEnabled(appContext.getContext())) {
            // The BOE header does not depend on the API config and is always sent with the fixed
            // value 1 when enabled.
            headers.put("x-use-boe", "1");
        }
        return headers;
    }

}
