/*
 * WebFragment is a BrowserFragment that adds app behaviour around an H5 page. The constructor sets
 * the user agent suffix and extra headers. onActivityCreated reads the title and log params from
 * the arguments, lets saved state override them, builds the toolbar buttons and starts watching
 * the keyboard. Lifecycle, keyboard and back events are passed to the page through
 * WebEventBroadcaster on jsBridge. The many callback interfaces let the page drive native
 * features: onEvent builds the comment bar once, onSubmit shows a follow, comment or share tip
 * according to tipType, onData stores events that onPageDuration later sends with the stay time,
 * and upload queues image or video work tracked in uploadTasks. onDestroy saves state and releases
 * the comment bar, the share tip, pending uploads and the keyboard observer.
 */
package com.ss.android.homed.pm_app_base.web.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.api.callback.ApiResponse;
import com.ss.android.homed.ak.config.ErpNetworkConfig;
import com.ss.android.homed.pi_guide.GuideService;
import com.ss.android.homed.pi_actions.IActionsService;
import com.ss.android.homed.pi_basemodel.comment.CommentManager;
import com.ss.android.homed.pi_basemodel.logevent.JsonCallback;
import com.ss.android.homed.pi_basemodel.logevent.LogEventListener;
import com.ss.android.homed.pi_basemodel.logevent.MessageCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pi_basemodel.mention.MentionData;
import com.ss.android.homed.pi_basemodel.input.InputPanel;
import com.ss.android.homed.pi_basemodel.aj.b.ItemView;
import com.ss.android.homed.pi_basemodel.aj.b.ListListener;
import com.ss.android.homed.pi_basemodel.container.DataListener;
import com.ss.android.homed.pi_basemodel.container.EventListener;
import com.ss.android.homed.pi_basemodel.container.FinishListener;
import com.ss.android.homed.pi_basemodel.container.Refreshable;
import com.ss.android.homed.pi_basemodel.container.SelectionListener;
import com.ss.android.homed.pi_basemodel.container.SubmitListener;
import com.ss.android.homed.pi_basemodel.container.UploadHandler;
import com.ss.android.homed.pi_basemodel.container.VisibilityListener;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.tip.TipWindowFactory;
import com.ss.android.homed.pm_app_base.web.Open3rdWhiteListSettings;
import com.ss.android.homed.pm_app_base.web.OpenPayAllowListSettings;
import com.ss.android.homed.pm_app_base.web.ShareModel;
import com.ss.android.homed.pm_app_base.web.WebEventBroadcaster;
import com.ss.android.homed.pm_app_base.web.choose.upload.UploadWorkQueue;
import com.ss.android.homed.pm_app_base.web.choose.upload.image.UploadRequest;
import com.ss.android.homed.pm_app_base.web.czjz.WebCzjzFragment;
import com.ss.android.homed.pm_app_base.web.api.guide.GuideAck;
import com.ss.android.homed.pm_app_base.web.ui.articlebar.ArticleBottomBar;
import com.ss.android.homed.pu_feed_card.bean.ReqScoreBean;
import com.ss.android.homed.shell.applog.LogServiceProxy;
import com.ss.android.homed.shell.appstate.AppVersion;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.view.FollowDialog;
import com.evsaria.android.uikit.view.ToolBar;
import com.evsaria.android.uikit.view.mentionedit.MentionEditText;
import com.evsaria.android.utils.common.IntParser;
import com.evsaria.android.utils.common.UrlUtils;
import com.evsaria.android.utils.common.UrlUtils2;
import com.evsaria.android.utils.constants.ConstantsHM;
import com.evsaria.android.utils.keyboard.KeyboardObserver;
import com.evsaria.android.web.BrowserFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends BrowserFragment implements CommentManager.Options, LogEventListener, JsonCallback, MessageCallback, FinishListener,
        SubmitListener, EventListener, VisibilityListener, DataListener, Refreshable, SelectionListener, UploadHandler, FollowDialog.Listener {
    /**
     * Checked first by every patchable method; when PatchProxy reports isSupported, the method
     * returns, or returns the patch result, without running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private String authorId;
    /**
     * Log params read from the arguments in createPiaNsrMethod; the source of pageId, subId,
     * groupId, controlsName and goodsId.
     */
    private ILogParams bundleLogParams;
    private ArticleBottomBar commentPanel;
    public String commentTargetId;
    public String commentFrom;
    public String commentChannel;
    public String commentScene;
    public JSONObject commentExtras;
    public String commentExtra;
    public String controlsName;
    /**
     * The params of the latest onLogEvent; reportStayDuration reports them with the time elapsed
     * since stayStartTime.
     */
    private ILogParams currentLogParams;
    /**
     * Maps an event name to its payload. It is created on the first onData, a later payload with
     * the same name replaces the earlier one, and onDestroy clears it and sets it to null.
     */
    private HashMap<String, JSONObject> eventMap;
    private FollowDialog followDialog;
    private String followExtra;
    public String goodsId;
    public String groupId;
    /**
     * Starts true and goes false in onPause, so onResume sends a visible event to the page only
     * after a pause. It is also saved under bundle_visible.
     */
    private boolean pageVisible = true;
    public String pageId;
    public InputPanel shareHelper;
    private ImageView shareIcon;
    /**
     * Set by refresh2 and consumed once by handleShareReturn on the next resume.
     */
    public volatile boolean shareReturning;
    private boolean showToolbar = true;
    public String subId;
    private String tipContentId;
    private String tipParamOne;
    private String tipParamTwo;
    public String tipType;
    /**
     * Once set, no further comment tip (type 2) or share tip (type 3) is shown by this fragment;
     * the shown code never resets it. Type 1 follow dialogs do not set it.
     */
    private boolean tipsShown;
    private String title;
    /**
     * While true, setTitle calls with lock false are ignored.
     */
    private volatile boolean titleLocked;
    public List<ItemView> uploadTasks;
    private boolean statusBarPadding;
    private boolean shareIconVisible;
    private boolean backVisible;
    /**
     * Set from onVisibilityChanged; while true, shouldUseNativeRefresh first offers the back press
     * to the page.
     */
    private volatile boolean inputActive;
    /**
     * Becomes true on the first keyboard open and is never reset, so close events are only
     * forwarded after at least one open.
     */
    private boolean keyboardShown;
    private KeyboardObserver orientationListener;
    private int screenWidth;
    public ShareModel webBridge;
    /**
     * True only when the last loaded url has homed_go_back=1; it enables the web-history back step
     * in shouldUseNativeRefresh.
     */
    private boolean goBackEnabled;
    /**
     * Wall-clock milliseconds at which the current stay segment started; 0 until the first
     * onResume or onLogEvent, and reportStayDuration skips while it is 0.
     */
    private long stayStartTime;
    /**
     * The selection item with the highest numeric subtitle so far, as picked by onSelected;
     * onPause may send it as a content score request.
     */
    private SelectionListener.SelectionItem contentScoreInfo;
    private final Handler handler2;
    /**
     * Posted 3000 ms after a share tip appears; it calls setText("share") on the tip if one is
     * still referenced.
     */
    private final Runnable shareTimeoutTask;

    /**
     * Static entry point used by WebFragment$2's click handler to reach appendTrackingParams.
     */
    static void access$1700(WebFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 43403).isSupported) {
            return;
        }
        fragment.appendTrackingParams();
    }

    public WebFragment(String title) {
        super(true);
        this.followExtra = "";
        this.authorId = "";
        this.backVisible = true;
        this.tipContentId = "";
        this.tipParamOne = "";
        this.tipParamTwo = "";
        this.tipType = "";
        // The no-argument Handler binds to the looper of the thread that constructs the fragment;
        // it only runs shareTimeoutTask.
        this.handler2 = new Handler();
        this.titleLocked = false;
        this.shareReturning = false;
        this.inputActive = false;
        this.keyboardShown = false;
        this.shareTimeoutTask = new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43369).isSupported) {
                    return;
                }
                InputPanel shareHelper = WebFragment.this.shareHelper;
                if (shareHelper != null) {
                    shareHelper.setText("share");
                }
            }
        };
        this.title = title;
        // Runs in the constructor, so the user agent suffix and headers are set before any url is
        // loaded.
        initJsBridge();
    }

    @Override
    public String getImageUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43401);
        // Despite its name, this returns the host activity's page id, or null when the host is not
        // a BaseActivity. The page-type checks and log calls below rely on it.
        return proxy.isSupported ? (String) proxy.result : getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).getPageId() : null;
    }

    public WebFragment() {
        // With a null title, createPiaNsrMethod later takes the title from the arguments.
        this(null);
    }

    /**
     * Only stores the flag. hasToolBar and wrapContent read it, and it is saved under
     * show_toolbar.
     */
    public void configureWebView(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    /**
     * Only stores statusBarPadding, which wrapContent uses when there is no toolbar.
     */
    public void sendPageVisibility(boolean statusBarPadding) {
        this.statusBarPadding = statusBarPadding;
    }

    public void setShareIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 43407).isSupported) {
            return;
        }
        // Stored so that buildJsBridgeEnvironment applies it if the icon has not been created yet.
        this.shareIconVisible = visible;
        ImageView imageView = this.shareIcon;
        if (imageView != null) {
            imageView.setVisibility(!this.shareIconVisible ? View.GONE : View.VISIBLE);
        }
    }

    public void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43396).isSupported) {
            return;
        }
        // If no view with this id is found, nothing happens.
        ToolBar toolBar = (ToolBar) findView(2131299013);
        if (toolBar != null) {
            toolBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasToolBar() {
        return this.showToolbar;
    }

    @Override
    public ViewGroup wrapContent(ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup}, this, quickRedirect, false, 43399);
        if (proxy.isSupported) {
            return (ViewGroup) proxy.result;
        }
        ViewGroup wrapContent = super.wrapContent(viewGroup);
        // Without a toolbar, this adds the status bar height to the existing top padding so
        // content starts below the bar; for example a top padding of 0 and a height of 72 gives
        // 72.
        if (!hasToolBar() && this.statusBarPadding) {
            int statusBarHeight = com.bytedance.android.standard.tools.b.a.c(getContext());
            wrapContent.setPadding(wrapContent.getPaddingLeft(), wrapContent.getPaddingTop() + statusBarHeight, wrapContent.getPaddingRight(), wrapContent.getPaddingBottom());
        }
        return wrapContent;
    }

    @Override
    public void onPageStartedHook(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, quickRedirect, false, 43427).isSupported) {
            return;
        }
        super.onPageStartedHook(webView, url);
        FragmentActivity activity = getActivity();
        // Only in debug builds: a url ending in .apk is also handed to a system VIEW intent, after
        // the superclass hook has run.
        if (activity != null && ConstantsHM.DEBUG && !TextUtils.isEmpty(url) && url.endsWith(".apk")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    private void initJsBridge() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43416).isSupported) {
            return;
        }
        HomeAppContext appContext = HomeAppContext.getInstance();
        String appName = appContext.getAppName();
        int versionCode = appContext.getVersionCode();
        String version = appContext.getVersion();
        // The suffix carries the version name from HomeAppContext.
        setUserAgentSuffix("com.example.homed.decoration/" + version + "(Android)");
        HashMap hashMap = new HashMap();
        hashMap.put("version_code", "" + versionCode);
        hashMap.put("version_name", version);
        hashMap.put("app_name", appName);
        // Test environment headers are only sent in debug builds
        if (ConstantsHM.DEBUG && !(this instanceof WebCzjzFragment)) {
            ApiResponse apiConfig = ErpNetworkConfig.getInstance().getApiConfig();
            if (apiConfig != null) {
                String url = apiConfig.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // Each test-environment header is added only when its value is non-empty.
                    hashMap.put("X-TT-ENV", url);
                }
                String requestId = apiConfig.getRequestId();
                if (!TextUtils.isEmpty(requestId)) {
                    hashMap.put("x-use-ppe", requestId);
                }
            }
            if (AppVersion.isBoeEnabled(appContext.getContext())) {
                hashMap.put("x-use-boe", "1");
            }
        }
        // versionCode is sent as a string, for example 1234 becomes "1234".
        setExtraHeaders(hashMap);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, quickRedirect, false, 43385).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        // Order matters: the arguments are read first, saved state then overrides the title and
        // flags, and only after that is the toolbar built from the final title and backVisible.
        createPiaNsrMethod();
        restoreState();
        buildJsBridgeEnvironment();
        initOrientationListener();
        // onCoverClick always returns "unKnow" here, so that value fills this monitor field.
        AppLogReporter.logMonitorEvent("h5_load", "webview_open", this.url, String.valueOf(System.currentTimeMillis()), onCoverClick(), "", getImpressionHelper());
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, quickRedirect, false, 43419).isSupported) {
            return;
        }
        super.onSaveInstanceState(bundle);
        // Copies the title and flags into the state bundle that restoreState reads back.
        initViews();
    }

    private void buildJsBridgeEnvironment() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43412).isSupported) {
            return;
        }
        ToolBar toolBar = getToolBar();
        if (toolBar != null) {
            toolBar.adjustForStatusBar();
            if (!TextUtils.isEmpty(this.title)) {
                toolBar.setTitle(this.title);
            }
            if (!this.backVisible) {
                toolBar.setBackVisibility(View.GONE);
            }
            // The back button goes through WebFragment$1, which presses back on the activity and
            // logs a goods click.
            toolBar.setBackClickListener(new WebFragment$1(this));
            // The share icon goes through WebFragment$2; the reference is kept so
            // setShareIconVisible and type 3 tips can use it.
            this.shareIcon = toolBar.addIcon(2131233071, new WebFragment$2(this));
            // Applies any visibility requested through setShareIconVisible before the toolbar
            // existed.
            this.shareIcon.setVisibility(!this.shareIconVisible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sends the page a clickShare event whose payload is {"type":"pdf"}.
     */
    final void appendTrackingParams() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43375).isSupported) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("type", "pdf");
            sendEvent("clickShare", jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setBackVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 43417).isSupported) {
            return;
        }
        // Stored so that buildJsBridgeEnvironment honours it if the toolbar is created later.
        this.backVisible = visible;
        ToolBar toolBar = getToolBar();
        if (toolBar != null) {
            toolBar.setBackVisibility(!visible ? View.GONE : View.VISIBLE);
        }
    }

    public void setTitle(String title, boolean lock) {
        if (PatchProxy.proxy(new Object[]{title, new Byte(lock ? (byte) 1 : 0)}, this, quickRedirect, false, 43413).isSupported) {
            return;
        }
        // A locked title can only be replaced by another call with lock true; calls with lock false are
        // ignored while locked.
        if (lock || !this.titleLocked) {
            // The lock flag is updated even when the title below is rejected as a url. For example
            // setTitle("A", true) followed by setTitle("B", false) keeps "A", while setTitle("C",
            // true) replaces it.
            this.titleLocked = lock;
            // A url passed as title is ignored
            if (TextUtils.isEmpty(title) || !(title.startsWith("http") || title.startsWith("https"))) {
                this.title = title;
                ToolBar toolBar = getToolBar();
                if (toolBar != null) {
                    toolBar.setTitle(this.title);
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43400).isSupported) {
            return;
        }
        super.onResume();
        if (!this.pageVisible) {
            WebEventBroadcaster.sendVisible(this.jsBridge);
        }
        this.pageVisible = true;
        // Runs before the stay timer is restarted; it only acts when refresh2 marked a share
        // return on the case detail page.
        handleShareReturn();
        // Starts a new stay segment for reportStayDuration.
        this.stayStartTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43402).isSupported) {
            return;
        }
        super.onPause();
        this.pageVisible = false;
        // Runs on every pause, so the content score request may be sent more than once per page.
        setupRefreshListener();
    }

    private void setupRefreshListener() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43391).isSupported) {
            return;
        }
        SelectionListener.SelectionItem selectionItem = this.contentScoreInfo;
        // Acts only when an item was selected and its icon url equals "house_case".
        if (selectionItem != null && TextUtils.equals(selectionItem.getIconUrl(), "house_case")) {
            IActionsService actionsService = ServiceLocator.getActionsService();
            if (actionsService != null) {
                // The request carries getName2(), then the item's title, schema and subtitle, the
                // subtitle being the score onSelected compared.
                actionsService.sendBackRequestContentScoreAction(getActivity(), "", new ReqScoreBean(getName2(), this.contentScoreInfo.getTitle(), this.contentScoreInfo.getSchema(), this.contentScoreInfo.getSubtitle()));
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43408).isSupported) {
            return;
        }
        super.onDestroy();
        // State is written again here, in addition to onSaveInstanceState.
        initViews();
        WebEventBroadcaster.notifyReady(this.jsBridge);
        HashMap<String, JSONObject> hashMap = this.eventMap;
        if (hashMap != null) {
            hashMap.clear();
            this.eventMap = null;
        }
        this.shareIcon = null;
        ArticleBottomBar articleBottomBar = this.commentPanel;
        if (articleBottomBar != null) {
            articleBottomBar.releasePopup();
            this.commentPanel = null;
        }
        InputPanel inputPanel = this.shareHelper;
        // Only a visible tip is closed: its timeout is removed before the text is set and the
        // reference dropped. A hidden tip keeps its reference.
        if (inputPanel != null && inputPanel.isVisible()) {
            this.handler2.removeCallbacks(this.shareTimeoutTask);
            this.shareHelper.setText("share");
            this.shareHelper = null;
        }
        // Clears the pending upload list before the keyboard observer is detached.
        cancelUploads();
        KeyboardObserver keyboardObserver = this.orientationListener;
        if (keyboardObserver != null) {
            // The observer is null if onActivityCreated never ran.
            keyboardObserver.detach();
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43410).isSupported) {
            return;
        }
        // These keys must match the ones restoreState reads.
        getStateBundle().putString("title", this.title);
        getStateBundle().putBoolean("bundle_pull", this.canPullToRefresh);
        getStateBundle().putBoolean("bundle_visible", this.pageVisible);
        getStateBundle().putBoolean("show_toolbar", this.showToolbar);
        saveState();
    }

    private void createPiaNsrMethod() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43381).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A title given to the constructor takes precedence over the argument title.
            if (TextUtils.isEmpty(this.title)) {
                this.title = arguments.getString("title");
            }
            // readFromBundle may give null, in which case the tracking ids stay null and page
            // logging is skipped.
            this.bundleLogParams = LogParams.readFromBundle(arguments);
            ILogParams iLogParams = this.bundleLogParams;
            if (iLogParams != null) {
                this.pageId = iLogParams.get("page_id");
                this.subId = this.bundleLogParams.get("sub_id");
                this.groupId = this.bundleLogParams.get("group_id");
                this.controlsName = this.bundleLogParams.get("controls_name");
                this.goodsId = this.bundleLogParams.get("goods_id");
            }
        }
    }

    private void restoreState() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43387).isSupported) {
            return;
        }
        Bundle savedState = getSavedState();
        if (savedState != null) {
            // Overwrites the title even when the saved bundle holds none. bundle_pull and
            // bundle_visible default to false, show_toolbar defaults to true.
            this.title = savedState.getString("title");
            this.canPullToRefresh = savedState.getBoolean("bundle_pull");
            this.pageVisible = savedState.getBoolean("bundle_visible");
            this.showToolbar = savedState.getBoolean("show_toolbar", true);
        }
    }

    @Override
    public void loadUrl(String url, boolean force, Map<String, String> headers) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(force ? (byte) 1 : 0), headers}, this, quickRedirect, false, 43376).isSupported) {
            return;
        }
        // Logged before the url is rewritten, so the logged url has no status bar parameter.
        AppLogReporter.logMonitorEvent("h5_load", "webview_request", url, String.valueOf(System.currentTimeMillis()), onCoverClick(), "", getImpressionHelper());
        // Every load passes the status bar height to the page as homed_status_bar_height.
        url = UrlUtils2.appendParam(url, "homed_status_bar_height", String.valueOf(com.bytedance.android.standard.tools.b.a.c(getContext())));
        // Recomputed on each load from the rewritten url; any value other than exactly "1", or a
        // missing parameter, turns it off.
        this.goBackEnabled = "1".equals(UrlUtils.getQueryParam(url, "homed_go_back"));
        super.loadUrl(url, force, headers);
    }

    @Override
    public void onData(String eventName, JSONObject event) {
        if (PatchProxy.proxy(new Object[]{eventName, event}, this, quickRedirect, false, 43395).isSupported) {
            return;
        }
        if (this.eventMap == null) {
            this.eventMap = new HashMap<>();
        }
        // A later event with the same name replaces the stored payload.
        this.eventMap.put(eventName, event);
    }

    /**
     * Despite the name, this sends every stored event with the stay time added. The field name
     * is taken from the event's stay_time_name, defaulting to "stay_time". Null entries are still
     * sent as is.
     */
    private void onItemDeleted(long stayTime) {
        if (PatchProxy.proxy(new Object[]{new Long(stayTime)}, this, quickRedirect, false, 43404).isSupported) {
            return;
        }
        HashMap<String, JSONObject> hashMap = this.eventMap;
        if (hashMap != null) {
            Iterator<String> it = hashMap.keySet().iterator();
            while (it.hasNext()) {
                String next = it.next();
                JSONObject jSONObject = this.eventMap.get(next);
                if (jSONObject != null) {
                    try {
                        // Mutates the stored object in place. For example a stay_time_name of
                        // "read_time" and 5000 gives "read_time":"5000"; without stay_time_name it
                        // gives "stay_time":"5000".
                        jSONObject.put(jSONObject.optString("stay_time_name", "stay_time"), String.valueOf(stayTime));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Entries are not removed, so each later onPageDuration sends every stored event
                // again with the new duration.
                LogServiceProxy.get().onEventV3(next, jSONObject, null);
            }
        }
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43421).isSupported) {
            return;
        }
        ArticleBottomBar articleBottomBar = this.commentPanel;
        if (articleBottomBar != null) {
            // Opens the comment dialog only if onEvent has already created the comment bar.
            articleBottomBar.showCommentDialog();
        }
    }

    @Override
    public void onEvent(String targetId, int diggCount, boolean digged, boolean favourited, String itemType, String itemExtra, String itemSource, JSONObject logPb, String ext1, String subject) {
        if (PatchProxy.proxy(new Object[]{targetId, new Integer(diggCount), new Byte(digged ? (byte) 1 : 0), new Byte(favourited ? (byte) 1 : 0), itemType, itemExtra, itemSource, logPb, ext1, subject}, this, quickRedirect, false, 43384).isSupported) {
            return;
        }
        // The outer check skips the lock once the bar exists. The inner check stops two threads
        // from each adding a bar. An empty targetId creates nothing, so a later call can still
        // create it.
        if (this.commentPanel == null) {
            synchronized (this) {
                if (this.commentPanel == null && !TextUtils.isEmpty(targetId)) {
                    this.commentPanel = new ArticleBottomBar(getActivity());
                    getRootLayout().addView(this.commentPanel);
                    this.commentPanel.setOnMentionListener(this);
                    this.commentPanel.bindState(targetId, diggCount, digged, favourited);
                    // The page id given to the bar comes from getImageUrl, that is the host
                    // activity's page id.
                    this.commentPanel.bind(getDescription(), subject, this.enterFrom, itemType, itemExtra, itemSource, logPb, new ArticleBottomBar.PageIdProvider() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public String getPageId() {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43368);
                            return proxy.isSupported ? (String) proxy.result : WebFragment.this.getImageUrl();
                        }
                    });
                    // These fields keep the comment context for later tip and log calls.
                    this.commentTargetId = targetId;
                    this.commentFrom = itemType;
                    this.commentChannel = itemExtra;
                    this.commentScene = itemSource;
                    this.commentExtras = logPb;
                    this.commentExtra = subject;
                    // A pending type "2" tip is shown once the comment bar exists
                    if (!TextUtils.isEmpty(this.tipType) && this.tipType.equals("2") && !this.tipsShown) {
                        this.tipsShown = true;
                        this.commentPanel.bindSubject(this.commentTargetId, this.tipContentId, this.tipType, this.tipParamOne, this.tipParamTwo);
                    }
                }
            }
        }
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43382).isSupported) {
            return;
        }
        super.onFirstShow();
        if (!TextUtils.isEmpty(this.pageId)) {
            // The enter event is logged only when the arguments supplied a page_id.
            AppLogReporter.logEnterPageGoods(getDescription(), this.pageId, this.subId, this.groupId, this.goodsId, null, getImpressionHelper());
        }
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, quickRedirect, false, 43383).isSupported) {
            return;
        }
        // One duration feeds three reports: the goods stay log, the stored onData events and the
        // current log params segment.
        super.onPageDuration(duration);
        if (!TextUtils.isEmpty(this.pageId)) {
            AppLogReporter.logStayPage(getDescription(), this.pageId, String.valueOf(duration), this.subId, this.groupId, this.goodsId, null, getImpressionHelper());
        }
        onItemDeleted(duration);
        // Unlike onLogEvent, this does not restart stayStartTime.
        reportStayDuration();
    }

    @Override
    public void onSubmit(String targetId, String tipType, String tipContentId, String tipParamOne, String tipParamTwo, String avatar, String name, String authorId) {
        if (PatchProxy.proxy(new Object[]{targetId, tipType, tipContentId, tipParamOne, tipParamTwo, avatar, name, authorId}, this, quickRedirect, false, 43414).isSupported) {
            return;
        }
        // Stored even when tipType is empty, so onEvent, onConfirm and onClose can use them later.
        this.commentTargetId = targetId;
        this.tipContentId = tipContentId;
        this.tipType = tipType;
        this.tipParamOne = tipParamOne;
        this.tipParamTwo = tipParamTwo;
        this.authorId = authorId;
        if (!TextUtils.isEmpty(tipType)) {
            if (tipType.equals("1")) {
                // Type 1 shows a follow dialog that stays open on confirm; this fragment gets
                // onConfirm and onClose as its listener.
                this.followDialog = FollowDialog.newInstance("", "", tipParamOne, avatar, name, this);
                FollowDialog followDialog = this.followDialog;
                if (followDialog != null) {
                    followDialog.setDismissOnConfirm(false);
                    this.followDialog.show(getFragmentManager(), "follow");
                }
                this.followExtra = tipParamTwo;
                // Here the third argument is "1"; onClose sends the same tip with "2".
                GuideAck.sendGuideAck(tipContentId, "1", "1", this.commentTargetId, null);
                AppLogReporter.logEnterPageParams(getImageUrl(), "page_tips_related_author", LogParams.create().put("sub_id", this.authorId).put("enter_from", "be_null").put("extra_params", "be_null"), getImpressionHelper());
            } else if (tipType.equals("2")) {
                // For type 2, when the bar does not exist yet, onEvent shows the tip once the bar
                // is created.
                ArticleBottomBar articleBottomBar = this.commentPanel;
                if (articleBottomBar != null && !this.tipsShown) {
                    this.tipsShown = true;
                    articleBottomBar.bindSubject(this.commentTargetId, tipContentId, tipType, tipParamOne, tipParamTwo);
                }
            } else if (tipType.equals("3") && this.webBridge != null && this.shareIcon.getVisibility() == View.VISIBLE && !this.tipsShown) {
                this.tipsShown = true;
                showShareTips(this.shareIcon, "share", tipParamOne);
            }
        }
    }

    @Override
    public void onConfirm(String ruleId) {
        if (PatchProxy.proxy(new Object[]{ruleId}, this, quickRedirect, false, 43424).isSupported) {
            return;
        }
        // If the user center service is missing, nothing happens.
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            if (userCenterService.isLoggedIn()) {
                IActionsService actionsService = ServiceLocator.getActionsService();
                if (actionsService != null) {
                    // When logged in, the author is followed through the actions service, then two
                    // click events are logged; if the actions service is missing, nothing is
                    // logged.
                    actionsService.followAuthor(getActivity(), "web_follow_tips", this.authorId, "7003");
                    AppLogReporter.logEnterPageIds(getDescription(), getImageUrl(), "btn_tips_related_author", this.authorId, this.commentTargetId, "be_null", getImpressionHelper());
                    AppLogReporter.logEnterPageIds(getDescription(), getImageUrl(), "btn_related", "related", this.commentTargetId, "be_null", getImpressionHelper());
                    return;
                }
                return;
            }
            // When logged out, only the login flow starts; the follow is not retried by this
            // method.
            userCenterService.loginWithCallback(getContext(), LogParams.create("source_info", "follow"), null);
        }
    }

    @Override
    public void onClose(String ruleId) {
        if (PatchProxy.proxy(new Object[]{ruleId}, this, quickRedirect, false, 43405).isSupported) {
            return;
        }
        GuideAck.sendGuideAck(this.tipContentId, "1", "2", this.commentTargetId, null);
    }

    @Override
    public List<String> getSchemeWhitelist() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43420);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Uses the settings list when the settings object is available, otherwise the superclass
        // list.
        Open3rdWhiteListSettings open3rdWhiteListSettings = com.bytedance.news.common.settings.c.a(Open3rdWhiteListSettings.class);
        return open3rdWhiteListSettings != null ? open3rdWhiteListSettings.getOpen3rdWhiteList() : super.getSchemeWhitelist();
    }

    @Override
    public List<String> getHostWhitelist() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43392);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        OpenPayAllowListSettings openPayAllowListSettings = com.bytedance.news.common.settings.c.a(OpenPayAllowListSettings.class);
        return openPayAllowListSettings != null ? openPayAllowListSettings.getOpenPayAllowList() : super.getHostWhitelist();
    }

    private void showShareTips(View view, String text, String tag) {
        // Returns when no comment target is known or a tip window already exists, so at most one
        // share tip is shown at a time.
        if (PatchProxy.proxy(new Object[]{view, text, tag}, this, quickRedirect, false, 43422).isSupported || TextUtils.isEmpty(this.commentTargetId) || this.shareHelper != null) {
            return;
        }
        this.shareHelper = TipWindowFactory.getInstance().createTopTipPopupWindow(getActivity(), -10);
        InputPanel inputPanel = this.shareHelper;
        if (inputPanel != null) {
            inputPanel.show(text, view, tag, false);
            // The tip is given 3000 ms before shareTimeoutTask runs.
            this.handler2.postDelayed(this.shareTimeoutTask, 3000);
            // The ack and the log are sent only when a tip window was actually created.
            GuideAck.sendGuideAck(this.tipContentId, "3", "1", this.commentTargetId, null);
            AppLogReporter.logEnterPageParams(getImageUrl(), "page_tips_share", LogParams.create().put("sub_id", this.commentTargetId).put("enter_from", "be_null").put("extra_params", "be_null"), getImpressionHelper());
        }
    }

    @Override
    public boolean onEvents(AppInfoProvider... appInfoProviderArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appInfoProviderArr}, this, quickRedirect, false, 43398);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Each provider is first broadcast to the page and then handled natively. The method
        // returns true even for a null array.
        if (appInfoProviderArr != null) {
            for (AppInfoProvider appInfoProvider : appInfoProviderArr) {
                WebEventBroadcaster.sendBroadcast(this.jsBridge, "1", appInfoProvider.getUserId(), appInfoProvider.getChannel(), appInfoProvider.getDeviceId(), appInfoProvider.getParams());
                handleAction(appInfoProvider);
            }
        }
        return true;
    }

    private void handleAction(AppInfoProvider appInfoProvider) {
        if (PatchProxy.proxy(new Object[]{appInfoProvider}, this, quickRedirect, false, 43397).isSupported) {
            return;
        }
        // The provider's getUserId is matched as an action name.
        if ("action_push_guide_scene".equals(appInfoProvider.getUserId())) {
            if (TextUtils.equals((String) appInfoProvider.getExtra("scene"), "leave_comment")) {
                appInfoProvider.setDebugMode(true);
                GuideService guideService = ServiceLocator.getGuideService();
                if (guideService != null) {
                    guideService.showGuide(getActivity(), "leave_comment", null, null, true);
                }
            }
        } else if ("action_article_digg".equals(appInfoProvider.getUserId()) && appInfoProvider.getVersionCode() == getActivity().hashCode() && isHomeCaseDetail()) {
            if ("1".equals(appInfoProvider.getExtra("digg"))) {
                GuideService guideService = ServiceLocator.getGuideService();
                if (guideService != null) {
                    guideService.showGuide(getActivity(), "thumb_up", null, null, true);
                }
            }
        } else if ("action_author_follow".equals(appInfoProvider.getUserId()) && appInfoProvider.getVersionCode() == getActivity().hashCode()) {
            if (isHomeCaseDetail() && "1".equals(appInfoProvider.getExtra("follow"))) {
                GuideService guideService = ServiceLocator.getGuideService();
                if (guideService != null) {
                    String userId = null;
                    if (appInfoProvider.getParams() != null) {
                        // The followed user id is read from the params map when one is present,
                        // otherwise null is passed.
                        userId = (String) appInfoProvider.getParams().get("user_id");
                    }
                    guideService.showGuide(getActivity(), "follow_author", null, userId, true);
                }
            }
        } else if ("action_user_favor".equals(appInfoProvider.getUserId()) && isCaseOrTopicPage() && "1".equals(appInfoProvider.getExtra("show_tip"))) {
            // On case or topic pages, show_tip is set back to "0" on the provider.
            appInfoProvider.putExtra("show_tip", "0");
        }
    }

    private void handleShareReturn() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43394).isSupported) {
            return;
        }
        if (this.shareReturning && isHomeCaseDetail()) {
            // Cleared before the guide is requested, so a share return shows the guide at most
            // once.
            this.shareReturning = false;
            GuideService guideService = ServiceLocator.getGuideService();
            if (guideService != null) {
                guideService.showGuide(getActivity(), "share_back", null, null, true);
            }
        }
    }

    private boolean isHomeCaseDetail() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43423);
        // Compares the host page id, ignoring case; a null page id gives false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : "page_home_case_detail".equalsIgnoreCase(getImageUrl());
    }

    private boolean isSpecialTopic() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43415);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : "page_special_topic".equalsIgnoreCase(getImageUrl());
    }

    private boolean isCaseOrTopicPage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43380);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isHomeCaseDetail() || isSpecialTopic();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, quickRedirect, false, 43409).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of picking a user to mention in the comment dialog
        if (requestCode == 2006) {
            // The keyboard is brought back whatever the result. The dialog's loading flag is set
            // when a dialog exists, and the mention is dispatched only on RESULT_OK with data.
            showCommentKeyboard();
            ArticleBottomBar articleBottomBar = this.commentPanel;
            if (articleBottomBar != null && articleBottomBar.getICommentDialog() != null) {
                this.commentPanel.getICommentDialog().setLoading(true);
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String username = intent.getStringExtra("username");
                    String userId = intent.getStringExtra("userId");
                    // Username and userId may be null if the result intent lacks those extras.
                    MentionUser mentionUser = new MentionUser(username, userId);
                    if (this.commentPanel.getICommentDialog().getActionListener() != null) {
                        this.commentPanel.getICommentDialog().getActionListener().dispatch(mentionUser);
                    }
                }
            }
        }
    }

    static class MentionUser implements MentionData {
        public static ChangeQuickRedirect quickRedirect;
        String userId;
        String username;

        public MentionUser(String username, String userId) {
            this.username = username;
            this.userId = userId;
        }

        @Override
        public CharSequence getText() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43373);
            return proxy.isSupported ? (CharSequence) proxy.result : "@" + this.username;
        }

        @Override
        public int getTextColor() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43374);
            // Parses an ARGB hex string.
            return proxy.isSupported ? ((Integer) proxy.result).intValue() : Color.parseColor("#FF3E72F9");
        }

        @Override
        public int getTextSize() {
            return 14;
        }

        @Override
        public String getUserId() {
            return this.userId;
        }
    }

    private void showCommentKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43426).isSupported) {
            return;
        }
        ArticleBottomBar articleBottomBar = this.commentPanel;
        if (articleBottomBar != null && articleBottomBar.getICommentDialog() != null && this.commentPanel.getICommentDialog().getActionListener() != null) {
            // The action listener is cast to MentionEditText, so this only works when the dialog's
            // listener is that view.
            MentionEditText mentionEditText = (MentionEditText) this.commentPanel.getICommentDialog().getActionListener();
            mentionEditText.setFocusable(true);
            mentionEditText.setFocusableInTouchMode(true);
            mentionEditText.requestFocus();
            final Timer timer = new Timer();
            // The soft keyboard is requested 100 ms after focus is requested, from the Timer's own
            // thread.
            timer.schedule(new TimerTask() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    // Cancelled before the patch check, so the timer thread ends even when a patch
                    // takes over.
                    timer.cancel();
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43370).isSupported) {
                        return;
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) mentionEditText.getContext().getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(mentionEditText, 0);
                    }
                }
            }, 100);
        }
    }

    @Override
    public void upload(String type, List<String> list, int position, ListListener listener) {
        if (PatchProxy.proxy(new Object[]{type, list, new Integer(position), listener}, this, quickRedirect, false, 43389).isSupported) {
            return;
        }
        // A null or empty list queues nothing and never calls the listener.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Forwards results and drops the finished task from the pending list
        ListListener taskListener = new ListListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onItemsLoaded(ItemView itemView, JSONArray jSONArray) {
                if (PatchProxy.proxy(new Object[]{itemView, jSONArray}, this, quickRedirect, false, 43372).isSupported) {
                    return;
                }
                // Both callbacks forward to the caller's listener first and then drop the task by
                // identity. After cancelUploads the list is null and removal is skipped.
                listener.onItemsLoaded(itemView, jSONArray);
                List<ItemView> list = WebFragment.this.uploadTasks;
                if (list != null) {
                    list.remove(itemView);
                }
            }

            @Override
            public void onItemSelected(ItemView itemView) {
                if (PatchProxy.proxy(new Object[]{itemView}, this, quickRedirect, false, 43371).isSupported) {
                    return;
                }
                listener.onItemSelected(itemView);
                List<ItemView> list = WebFragment.this.uploadTasks;
                if (list != null) {
                    list.remove(itemView);
                }
            }
        };
        UploadRequest uploadRequest = new UploadRequest();
        uploadRequest.setPosition(position);
        // For image uploads every path is used. For video only the first path is used, with
        // timestamp 0. Any other type gets a request that only has a position.
        if ("image".equals(type)) {
            uploadRequest.setImagePaths(list);
        } else if ("video".equals(type)) {
            uploadRequest.setUploadUrl(list.get(0));
            uploadRequest.setTimestamp(0);
        }
        ItemView createWork = uploadRequest.createWork(taskListener);
        if (this.uploadTasks == null) {
            // Vector's methods are synchronized, so adds here and removes from the callbacks do
            // not corrupt the list.
            this.uploadTasks = new Vector();
        }
        this.uploadTasks.add(createWork);
        // The work is run by the shared UploadWorkQueue; this fragment only keeps a reference so
        // it can cancel it.
        UploadWorkQueue.INSTANCE.enqueue(createWork);
    }

    private void cancelUploads() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43377).isSupported) {
            return;
        }
        try {
            if (this.uploadTasks != null && !this.uploadTasks.isEmpty()) {
                List<ItemView> tasks = this.uploadTasks;
                // The field is set to null before iterating, so callbacks that arrive during or
                // after cancellation skip removal.
                this.uploadTasks = null;
                Iterator<ItemView> it = tasks.iterator();
                while (it.hasNext()) {
                    ItemView next = it.next();
                    it.remove();
                    if (next != null) {
                        // Each pending task gets setSelected(false) as it is removed from the
                        // detached list.
                        next.setSelected(false);
                    }
                }
            }
        } catch (Exception unused) {
        }
    }

    private void initOrientationListener() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43393).isSupported) {
            return;
        }
        this.orientationListener = new KeyboardObserver();
        // screenWidth is read once here and sent with every keyboard event.
        this.screenWidth = com.bytedance.android.standard.tools.b.a.a(getContext());
        this.orientationListener.setListener(new KeyboardObserver.OnVisibilityChangedListener() {
            public final void onVisibilityChanged(boolean opened, int offset, int rootHeight) {
                WebFragment.this.onOrientationChanged(opened, offset, rootHeight);
            }
        });
        // Attached to the host activity; onDestroy detaches it.
        this.orientationListener.attach(getActivity());
    }

    private void onOrientationChanged(boolean opened, int offset, int rootHeight) {
        if (PatchProxy.proxy(new Object[]{new Byte(opened ? (byte) 1 : 0), new Integer(offset), new Integer(rootHeight)}, this, quickRedirect, false, 43406).isSupported) {
            return;
        }
        // An open sends state 1 with the offset. A close sends state 0 with offset 0, and only
        // after an open has been seen.
        if (opened) {
            this.keyboardShown = true;
            WebEventBroadcaster.sendKeyboardStateChange(this.jsBridge, 1, offset, this.screenWidth);
        } else if (this.keyboardShown) {
            WebEventBroadcaster.sendKeyboardStateChange(this.jsBridge, 0, 0, this.screenWidth);
        }
    }

    @Override
    public void refresh2() {
        // Marks a share return; the next onResume may show the share_back guide.
        this.shareReturning = true;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        this.inputActive = isVisible;
    }

    @Override
    public boolean shouldUseNativeRefresh() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43386);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Back is tried in this order: web history when homed_go_back=1, the history is not empty
        // and the view is not on the loaded url; then the page, when input is active and it takes
        // the press; otherwise the superclass. For example, loading A and navigating to B makes
        // back return to A.
        if (this.goBackEnabled && this.webView != null && this.webView.canGoBack() && !TextUtils.equals(this.url, this.webView.getUrl())) {
            this.webView.goBack();
            return true;
        } else if (this.inputActive && WebEventBroadcaster.sendBackPress(this.jsBridge)) {
            return true;
        } else {
            return super.shouldUseNativeRefresh();
        }
    }

    private void reportStayDuration() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43411).isSupported) {
            return;
        }
        // Reports the elapsed time since stayStartTime with the stored event. For example a start
        // of 1000 and a current time of 4500 gives a stay time of "3500".
        if (this.currentLogParams != null && this.stayStartTime > 0) {
            AppLogReporter.sendLogParams(LogParamsUtils.wrapLogParams(this.currentLogParams).setStayTime(String.valueOf(System.currentTimeMillis() - this.stayStartTime)).setEvent(this.currentLogParams.getEvent()), getImpressionHelper());
        }
    }

    @Override
    public void onLogEvent(ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{iLogParams}, this, quickRedirect, false, 43378).isSupported) {
            return;
        }
        // Closes the previous segment before the new params and start time replace it.
        reportStayDuration();
        this.currentLogParams = iLogParams;
        this.stayStartTime = System.currentTimeMillis();
    }

    @Override
    public void onSelected(SelectionListener.SelectionItem selectionItem) {
        if (PatchProxy.proxy(new Object[]{selectionItem}, this, quickRedirect, false, 43390).isSupported || selectionItem == null) {
            return;
        }
        // Keeps the item with the highest score
        int score = IntParser.parseIntOrDefault(selectionItem.getSubtitle(), 0);
        SelectionListener.SelectionItem current = this.contentScoreInfo;
        // With no current item the threshold is -1, so any parseable or defaulted score of 0 or
        // more wins. For example "80" replaces "75", a tie keeps the earlier item, and a
        // non-numeric subtitle counts as 0.
        if ((current != null ? IntParser.parseIntOrDefault(current.getSubtitle(), 0) : -1) < score) {
            this.contentScoreInfo = selectionItem;
        }
    }

    @Override
    public boolean usesLifecycleTracker() {
        return true;
    }

    @Override
    public void onJson(JSONObject jSONObject) {
    }

    @Override
    public boolean onSelected(AppInfoProvider appInfoProvider) {
        return false;
    }

    @Override
    public void onMessage(String str) {
    }

    @Override
    public boolean shouldShowEmpty() {
        return true;
    }

    public String onCoverClick() {
        // Used as one field of both h5_load monitor events.
        return "unKnow";
    }
}
