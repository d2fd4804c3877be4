/*
 * Runs the app's main screen: a four-position bottom bar that swaps lazily built tab fragments in
 * and out of one container, plus the splash, scheme routing, guide, login and logging work tied to
 * that screen. Taps reach onItemSelected, which picks a show method; that method builds the tab's
 * fragment from a ServiceLocator service on first use and hands it to switchFragment, which hides
 * the old fragment and records currentFragment. Position 2 is shared: view-model LiveData stores
 * pending state that updateTabUI applies, choosing circle, local channel or inspiration and
 * relabelling the tab. Most methods first offer their call to PatchProxy, and view-model calls run
 * through AspectJ closures.
 */
package com.ss.android.homed.pm_app_base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.uikit.layout.FullscreenVideoFrame;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.agilelogger.ALog;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.circle.CircleService;
import com.ss.android.homed.coroutine.CoroutineLaunchers;
import com.ss.android.homed.favorite.FavoriteService;
import com.ss.android.homed.pi_feed.FeedPageView;
import com.ss.android.homed.pi_feed.FeedService;
import com.ss.android.homed.pi_guide.GuideService;
import com.ss.android.homed.im.IIMService;
import com.ss.android.homed.imageeditor.ImageEditorService;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.inspiration.InspirationService;
import com.ss.android.homed.local.LocalChannelService;
import com.ss.android.homed.pi_basemodel.IAccount;
import com.ss.android.homed.pi_basemodel.UrlWhitelist;
import com.ss.android.homed.pi_basemodel.account.AccountObserver;
import com.ss.android.homed.pi_basemodel.page.FragmentContainer;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pi_basemodel.page.PageStateHost;
import com.ss.android.homed.pi_basemodel.page.Refreshable;
import com.ss.android.homed.pi_basemodel.page.ScrollListener;
import com.ss.android.homed.pi_basemodel.page.VisibilityListener;
import com.ss.android.homed.pi_basemodel.guide.GuideHolder;
import com.ss.android.homed.pi_basemodel.guide.ILocalGuideManager;
import com.ss.android.homed.pi_basemodel.jsondata.JsonArrayListener;
import com.ss.android.homed.pi_basemodel.input.InputBar;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pi_basemodel.publish.PublishObserver;
import com.ss.android.homed.pi_basemodel.popup.PopupMarker;
import com.ss.android.homed.pi_basemodel.popup.PopupSession;
import com.ss.android.homed.pi_basemodel.popup.Popup;
import com.ss.android.homed.pi_notification.INotificationService;
import com.ss.android.homed.pi_push.IPushService;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.app.MainHelper;
import com.ss.android.homed.pm_app_base.applog.depend.AppLogServiceDepend;
import com.ss.android.homed.pm_app_base.backurl.BackUrlAppNameSettings;
import com.ss.android.homed.pm_app_base.guide3.GuideTipController;
import com.ss.android.homed.pm_app_base.guide.bean.GuideRule;
import com.ss.android.homed.pm_app_base.guide.grade.view.GradeDialog;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.pm_app_base.scheme.SchemeParams;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.guide2.GuidePopupManager;
import com.ss.android.homed.pm_app_base.skin.NewYearCampaign;
import com.ss.android.homed.pm_app_base.tip.BottomTipPopupWindow;
import com.ss.android.homed.pm_app_base.view.DecorRedPointObserver;
import com.ss.android.homed.pm_app_base.view.MainTabBottomView;
import com.ss.android.homed.pm_app_base.web.WebEventBroadcaster;
import com.ss.android.homed.pm_app_base.web.ui.FullscreenVideoProvider;
import com.ss.android.homed.publish.PublishService;
import com.ss.android.homed.shell.appstate.ActivityStack2;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.homed.shell.monitor.launchtrace.LaunchTracer;
import com.ss.android.homed.shell.startup.MetaSecReporter;
import com.ss.android.homed.shell.startup.LaunchGate;
import com.ss.android.homed.splash.SplashManager;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.backbutton.BackUrlManager;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.BaseFragment;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.impression.ImpressionManager2;
import com.evsaria.android.uikit.utils.UIUtils;
import com.evsaria.android.uikit.view.viewpager.PageVisibility;
import com.evsaria.android.utils.PackageListHelper;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.common.OnceFlags;
import com.evsaria.android.utils.common.PushStatusHelper;
import com.evsaria.android.utils.common.SharedPrefsCache;
import com.evsaria.android.utils.permission.PermissionManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements several callback interfaces so that services and views call back into the screen:
 * login state (onLoggedIn/onLoggedOut), publish callbacks, app-log events (onEvent), the tab bar
 * (onItemPreSelected/onItemSelected/onItemReselected), the url check in isAllowed, the event
 * matching in matches/matchesAny and the fullscreen video frame. Each registration made in
 * onCreate is undone in onDestroy, except those handled by helper objects.
 */
public class MainTabActivity extends BaseActivity<MainTabViewModel> implements InputBar.Callback2,
    PageStateHost.Listener, ScrollListener, UrlWhitelist, AccountObserver, PublishObserver, AppLogServiceDepend.EventListener, MainTabBottomView.OnItemSelectedListener, FullscreenVideoProvider {
    /**
     * Join point descriptors for the view-model calls routed through NotNullGetViewModelAspect.
     * Each is built once in ajc$preClinit and passed to Factory.makeJP right before its call, so
     * none of them may be null when a lifecycle method runs.
     */
    private static JoinPoint.StaticPart pointcutStart;
    private static JoinPoint.StaticPart pointcutResume;
    private static JoinPoint.StaticPart pointcutRequestGrade;
    private static JoinPoint.StaticPart pointcutPause;
    private static JoinPoint.StaticPart pointcutRelease;
    private static JoinPoint.StaticPart pointcutRequestBusinessStatus;
    private static JoinPoint.StaticPart pointcutRefreshInspirationEntrance;
    private static JoinPoint.StaticPart pointcutRefreshInspirationEntranceLater;
    private static JoinPoint.StaticPart pointcutHideInspirationRedDot;

    /**
     * Static redirect slot passed as the third argument of each PatchProxy.proxy call in this
     * class; the anonymous classes below declare their own slot of the same name, which shadows
     * this one inside them.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Tags of the fragments that can occupy bottom position 2. While one of them is the current
     * fragment, the LiveData handlers only store pending state and leave the tab label alone;
     * switchFragment applies that pending state once a fragment whose tag is outside this list is
     * shown.
     */
    public static final List<String> fragmentTabNames;

    static {
        // Must run before any instance exists, because lifecycle methods pass these static parts
        // to Factory.makeJP.
        ajc$preClinit();
        fragmentTabNames = Arrays.asList(new String[]{"circle", "local_channel", "inspiration"});
    }

    /**
     * Content container looked up in initFragmentContainer; it is also used to post the grade
     * dialog back onto the UI thread, and that dialog is skipped while this is null.
     */
    public FrameLayout fragmentContainer;
    public MainTabBottomView bottomTabView;
    /**
     * Fragment now on screen; it stays null until the first switchFragment. getPageId,
     * onActivityResult, onSaveInstanceState and the LiveData handlers all read it, and its tag is
     * the tab name given to switchFragment.
     */
    public Fragment currentFragment;
    /**
     * Set by the pairLiveData handler when the inspiration entry should carry a dot.
     * showPendingRedPoint draws it, consumePendingRedPoint clears it the first time inspiration
     * opens, and updateTabUI clears it when position 2 switches away from inspiration.
     */
    public boolean pendingRedPoint;
    /**
     * Content wanted for position 2: 0 for circle, 1 for local channel, 2 for inspiration.
     * LiveData handlers set it and updateTabUI copies it into currentTabPosition; isAllowed only
     * shows the circle dot while it is 0.
     */
    public int pendingTabPosition;
    /**
     * Label for position 2 when it shows inspiration; the handlers set it to null for circle and
     * local, and updateTabUI then falls back to a fixed label.
     */
    public String pendingPageName;
    /**
     * Taken from the guide service in initGuide and may remain null; the activity lifecycle
     * methods forward to it only when it is set.
     */
    public ILocalGuideManager localGuideManager;

    /**
     * Passed to the user-center service when the "my" fragment is first created; showMyTab resets
     * it to false.
     */
    private boolean myRedPointShown;
    /**
     * Tip popup anchored to views in the tab bar. It is created in initFragmentContainerAndTabs,
     * and onDestroy clears its callback before dropping the reference.
     */
    private BottomTipPopupWindow bottomTabController;
    /**
     * Tab fragments and providers are built the first time their tab opens and are reused
     * afterwards; removeMyFragment is the only place that discards one so it is rebuilt.
     */
    private Fragment myFragment;
    private FeedPageView homeFragment;
    private FragmentProvider decorationFragment;
    private FragmentProvider circleFragment;
    private Fragment localChannelFragment;
    /**
     * Whether the circle dot is showing; it is passed to the circle service when the circle
     * provider is created and is mirrored to that provider by setCircleRedPointShown.
     */
    private boolean circleRedPointShown;
    private final String currentFragmentKey = "CurrentFragment";

    /**
     * Content position 2 presents right now, using the same 0/1/2 codes as pendingTabPosition. It
     * starts at 0, so showTabByPosition opens circle until updateTabUI changes it.
     */
    private int currentTabPosition;
    private FragmentContainer inspirationProvider;
    /**
     * Shown once from initGuide when a guide service exists.
     */
    public final GuidePopupManager sessionTracker = new GuidePopupManager();
    /**
     * Its window is created in initFragmentContainerAndTabs before showTipGuide can use it.
     */
    private final GuideTipController guideHelper = new GuideTipController();
    /**
     * Turns true after the first time all four tab exposures are logged in updateTabUI. From then
     * on, a pending inspiration dot also re-logs the exposure of position 2.
     */
    private boolean tabExposureLogged;
    /**
     * Text of the tab selected before the current tap, captured in onItemPreSelected and sent as
     * the sub id of the click log in onItemSelected.
     */
    private String currentTabId;

    /**
     * Log parameters read from the launching intent. The window-focus impression and the first
     * creation of the "my" fragment use them, and switchFragment clears them after copying their
     * pre_page into the from-page id.
     */
    private ILogParams pageLogParams;

    /**
     * Starts true and is overwritten by each onForeground callback; checkNeedShowSplash and
     * notifySplashResult pass it on to the splash manager and the feed page.
     */
    public boolean isForeground = true;

    public boolean needCheckSplash = false;

    /**
     * Registered with ActivityStack2 in onCreate and removed in onDestroy. It releases
     * notifications and syncs user data on background, re-initialises them on foreground, and
     * triggers the splash check when the flag it receives is false.
     */
    private final ActivityStack2.ForegroundListener appStateListener = new ActivityStack2.ForegroundListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onBackground() {
            // PatchProxy gets the first chance at the call; when the result is marked supported,
            // the original body is skipped. The same guard opens most methods in this class.
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39224).isSupported) {
                return;
            }
            INotificationService notificationService = ServiceLocator.getNotificationService();
            if (notificationService != null) {
                notificationService.release();
            }
            // Going to background is reported as an enter-page event whose page is
            // "app_terminate", carrying the current from-page id.
            AppLogReporter.logEnterPageParams(getFromPageId(), "app_terminate", null, getActivityImpression());
            IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
            if (userCenterService != null) {
                userCenterService.syncUserData();
            }
            // Clears the back-url state that openBackUrl sets up from a launching uri.
            BackUrlManager.reset();
        }

        @Override
        public void onForeground(boolean isForeground) {
            // Primitive arguments are boxed into the Object array for PatchProxy, a boolean as a
            // Byte of 1 or 0.
            if (PatchProxy.proxy(new Object[]{new Byte(isForeground ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 39223).isSupported) {
                return;
            }
            INotificationService notificationService = ServiceLocator.getNotificationService();
            if (notificationService != null) {
                notificationService.init();
            }
            IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
            if (userCenterService != null) {
                userCenterService.sync();
            }
            MainTabActivity mainTabActivity = MainTabActivity.this;
            // The field is written before the check below, so checkNeedShowSplash passes the same
            // value to getSplashType.
            mainTabActivity.isForeground = isForeground;

            // 如果是热启动则打开广告
            if (!mainTabActivity.isForeground) {
                ALog.w("splashinfo", "maintabactivity onAppForeground: " + "热启动，" + " 准备check splash");
                checkNeedShowSplash();
            }
        }
    };

    /**
     * Set by checkNeedShowSplash when the splash manager returns a session whose content view was
     * added over the window.
     */
    PopupSession splashView = null;
    private final PopupMarker splashListener = new PopupMarker() {
    };
    private final Popup.Marker splashAdListener = new Popup.Marker() {
    };

    private int refreshCount = 0;
    private int enterPageCount = 0;

    /**
     * Logs the go-to-top control of the main feed: being shown sends a click event and being
     * hidden sends a client-show event, both with page_main_feed and pre page be_null.
     */
    private final MainTabBottomView.HomeRefreshLogListener homeRefreshListener = new MainTabBottomView.HomeRefreshLogListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onHomeRefreshShown() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39226).isSupported) {
                return;
            }
            AppLogReporter.logClickEventParams(LogParams.create().setCurPage("page_main_feed").setPrePage("be_null").setControlsName("btn_go_top"), getActivityImpression());
        }

        @Override
        public void onHomeRefreshHidden() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39225).isSupported) {
                return;
            }
            AppLogReporter.logClientShowParams(LogParams.create().setCurPage("page_main_feed").setPrePage("be_null").setControlsName("btn_go_top"), getActivityImpression());
        }
    };

    /**
     * Only position 1 is logged. A dot that appears sends a client-show event and one that
     * disappears sends a click event, both for the main menu tab with fixed control id and tag
     * values.
     */
    private final DecorRedPointObserver redPointListener = new DecorRedPointObserver() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onRedPointChanged(int position, boolean shown) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(shown ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 39227).isSupported) {
                return;
            }
            if (position == 1) {
                ILogParams params = LogParams.create()
                    .setCurPage(MainTabActivity.this.getPageId())
                    .setPrePage(MainTabActivity.this.getFromPageId())
                    .setControlsName("main_menu_tab")
                    .setControlsId("装修服务")
                    .setPosition("1")
                    .addExtraParams("tag", "品质");
                if (shown) {
                    params.eventClientShow();
                } else {
                    params.eventClickEvent();
                }
                AppLogReporter.sendLogParams(params, getActivityImpression());
            }
        }
    };

    /**
     * Added to the local guide manager in initGuide and detached in onDestroy; its body adds no
     * overrides.
     */
    private final ILocalGuideManager.GuideListener guideManagerListener = new ILocalGuideManager.GuideListener() {};

    /**
     * Built on first request by getFullscreenVideoFrame and kept for reuse.
     */
    FullscreenVideoFrame fullscreenVideoFrame = null;

    /**
     * Builds one method-call join point descriptor per woven view-model call.
     * pointcutRefreshInspirationEntrance and pointcutRefreshInspirationEntranceLater describe the
     * same method, used from login and logout.
     */
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 39314).isSupported) {
            return;
        }
        Factory factory = new Factory("MainTabActivity.java", MainTabActivity.class);
        pointcutStart = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_app_base.MainTabViewModel", "android.content.Context:java.lang.String", "context:isAppInit", "", "void"), 405);
        pointcutResume = factory.makeSJP("method-call", factory.makeMethodSig("1", "onResume", "com.ss.android.homed.pm_app_base.MainTabViewModel", "", "", "", "void"), 527);
        pointcutRequestGrade = factory.makeSJP("method-call", factory.makeMethodSig("0", "requestGrade", "com.ss.android.homed.pm_app_base.MainTabViewModel", "", "", "", "void"), 577);
        pointcutPause = factory.makeSJP("method-call", factory.makeMethodSig("1", "onPause", "com.ss.android.homed.pm_app_base.MainTabViewModel", "", "", "", "void"), 587);
        pointcutRelease = factory.makeSJP("method-call", factory.makeMethodSig("1", "release", "com.ss.android.homed.pm_app_base.MainTabViewModel", "", "", "", "void"), 835);
        pointcutRequestBusinessStatus = factory.makeSJP("method-call", factory.makeMethodSig("0", "requestBusinessStatus", "com.ss.android.homed.pm_app_base.MainTabViewModel", "", "", "", "void"), 1205);
        pointcutRefreshInspirationEntrance = factory.makeSJP("method-call", factory.makeMethodSig("1", "refreshInspirationEntrance", "com.ss.android.homed.pm_app_base.MainTabViewModel", "android.content.Context", "context", "", "void"), 1206);
        pointcutRefreshInspirationEntranceLater = factory.makeSJP("method-call", factory.makeMethodSig("1", "refreshInspirationEntrance", "com.ss.android.homed.pm_app_base.MainTabViewModel", "android.content.Context", "context", "", "void"), 1222);
        pointcutHideInspirationRedDot = factory.makeSJP("method-call", factory.makeMethodSig("1", "hideInspirationRedDot", "com.ss.android.homed.pm_app_base.MainTabViewModel", "", "", "", "void"), 1497);
    }

    /**
     * Lancet inserts this body into onStop; the onStop override below calls it directly. It stops
     * the activity through superOnStop, then, when the crash optimizer has a context and the OS is
     * Lollipop or newer, forces a pre-draw pass on the decor view. Any throwable from that pass is
     * ignored, so onStop itself completes.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void enterTransitionOnStop(MainTabActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // Activity.onStop has to run, and superOnStop also forwards the stop to the local guide
        // manager.
        activity.superOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity target = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    target.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * The extras are read back by handleIntentTabs (tab name) and readLogParamsFromIntent (log
     * params) in onCreate or onNewIntent.
     */
    public static void launchHomeTab(Context context, ILogParams params) {
        if (PatchProxy.proxy(new Object[]{context, params}, null, quickRedirect, true, 39332).isSupported) {
            return;
        }
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra("selectTabName", "home");
        LogParams.insertToIntent(intent, params);
        context.startActivity(intent);
    }

    public static void launchMyTab(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 39328).isSupported) {
            return;
        }
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra("selectTabName", "my");
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK drops every other
     * activity in that task, so the main screen starts fresh on the home tab.
     */
    public static void launchHomeTabNewTask(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 39269).isSupported) {
            return;
        }
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra("selectTabName", "home");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * "inspiration" maps to position 2. handleIntentTabs hands the full-data flag and description
     * to the inspiration provider, and showTabByPosition moves the log params and new-similar flag
     * into the fragment's arguments.
     */
    public static void launchInspiration(Context context, boolean showFullData, String desc, ILogParams logParams, boolean hasNewSimilar) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(showFullData ? (byte) 1 : (byte) 0), desc, logParams, new Byte(hasNewSimilar ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, 39308).isSupported) {
            return;
        }
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra("selectTabName", "inspiration");
        intent.putExtra("bundle_show_inspiration_full_data", showFullData);
        intent.putExtra("bundle_show_inspiration_desc", desc);
        intent.putExtra("bundle_inspiration_log_params", logParams);
        intent.putExtra("bundle_inspiration_has_new_similar", hasNewSimilar);
        context.startActivity(intent);
    }

    /**
     * Page logs name the visible tab: when the current fragment is a BaseFragment, its page id is
     * used, otherwise the activity's own id. The instanceof test also rules out null.
     */
    @Override
    public String getPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39281);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (currentFragment != null && currentFragment instanceof BaseFragment) {
            return ((BaseFragment) currentFragment).getPageId();
        } else {
            return super.getPageId();
        }
    }

    /**
     * Compares by reference the current fragment with the circle provider object. Before any tab
     * has opened both are null, so the result is false; once another fragment is current it is
     * true.
     */
    public boolean isPageAutoLogEnabled() {
        return currentFragment != circleFragment;
    }

    @Override
    public int getLayoutId() {
        return 2131492956;
    }

    /**
     * Order matters here. The tab bar and container have to exist (initFragmentContainerAndTabs)
     * before restoreCurrentTab selects a tab, and a tab has to be selected before
     * checkNeedShowSplash so the feed page can receive the loading state. The view model is
     * observed before the grade step starts it. Any throwable is rethrown unchanged through
     * sneakyThrow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 39248).isSupported) {
                return;
            }
            ALog.w("splashinfo", "mainactivity onCreate: ");
            LaunchGate.open();
            super.onCreate(savedInstanceState);
            LaunchTracer.traceActivity(this, 20000L);
            ActivityHelper.init(this);

            StatusBarUtils.enableLightStatusBar(this);

            // Impression batches from ImpressionManager2 are forwarded as client-show logs tied to
            // this activity's impression.
            ImpressionManager2.getInstance().setCallback(new JsonArrayListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onArray(JSONArray array) {
                    if (PatchProxy.proxy(new Object[]{array}, this, quickRedirect, false, 39230).isSupported) {
                        return;
                    }
                    AppLogReporter.logClientShowArray(array, getActivityImpression());
                }
            });
            IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
            if (userCenterService != null) {
                userCenterService.init(this);
                userCenterService.addLoginStateListener(this);
                // IM login state is aligned with the account state at creation; later changes
                // arrive through onLoggedIn and onLoggedOut.
                if (userCenterService.isLoggedIn()) {
                    loginIM();
                } else {
                    logoutIM();
                }
            }
            PublishService publishService = ServiceLocator.getPublishService();
            if (publishService != null) {
                publishService.addCallback(this);
            }
            readLogParamsFromIntent();
            initFragmentContainerAndTabs();
            if (localGuideManager != null) {
                localGuideManager.onActivityCreate(this);
            }
            restoreCurrentTab(savedInstanceState);
            checkNeedShowSplash();
            initPresenters();
            INotificationService notificationService = ServiceLocator.getNotificationService();
            if (notificationService != null) {
                notificationService.handleEvent(this);
                notificationService.init();
            }
            ActivityStack2.addListener(appStateListener);
            observeViewModel();
            try {
                // The "grade" preference is keyed by version code and defaults to "1". The first
                // launch of a version reads "1" and writes "0", so later launches of that version
                // read "0". For example, the first start after an update passes "1" to
                // initWithScene and the next start passes "0".
                String gradeFlag = SharedPrefsCache.getString("grade", "" + HomeAppContext.getAppInfoProvider().getVersionCode(), "1");
                if (TextUtils.equals(gradeFlag, "1")) {
                    SharedPrefsCache.putString("grade", "" + HomeAppContext.getAppInfoProvider().getVersionCode(), "0");
                }
                if (getViewModel() != null) {
                    MainTabViewModel mainTabViewModel = getViewModel();
                    // The call to initWithScene is packed into a closure with its join point and
                    // run as around advice by NotNullGetViewModelAspect; start_aroundBody0 holds
                    // the actual call.
                    JoinPoint joinPoint = Factory.makeJP(pointcutStart, this, mainTabViewModel, this, gradeFlag);
                    NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                    Object[] args$ = new Object[]{this, mainTabViewModel, this, gradeFlag, joinPoint};
                    aspect.aroundGetViewModel(new MainTabCreateHook(args$).linkClosureAndJoinPoint(4112));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (BaseApplication.getInstance().getAppConfig() != null) {
                // Makes app-log events reach onEvent, which counts refreshes and page entries for
                // the guide service.
                BaseApplication.getInstance().getAppConfig().setEventListener(this);
            }
            GuideService guideService = ServiceLocator.getGuideService();
            // The home guide is shown only when the guide service exists and reports the guide
            // enabled.
            if (guideService != null && guideService.isGuideEnabled(activity)) {
                guideService.showHomeGuide(activity);
            }
            stopSceneService();
            // Starts IM message observation; onDestroy stops the timed pull of the same service.
            IIMService imService = ServiceLocator.getIMService();
            if (imService != null) {
                imService.addIMMsgObserver();
            }
        } catch (Throwable throwable) {
            // Rethrows the caught throwable unchanged, including checked ones from the woven
            // calls, without declaring them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body the aspect runs for the initialisation call; it passes the context and the grade flag
     * read in onCreate to initWithScene.
     */
    static final void start_aroundBody0(MainTabActivity activity, MainTabViewModel viewModel, Context context, String isAppInit, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, viewModel, context, isAppInit, joinPoint}, null, quickRedirect, true, 39323).isSupported) {
            return;
        }
        viewModel.initWithScene(context, isAppInit);
    }

    /**
     * Called from onCreate and on warm starts. When the splash manager (returned by
     * getSearchService) reports type 2 and the decor view is a ViewGroup, the splash content is
     * laid over the window and the feed gets a loading signal, and this path routes no scheme.
     * Every other case, including a null manager or session, routes the launch uri at once; for
     * example type 0 goes straight to handleSchemeRouter.
     */
    private void checkNeedShowSplash() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39331).isSupported) {
            return;
        }
        ALog.w("splashinfo", "mainactivity checkNeedShowSplash: ");
        View view = getWindow().getDecorView();
        SplashManager splashManager = ServiceLocator.getSearchService();
        if (splashManager != null) {
            int type = splashManager.getSplashType(this.isForeground);
            ALog.w("splashinfo", "mainactivity checkNeedShowSplash: " + "splashType :" + type);

            if (type == 2 && view instanceof ViewGroup) {
                this.splashView = ServiceLocator.getSearchService().showSplash(this, type, splashListener, splashAdListener);
                PopupSession splashView = this.splashView;
                if (splashView != null) {
                    ((ViewGroup) view).addView(splashView.getContentView());
                    ALog.w("splashinfo", "maintabactivity: 展示广告");
                    notifySplashResult(true);
                    return;
                }
            }
        }
        ALog.w("splashinfo", "mainactivity checkNeedShowSplash," + "展示splash失败 直接处理schemeRouter");
        handleSchemeRouter();
    }

    /**
     * Only the feed page reacts: the loading state goes to the current fragment when it is a
     * FeedPageView, together with the foreground flag, and other tabs ignore it.
     */
    private void notifySplashResult(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 39333).isSupported) {
            return;
        }
        if (currentFragment != null && currentFragment instanceof FeedPageView) {
            ((FeedPageView) currentFragment).setFeedLoading(show, isForeground);
        }
    }

    /**
     * Disposes the image editor service when the main screen is created.
     */
    private void stopSceneService() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39322).isSupported) {
            return;
        }
        ImageEditorService imageEditorService = ServiceLocator.getSceneService();
        if (imageEditorService != null) {
            imageEditorService.dispose();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39286).isSupported) {
            return;
        }
        super.onStart();
        // Forwards start to the local guide manager when one was obtained in initGuide.
        if (localGuideManager != null) {
            localGuideManager.onActivityStart(this);
        }
    }

    /**
     * Each resume starts the view model's guide through the aspect, replaces the impression layer,
     * asks for permissions when the guide is ready, runs the guide-service calls in order, logs
     * push status off the main thread and requests the notification permission from the push
     * service.
     */
    @Override
    public void onResume() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39278).isSupported) {
                return;
            }
            super.onResume();
            MainTabViewModel mainTabViewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(pointcutResume, this, mainTabViewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            aspect.aroundGetViewModel(new MainTabLoadHook(new Object[]{this, mainTabViewModel, joinPoint}).linkClosureAndJoinPoint(4112));
            ImpressionHelper.replaceLayer(getImpressionId(), getImpressionExtras());
            GuideService guideService = ServiceLocator.getGuideService();
            if (guideService != null && guideService.isGuideReady()) {
                // Permission requests are issued only once the guide service reports it is ready.
                PermissionManager.getInstance().requestPermission(this, new PermissionHintHandler(this));
            }
            if (localGuideManager != null) {
                localGuideManager.onActivityResume(this);
            }
            if (guideService != null && guideService.isGuideEnabled(activity)) {
                guideService.closeGuide(activity);
            }
            if (guideService != null) {
                guideService.onGuideClick(activity);
            }
            if (guideService != null) {
                guideService.hideGuideView(activity);
            }
            // Reading the push status runs on the ThreadUtils2 executor; an exception there only
            // drops this one log.
            ThreadUtils2.getInstance().execute(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39232).isSupported) {
                        return;
                    }
                    try {
                        boolean pushEnabled = PushStatusHelper.isPushEnabled(getApplicationContext());
                        // Reported as an enter-page event whose only meaningful field is
                        // push_status, open or close.
                        AppLogReporter.logEnterPageShort("be_null", "be_null", "be_null", "be_null", "push_status", pushEnabled ? "open" : "close", "be_null", "be_null", getActivityImpression());
                    } catch (Exception e) {
                    }
                }
            });
            IPushService pushService = com.bytedance.ies.sm.d.a(IPushService.class);
            if (pushService != null) {
                pushService.requestOppoNotificationPermission();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body the aspect runs on resume; it starts the view model's guide.
     */
    static final void onResume_aroundBody2(MainTabActivity activity, MainTabViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, viewModel, joinPoint}, null, quickRedirect, true, 39321).isSupported) {
            return;
        }
        viewModel.startGuide();
    }

    /**
     * Runs after every tab selection. It asks the view model for guide rules only when the feed
     * service allows a grade request and a view model exists; any throwable is ignored so tab
     * switching goes on.
     */
    private void requestGrade() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39250).isSupported) {
            return;
        }
        try {
            FeedService feedService = ServiceLocator.getCollectService();
            if (feedService != null && feedService.canRequestGrade() && getViewModel() != null) {
                MainTabViewModel mainTabViewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(pointcutRequestGrade, this, mainTabViewModel);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                aspect.aroundGetViewModel(new MainTabGradeHook(new Object[]{this, mainTabViewModel, joinPoint}).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Body the aspect runs for the grade request; the rules come back through guideRuleLiveData
     * and may open the grade dialog.
     */
    static final void requestGrade_aroundBody4(MainTabActivity activity, MainTabViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, viewModel, joinPoint}, null, quickRedirect, true, 39265).isSupported) {
            return;
        }
        viewModel.requestGuideRules();
    }

    @Override
    public void onPause() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39282).isSupported) {
                return;
            }
            // Pausing stops the view model's guide through the aspect, then pauses the local guide
            // manager and the guide service.
            super.onPause();
            MainTabViewModel mainTabViewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(pointcutPause, this, mainTabViewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            aspect.aroundGetViewModel(new MainTabPauseHook(new Object[]{this, mainTabViewModel, joinPoint}).linkClosureAndJoinPoint(4112));
            if (localGuideManager != null) {
                localGuideManager.onActivityPause(this);
            }
            GuideService guideService = ServiceLocator.getGuideService();
            if (guideService != null) {
                guideService.pauseGuide();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body the aspect runs on pause; it stops the view model's guide.
     */
    static final void onPause_aroundBody6(MainTabActivity activity, MainTabViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, viewModel, joinPoint}, null, quickRedirect, true, 39260).isSupported) {
            return;
        }
        viewModel.stopGuide();
    }

    /**
     * Public so the static onStop hook can reach super.onStop through this instance; it also
     * forwards stop to the local guide manager.
     */
    public void superOnStop() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39247).isSupported) {
            return;
        }
        super.onStop();
        if (localGuideManager != null) {
            localGuideManager.onActivityStop(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 39326).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Each focus change reports the main feed impression with the current from-page id and log
        // params; those params may already be null once switchFragment has consumed them.
        MainFeedImpressionHelper.reportMainFeedImpression(hasFocus, getFromPageId(), pageLogParams, getActivityImpression());
    }

    /**
     * Routes a uri passed in the "uri" extra: the back url is set up, SchemeEntry opens the uri,
     * and outside-link opens are logged. The app-enter log is sent on every call, with or without
     * a uri.
     */
    private void handleSchemeRouter() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39256).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = (Uri) intent.getParcelableExtra("uri");
            if (uri != null) {
                openBackUrl(uri);
                // Read before routing because the log in reportSchemeOpen needs it.
                boolean isOutsideLink = intent.getBooleanExtra("is_outside_link", false);

                // SchemeEntry.open routes the uri itself; the params it returns are only reported.
                SchemeParams params = SchemeEntry.open(this, (Uri) getIntent().getParcelableExtra("uri"));
                // Removing the extra makes routing one-shot: a later onNewIntent or warm-start
                // splash check with the same intent does not open the uri again.
                intent.removeExtra("uri");
                reportSchemeOpen(params, isOutsideLink);
            }
        }
        AppLogReporter.logEnterApp();
    }

    /**
     * The back-url app name comes from BackUrlAppNameSettings; any exception while reading it or
     * parsing the uri is ignored, so routing still goes on.
     */
    private void openBackUrl(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, quickRedirect, false, 39290).isSupported) {
            return;
        }
        try {
            BackUrlManager.init(uri, com.bytedance.news.common.settings.c.a(BackUrlAppNameSettings.class).getBackUrlAppName());
        } catch (Exception e) {
        }
    }

    /**
     * Posted through CoroutineLaunchers, so the log is sent after the current work. Only outside
     * links with non-null params are logged, and an empty chn or msg_t value becomes "be_null";
     * for example chn "push" with no msg_t sends chn "push" and msg_t "be_null".
     */
    private void reportSchemeOpen(final SchemeParams schemeParams, final boolean isOutsideLink) {
        if (PatchProxy.proxy(new Object[]{schemeParams, new Byte(isOutsideLink ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 39270).isSupported) {
            return;
        }
        CoroutineLaunchers.post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39233).isSupported) {
                    return;
                }
                if (schemeParams != null && isOutsideLink) {
                    String channel = schemeParams.transformUrl("chn");
                    String msgType = schemeParams.transformUrl("msg_t");

                    String c = TextUtils.isEmpty(channel) ? "be_null" : channel;
                    String msg_t = TextUtils.isEmpty(msgType) ? "be_null" : msgType;

                    AppLogReporter.sendLogParams(LogParamsUtils.createEmptyLogParams()
                        .put("chn", c)
                        .put("msg_t", msg_t)
                        .put("scheme", schemeParams.toString())
                        .setEvent("click_schema_open_app"), getActivityImpression());
                }

            }
        });
    }

    /**
     * consumeFirstLaunch gates this so the guide decision only happens on the first launch; any
     * throwable from the guide service is ignored.
     */
    private void initPresenters() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39252).isSupported) {
            return;
        }
        if (BaseApplication.getInstance().consumeFirstLaunch()) {
            try {
                GuideService guideService = ServiceLocator.getGuideService();
                if (guideService != null) {
                    guideService.shouldShowGuide(this, null);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * The container and tab bar come first because handleIntentTabs selects a tab, which needs
     * both. initGuide runs after that selection, so any channel update made during it still sees a
     * null localGuideManager.
     */
    private void initFragmentContainerAndTabs() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39288).isSupported) {
            return;
        }
        initFragmentContainer();

        bottomTabController = new BottomTipPopupWindow(this);
        bottomTabController.setCallback(this);

        MainHelper.INSTANCE.onMainActivityCreate(this);

        handleIntentTabs();

        initGuide();
        this.guideHelper.createWindow(this);
    }

    /**
     * setIntent has to come first, because each helper below reads getIntent rather than the
     * parameter.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, quickRedirect, false, 39305).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        setIntent(intent);
        readLogParamsFromIntent();
        handleIntentTabs();
        handleSchemeRouter();
    }

    /**
     * Replaces the stored log params with those of the current intent, and switchFragment consumes
     * them again on the next switch.
     */
    private void readLogParamsFromIntent() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39336).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            this.pageLogParams = LogParams.readFromIntent(intent);
        }
    }

    /**
     * A "close" extra finishes the activity and skips the rest. Otherwise "clear_my" drops the
     * "my" fragment so it is rebuilt, the named tab is selected, a "channel" sets the home feed
     * title when home exists, and the inspiration flags reach the provider.
     */
    private void handleIntentTabs() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39319).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            boolean close = intent.getBooleanExtra("close", false);
            if (close) {
                finish();
                return;
            }
            String tabName = intent.getStringExtra("selectTabName");
            boolean clearMy = intent.getBooleanExtra("clear_my", false);
            String channel = intent.getStringExtra("channel");

            if (clearMy) {
                removeMyFragment();
            }

            // A null or empty name keeps the current selection in most cases; see selectTabByName.
            selectTabByName(tabName);

            if (!TextUtils.isEmpty(channel) && homeFragment != null) {
                homeFragment.setFeedTitle(channel);
            }

            boolean showFullData = intent.getBooleanExtra("bundle_show_inspiration_full_data", false);
            String desc = intent.getStringExtra("bundle_show_inspiration_desc");
            // Only applied when the inspiration provider already exists; on a first launch it is
            // created later in showTabByPosition, which reads the log params itself.
            if (showFullData && inspirationProvider != null) {
                inspirationProvider.updateFragment(true, desc, (ILogParams) intent.getSerializableExtra("bundle_inspiration_log_params"));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, quickRedirect, false, 39325).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Saves the current fragment's tag, which is the tab name given to switchFragment, so
        // restoreCurrentTab can select the same tab after recreation.
        if (currentFragment != null) {
            String fragmentTag = currentFragment.getTag();
            outState.putString(currentFragmentKey, fragmentTag);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, 39302).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed on to the visible tab fragment after the activity's own handling.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39301).isSupported) {
            return;
        }
        // Only the page shown inside the home feed gets a chance to consume back: it must be
        // user-visible and return true from handleBackPressed. Every other case goes to
        // MainHelper, and super.onBackPressed is never called here.
        if (homeFragment != null && homeFragment.getCurrentFragment() instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) homeFragment.getCurrentFragment();
            if (baseFragment.isUserVisible() && baseFragment.handleBackPressed()) {
                return;
            }
        }
        MainHelper.INSTANCE.onBackPressed();
    }

    @Override
    public void onDestroy() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39303).isSupported) {
                return;
            }
            // Undoes the registrations from onCreate: guide manager, popup callback, login and
            // publish listeners, notifications, app-state listener and app-config listener, then
            // stops IM pulling and releases the view model through the aspect.
            super.onDestroy();
            if (localGuideManager != null) {
                localGuideManager.onActivityDestroy(this);
                localGuideManager.addListener((ILocalGuideManager.GuideListener) null);
            }
            bottomTabController.setCallback((InputBar.Callback2) null);
            bottomTabController = null;

            // isFinishing is false when the activity is only being recreated, so MainHelper is
            // torn down only on a real exit.
            if (isFinishing()) {
                MainHelper.INSTANCE.onDestroy();
            }
            IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
            if (userCenterService != null) {
                userCenterService.removeLoginStateListener(this);
            }

            PublishService publishService = ServiceLocator.getPublishService();
            if (publishService != null) {
                publishService.removeCallback(this);
            }

            INotificationService notificationService = ServiceLocator.getNotificationService();
            if (notificationService != null) {
                notificationService.release();
                notificationService.refresh();
            }

            ActivityStack2.removeListener(appStateListener);

            GuideService guideService = ServiceLocator.getGuideService();
            if (guideService != null) {
                guideService.hideGuide();
            }
            if (BaseApplication.getInstance().getAppConfig() != null) {
                BaseApplication.getInstance().getAppConfig().setEventListener(null);
            }
            /**
             * 退出主页，停止im拉取
             */
            IIMService imService = ServiceLocator.getIMService();
            if (imService != null) {
                imService.stopTimingPull();
            }

            MainTabViewModel mainTabViewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(pointcutRelease, this, mainTabViewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            aspect.aroundGetViewModel(new MainTabDestroyHook(new Object[]{this, mainTabViewModel, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body the aspect runs on destroy; it releases the view model's guide.
     */
    static final void release_aroundBody8(MainTabActivity activity, MainTabViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, viewModel, joinPoint}, null, quickRedirect, true, 39330).isSupported) {
            return;
        }
        viewModel.releaseGuide();
    }

    /**
     * Attaches the listener and stores the manager even when it is null, so later calls see null
     * and skip it; sessionTracker is shown only when a guide service exists.
     */
    private void initGuide() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39338).isSupported) {
            return;
        }
        GuideService guideService = ServiceLocator.getGuideService();
        if (guideService != null) {
            ILocalGuideManager manager = guideService.getLocalGuideManager();
            if (manager != null) {
                manager.addListener(guideManagerListener);
            }
            this.localGuideManager = manager;
            this.sessionTracker.show(this);
        }
    }

    /**
     * Wires the bar's selection, refresh-log and red-point callbacks to this activity. The
     * new-year check here discards its result, and any throwable is ignored.
     */
    private void initBottomView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39274).isSupported) {
            return;
        }
        bottomTabView = (MainTabBottomView) findViewById(R.id.fragment_tab_bar_view);
        bottomTabView.setOnItemSelected(this);
        bottomTabView.setOnHomeRefreshLogListener(homeRefreshListener);
        bottomTabView.setRedPointNotify(redPointListener);

        try {
            NewYearCampaign.getInstance().isInNewYearPeriod();
        } catch (Throwable e) {
        }
    }

    /**
     * Locates the fragment container first, then the bar that lives in the same layout.
     */
    private void initFragmentContainer() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39297).isSupported) {
            return;
        }
        fragmentContainer = (FrameLayout) findViewById(getContentViewId());
        initBottomView();
    }

    /**
     * After recreation the fragment manager restores the old fragments; all are hidden in one
     * transaction so none shows until switchFragment shows one. The tab fields stay null, so the
     * show methods build new fragments. With no saved state the name stays null and the current
     * selection is kept.
     */
    private void restoreCurrentTab(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 39276).isSupported) {
            return;
        }
        String tabName = null;
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (fragmentList.size() > 0) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (Fragment fragment : fragmentList) {
                    transaction.hide(fragment);
                }
                transaction.commitAllowingStateLoss();
            }
            // Holds a tab name such as "local_channel", which selectTabByName maps to position 2.
            tabName = savedInstanceState.getString(currentFragmentKey);
        }
        selectTabByName(tabName);
    }

    /**
     * Maps a tab name to a bottom-bar position: "home" is 0, "decoration" is 1, "circle",
     * "local_channel" and "inspiration" share 2, and "my" is 3. An unknown non-empty name falls through to position 0.
     * A null or empty name keeps the current selection when it is 0, 2, 3 or 4, and moves to home
     * otherwise. For example, with position 1 selected and no name in the intent, the bar jumps to
     * home.
     */
    private void selectTabByName(String tabName) {
        if (PatchProxy.proxy(new Object[]{tabName}, this, quickRedirect, false, 39258).isSupported) {
            return;
        }
        int currentTabIndex = bottomTabView.getCurSelectedPosition();
        int position = 0;
        if (!TextUtils.isEmpty(tabName)) {
            if (TextUtils.equals(tabName, "home")) {
                position = 0;
            } else if (TextUtils.equals(tabName, "decoration")) {
                position = 1;
            } else if (TextUtils.equals(tabName, "circle") || TextUtils.equals(tabName, "local_channel") || TextUtils.equals(tabName, "inspiration")) {
                position = 2;
            } else if (TextUtils.equals(tabName, "my")) {
                position = 3;
            }
        } else {
            if (currentTabIndex == 0 || currentTabIndex == 2 || currentTabIndex == 3 || currentTabIndex == 4) {
                return;
            }
        }
        bottomTabView.selectTab(position);
    }

    /**
     * The field is cleared before the commit, so the next showMyTab builds a fresh fragment even
     * if removal is still pending.
     */
    private void removeMyFragment() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39266).isSupported) {
            return;
        }
        Fragment fragment = myFragment;
        myFragment = null;
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    private void showDecorationTab() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39317).isSupported) {
            return;
        }
        // The favorite service builds the decoration provider once, bound to MainTabViewModel, and
        // later openings reuse it.
        if (decorationFragment == null) {
            FavoriteService favoriteService = ServiceLocator.getFavoriteService();
            if (favoriteService != null) {
                decorationFragment = favoriteService.createFragmentProvider(MainTabViewModel.class);
            }
        }
        switchFragment(decorationFragment.getFragment(), "decoration");
    }

    /**
     * Position 2 of the bar shows different content depending on currentTabPosition: 1 opens local
     * channel, 2 opens inspiration and any other value opens circle. For example, after
     * refreshLiveData sends true, updateTabUI sets the position to 1 and tapping position 2
     * switches to the "local_channel" fragment.
     */
    private void showTabByPosition() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39312).isSupported) {
            return;
        }
        switch (currentTabPosition) {
            case 1:
                if (localChannelFragment == null) {
                    LocalChannelService localChannelService = ServiceLocator.getLocalChannelService();
                    if (localChannelService != null) {
                        localChannelFragment = localChannelService.createLocalChannelFragment();
                    }
                }
                switchFragment(localChannelFragment, "local_channel");
                break;
            case 2:
                if (inspirationProvider == null) {
                    InspirationService inspirationService = ServiceLocator.getInspirationService();
                    if (inspirationService != null) {
                        inspirationProvider = inspirationService.createInspirationProvider();
                    }
                }
                if (inspirationProvider != null && inspirationProvider.getFragment() != null) {
                    Fragment fragment = inspirationProvider.getFragment();
                    boolean hasNewSimilar = false;
                    if (getIntent() != null) {
                        // The log params are read and then cleared in the intent, so they reach
                        // the fragment only on the first opening after the intent arrives.
                        ILogParams logParams = (ILogParams) getIntent().getSerializableExtra("bundle_inspiration_log_params");
                        getIntent().putExtra("bundle_inspiration_log_params", (Serializable) null);

                        hasNewSimilar = getIntent().getBooleanExtra("bundle_inspiration_has_new_similar", false);

                        // Reuses the fragment's existing arguments when present, so earlier
                        // entries are kept and only these two keys are replaced.
                        Bundle bundle = fragment.getArguments();
                        if (bundle == null) {
                            bundle = new Bundle();
                        }
                        bundle.putSerializable("log_params", logParams);
                        bundle.putBoolean("bundle_inspiration_has_new_similar", hasNewSimilar);
                        fragment.setArguments(bundle);
                    }
                    switchFragment(inspirationProvider.getFragment(), "inspiration");
                    // The first opening with a pending dot clears it and tells the view model
                    // through the aspect.
                    consumePendingRedPoint(hasNewSimilar);
                }
                break;
            default:
                if (circleFragment == null) {
                    CircleService circleService = ServiceLocator.getMemberService();
                    if (circleService != null) {
                        circleFragment = circleService.getCircleHelper(circleRedPointShown);
                    }
                }
                switchFragment(circleFragment.getFragment(), "circle");
                // Opening circle hides its dot and tells the circle provider it is no longer
                // shown.
                setCircleRedPointShown(false);
                break;
        }
    }

    private void showMyTab() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39335).isSupported) {
            return;
        }
        if (myFragment == null) {
            IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
            if (userCenterService != null) {
                // The dot state and log params are used only at creation; an existing fragment is
                // reused without them.
                myFragment = userCenterService.createFragment(myRedPointShown, pageLogParams);
            }
        }
        switchFragment(myFragment, "my");
        setMyRedPointShown(false);
    }

    /**
     * A null target or the fragment already current leaves everything unchanged. Otherwise the
     * target is added with the tab name as tag or shown if hidden, the old fragment is hidden and
     * told it left the page, and the transaction commits allowing state loss so it can run after
     * state is saved. Synchronized so that two switches cannot interleave their updates of
     * currentFragment.
     */
    private synchronized void switchFragment(Fragment targetFragment, String tabName) {
        if (PatchProxy.proxy(new Object[]{targetFragment, tabName}, this, quickRedirect, false, 39268).isSupported) {
            return;
        }
        if (targetFragment != null) {
            if (targetFragment != currentFragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (!targetFragment.isAdded()) {
                    transaction.add(R.id.fragment_container, targetFragment, tabName);
                } else if (targetFragment.isHidden()) {
                    transaction.show(targetFragment);
                }
                String lastTag;
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                    lastTag = currentFragment.getTag();
                    if (currentFragment instanceof PageVisibility) {
                        ((PageVisibility) currentFragment).onPageExit();
                        // Only runs when the previous fragment implements PageVisibility, and then
                        // detaches this activity as listener of that tab.
                        notifyFragmentHidden(lastTag);
                    }
                }
                transaction.commitAllowingStateLoss();
                currentFragment = targetFragment;

                // The first switch after an intent whose log params carry pre_page makes that page
                // the from-page id; clearing the params keeps later switches from using it again.
                if (pageLogParams != null && !TextUtils.isEmpty(pageLogParams.get("pre_page"))) {
                    setFromPageId(pageLogParams.get("pre_page"));
                    pageLogParams = null;
                }

                if (currentFragment instanceof PageVisibility) {
                    notifyFragmentShown(tabName);
                    ((PageVisibility) currentFragment).onBecomeVisible();
                }
                // Leaving position-2 content applies stored pending state without dot handling.
                // For example, switching to "home" while pendingTabPosition is 1 relabels position
                // 2 as local; switching to "circle" leaves the label unchanged.
                if (!fragmentTabNames.contains(tabName)) {
                    updateTabUI(pendingTabPosition, pendingPageName, false);
                }
            }
        }
    }

    /**
     * Logs a client-show for one of the four tabs with its current text as control id. Indexes
     * outside 0-3 are ignored. Position 2 adds a red_point/normal status only while it presents
     * inspiration.
     */
    private void reportTabExposure(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 39283).isSupported) {
            return;
        }
        if (position >= 0 && position < 4) {
            String tabName = bottomTabView == null ? "" : bottomTabView.getTabText(position);
            ILogParams params = LogParamsUtils.createEmptyLogParams()
                .eventClientShow()
                .setCurPage(getPageId())
                .setControlsName("main_menu_tab")
                .setControlsId(tabName)
                .setPosition(String.valueOf(position));
            if (position == 2 && currentTabPosition == 2) {
                boolean hasRedPoint = bottomTabView != null && bottomTabView.isTabDotShown(position);
                params.setStatus(hasRedPoint ? "red_point" : "normal");
            }
            AppLogReporter.sendLogParams(params, getActivityImpression());
        }
    }

    /**
     * Connects this activity as PageStateHost listener of the tab just shown. Only home, circle,
     * decoration and my can match, so local channel and inspiration get no listener.
     */
    private void notifyFragmentShown(String fragmentName) {
        if (PatchProxy.proxy(new Object[]{fragmentName}, this, quickRedirect, false, 39262).isSupported) {
            return;
        }
        PageStateHost fragment = findTabFragmentByName(fragmentName);
        if (fragment != null) {
            fragment.setListener(this);
        }
    }

    private void notifyFragmentHidden(String fragmentName) {
        if (PatchProxy.proxy(new Object[]{fragmentName}, this, quickRedirect, false, 39267).isSupported) {
            return;
        }
        PageStateHost fragment = findTabFragmentByName(fragmentName);
        if (fragment != null) {
            fragment.setListener(null);
        }
    }

    /**
     * Returns a provider or fragment only when it implements PageStateHost, and null when the name
     * matches none of the four known tabs.
     */
    private PageStateHost findTabFragmentByName(String tabName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabName}, this, quickRedirect, false, 39273);
        if (result.isSupported) {
            return (PageStateHost) result.result;
        }
        if (TextUtils.equals("home", tabName) && homeFragment instanceof PageStateHost) {
            return (PageStateHost) homeFragment;
        }
        if (TextUtils.equals("circle", tabName) && circleFragment instanceof PageStateHost) {
            return (PageStateHost) circleFragment;
        }
        if (TextUtils.equals("decoration", tabName) && decorationFragment instanceof PageStateHost) {
            return (PageStateHost) decorationFragment;
        }
        if (TextUtils.equals("my", tabName) && myFragment instanceof PageStateHost) {
            return (PageStateHost) myFragment;
        }
        return null;
    }

    private void loginIM() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39249).isSupported) {
            return;
        }
        IIMService imService = ServiceLocator.getIMService();
        if (imService != null) {
            imService.login();
        }
    }

    private void logoutIM() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39300).isSupported) {
            return;
        }
        IIMService imService = ServiceLocator.getIMService();
        if (imService != null) {
            imService.logout();
        }
    }

    /**
     * Stores the text of the tab being left so the click log in onItemSelected can send it;
     * returns what the view model's onTabSelected gives for the new position.
     */
    @Override
    public boolean onItemPreSelected(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 39310);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int oldPosition = bottomTabView == null ? -1 : bottomTabView.getCurSelectedPosition();
        if (oldPosition >= 0 && oldPosition < 4) {
            currentTabId = bottomTabView.getTabText(oldPosition);
        }
        return getViewModel().onTabSelected(position);
    }

    /**
     * Manual taps are logged as clicks with the previous tab as sub id. For inspiration, the
     * reselect flag picks red_point or normal. The index then picks a show method; an index
     * outside 0-3 shows nothing, and a grade request follows in every case.
     */
    @Override
    public void onItemSelected(int index, boolean isManual, boolean reselect) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), new Byte(isManual ? (byte) 1 : (byte) 0), new Byte(reselect ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 39263).isSupported) {
            return;
        }
        if (isManual) {
            ILogParams params = LogParamsUtils.createEmptyLogParams()
                .eventClickEvent()
                .setCurPage(getPageId())
                .setSubId(currentTabId)
                .setControlsName("main_menu_tab")
                .setControlsId(bottomTabView.getTabText(index))
                .setPosition(String.valueOf(index));
            if (index == 2 && currentTabPosition == 2) {
                params.setStatus(reselect ? "red_point" : "normal");
            }
            AppLogReporter.sendLogParams(params, getActivityImpression());
        }
        if (index == 0) {
            showHomeTab();
        } else if (index == 1) {
            showDecorationTab();
        } else if (index == 2) {
            showTabByPosition();
        } else if (index == 3) {
            showMyTab();
        }
        requestGrade();
    }

    /**
     * Reselecting a tab refreshes the current fragment when it implements Refreshable; otherwise
     * nothing happens.
     */
    @Override
    public void onItemReselected(int oldPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(oldPosition)}, this, quickRedirect, false, 39293).isSupported) {
            return;
        }
        if (currentFragment != null) {
            if (currentFragment instanceof Refreshable) {
                ((Refreshable) currentFragment).refresh();
            }
        }
    }

    @Override
    public void onLoggedIn() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39337).isSupported) {
                return;
            }
            // The guide state is tied to the new user id and the user center refreshes, only when
            // an account is available.
            IUserCenterService userCenterService = com.bytedance.ies.sm.d.a(IUserCenterService.class);
            if (userCenterService != null && userCenterService.getAccount() != null) {
                GuideService guideService = ServiceLocator.getGuideService();
                if (guideService != null) {
                    guideService.setGuideState(userCenterService.getAccount().getUserId(), null);
                }
                userCenterService.refresh();
            }
            // Broadcasts the login to web pages and logs in IM, then through the aspect asks the
            // view model for the WeChat dot and refreshes location with this activity as context.
            WebEventBroadcaster.sendLogin();
            loginIM();

            MainTabViewModel mainTabViewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(pointcutRequestBusinessStatus, this, mainTabViewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            aspect.aroundGetViewModel(new MainTabContextHook(new Object[]{this, mainTabViewModel, joinPoint}).linkClosureAndJoinPoint(4112));

            MainTabViewModel mainTabViewModel2 = getViewModel();
            JoinPoint joinPoint2 = Factory.makeJP(pointcutRefreshInspirationEntrance, this, mainTabViewModel2, this);
            NotNullGetViewModelAspect aspect2 = NotNullGetViewModelAspect.aspectOf();
            aspect2.aroundGetViewModel(new MainTabEventHook(new Object[]{this, mainTabViewModel2, this, joinPoint2}).linkClosureAndJoinPoint(4112));

            MetaSecReporter.reportLogin();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body the aspect runs after login; the result comes back through wechatRedLiveData.
     */
    static final void requestBusinessStatus_aroundBody10(MainTabActivity activity, MainTabViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, viewModel, joinPoint}, null, quickRedirect, true, 39309).isSupported) {
            return;
        }
        viewModel.requestWechatRed();
    }

    /**
     * Body the aspect runs after login; it refreshes location with the activity as context.
     */
    static final void refreshInspirationEntrance_aroundBody12(MainTabActivity activity, MainTabViewModel viewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, viewModel, context, joinPoint}, null, quickRedirect, true, 39292).isSupported) {
            return;
        }
        viewModel.refreshLocation(context);
    }

    @Override
    public void onLoggedOut() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39255).isSupported) {
                return;
            }
            // Mirrors onLoggedIn: broadcasts the logout, logs out of IM and refreshes location
            // through the aspect, without the WeChat or guide steps.
            WebEventBroadcaster.sendLogout();
            logoutIM();
            MainTabViewModel mainTabViewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(pointcutRefreshInspirationEntranceLater, this, mainTabViewModel, this);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            aspect.aroundGetViewModel(new MainTabSelectHook(new Object[]{this, mainTabViewModel, this, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body the aspect runs after logout; it refreshes location with the activity as context.
     */
    static final void refreshInspirationEntrance_aroundBody14(MainTabActivity activity, MainTabViewModel viewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, viewModel, context, joinPoint}, null, quickRedirect, true, 39298).isSupported) {
            return;
        }
        viewModel.refreshLocation(context);
    }

    @Override
    public void onSelect(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, quickRedirect, false, 39253).isSupported) {
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = uri.getHost();

        if (TextUtils.equals("show", scheme)) {
            String tips = uri.getQueryParameter("tip");
            if (TextUtils.equals("favorite", path)) {
                showPopup(path, bottomTabView.findViewById(R.id.collect), tips, false);
            } else if (TextUtils.equals("topic", path)) {
                showPopup(path, bottomTabView.findViewById(R.id.feed), tips, false);
            } else if (TextUtils.equals("home", path) || TextUtils.equals("circle", path)) {

            } else if (TextUtils.equals("decoration", path)) {

            }
        } else if (TextUtils.equals("dismiss", scheme)) {
            dismissPopup(path);
        }
    }

    public void showPopup(String tag, View anchor, String text, boolean isBottom) {
        if (PatchProxy.proxy(new Object[]{tag, anchor, text, new Byte(isBottom ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 39329).isSupported) {
            return;
        }
        // Delegates to the tip popup; onDestroy nulls this controller.
        bottomTabController.show(tag, anchor, text, isBottom);
    }

    public void dismissPopup(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, quickRedirect, false, 39251).isSupported) {
            return;
        }
        // Dismissal is forwarded to the controller through setHint with the tip type.
        bottomTabController.setHint(type);
    }

    @Override
    public void onClick2(String type, View view) {
        if (PatchProxy.proxy(new Object[]{type, view}, this, quickRedirect, false, 39307).isSupported) {
            return;
        }
        // A click on the "main" tip clears the main_circle_state once-flag.
        if (TextUtils.equals(type, "main")) {
            OnceFlags.setOnceFlag("main_circle_state", false);
        }
    }

    /**
     * Binds the LiveData streams to this activity's lifecycle: the guide tip, grade dialog,
     * position-2 state (refreshLiveData for circle or local, pairLiveData for inspiration), local
     * guide switch, the "my" tab dot and the number on position 1. The tabIndexLiveData observer
     * takes no action. It must run after the view model exists.
     */
    public void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39313).isSupported) {
            return;
        }
        getViewModel().tabIndexLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                updateHomeTab(index);
            }

            public void updateHomeTab(Integer index) {
            }
        });
        getViewModel().guideLiveData.observe(this, guideHolder -> showTipGuide(guideHolder));
        getViewModel().guideRuleLiveData.observe(activity, new Observer<GuideRule>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(GuideRule guideRule) {
                showGradeDialog(guideRule);
            }

            public void showGradeDialog(final GuideRule rule) {
                if (PatchProxy.proxy(new Object[]{rule}, this, quickRedirect, false, 39236).isSupported) {
                    return;
                }
                try {
                    // Only rules whose target is guide_support and whose rule id is non-empty open
                    // the dialog. The installed package list is gathered on the ThreadUtils2
                    // executor, and the dialog is then posted to the container so it is shown on
                    // the UI thread; failures at each stage are swallowed.
                    if (rule != null && TextUtils.equals("guide_support", rule.getGuideTarget()) && !TextUtils.isEmpty(rule.getRuleId())) {
                        ThreadUtils2.getInstance().execute(new Runnable() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39235).isSupported) {
                                    return;
                                }
                                try {
                                    ArrayList<String> list = PackageListHelper.getPackageList(MainTabActivity.this.activity);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("rule", rule);
                                    bundle.putStringArrayList("pkgs", list);
                                    ILogParams params = LogParams.create();
                                    params.put("pre_page", MainTabActivity.this.getFromPageId());
                                    params.insertToBundle(bundle);

                                    final GradeDialog dialog = new GradeDialog();
                                    dialog.setArguments(bundle);
                                    // When the container is null the dialog is built but not
                                    // shown.
                                    if (fragmentContainer != null) {
                                        fragmentContainer.post(new Runnable() {
                                            public static ChangeQuickRedirect quickRedirect;

                                            @Override
                                            public void run() {
                                                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39234).isSupported) {
                                                    return;
                                                }
                                                try {
                                                    dialog.show(MainTabActivity.this.getSupportFragmentManager(), "grade");
                                                } catch (Throwable th) {
                                                    th.printStackTrace();
                                                }
                                            }
                                        });
                                    }

                                } catch (Throwable th) {

                                }
                            }
                        });
                    }
                } catch (Throwable th) {

                }
            }
        });
        getViewModel().refreshLiveData.observe(this, shown -> onCircleTabChanged(shown));
        getViewModel().pairLiveData.observe(this, new Observer<Pair<String, Boolean>>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Pair<String, Boolean> tabNamePair) {
                handlePair(tabNamePair);
            }

            // A null pair or empty name is ignored, and a null second value counts as no dot.
            // Otherwise inspiration becomes the pending content of position 2. It is applied at
            // once unless position-2 content is on screen, and a visible guide is reset.
            public void handlePair(Pair<String, Boolean> tabNamePair) {
                if (PatchProxy.proxy(new Object[]{tabNamePair}, this, quickRedirect, false, 39237).isSupported) {
                    return;
                }
                if (tabNamePair == null) {
                    return;
                }
                String tabName = tabNamePair.first;
                boolean hasRedPoint = tabNamePair.second != null && tabNamePair.second.booleanValue();
                if (!TextUtils.isEmpty(tabName)) {
                    pendingTabPosition = 2;
                    pendingPageName = tabName;
                    pendingRedPoint = hasRedPoint;

                    String currentTag = currentFragment != null ? currentFragment.getTag() : null;
                    if (!fragmentTabNames.contains(currentTag)) {
                        updateTabUI(pendingTabPosition, pendingPageName, true);
                    }
                    GuideService guideService = ServiceLocator.getGuideService();
                    if (guideService != null && guideService.isGuideVisible()) {
                        guideService.resetGuide();
                    }
                }
            }
        });
        getViewModel().flagLiveData.observe(this, flag -> {
            setGuideLocalEnabled(flag);
        });
        getViewModel().wechatRedLiveData.observe(this, wechatRed -> {
            clearWechatRedDot(wechatRed);
        });
        getViewModel().redPointLiveData.observe(this, redPoint -> {
            toggleFirstTabDot(redPoint);
        });
    }

    /**
     * The guide is placed relative to the bar. With a measured bar width of 1080 px, space is 1080
     * / 8 = 135, and pl is the bar's on-screen top plus 6 dp in pixels. pr subtracts half of 270
     * dp in pixels from the value returned by m.a.
     */
    private void showTipGuide(GuideHolder guide) {
        if (PatchProxy.proxy(new Object[]{guide}, this, quickRedirect, false, 39279).isSupported) {
            return;
        }
        int[] location = new int[2];
        bottomTabView.getLocationOnScreen(location);
        int space = bottomTabView.getMeasuredWidth() / 8;
        int pl = location[1] + UIUtils.dpToPx(6);
        int pr = com.bytedance.common.utility.m.a(this) - UIUtils.dpToPx(270) / 2;
        guideHelper.showGuide(bottomTabView, pl, pr, space, guide);
    }

    /**
     * true selects local channel (1) and false selects circle (0); null is ignored. The
     * inspiration label is cleared, and the change is applied at once unless position-2 content is
     * on screen.
     */
    private void onCircleTabChanged(Boolean shown) {
        if (PatchProxy.proxy(new Object[]{shown}, this, quickRedirect, false, 39277).isSupported) {
            return;
        }
        if (shown != null) {
            pendingTabPosition = shown ? 1 : 0;
            pendingPageName = null;
            String currentTag = currentFragment != null ? currentFragment.getTag() : null;
            if (!fragmentTabNames.contains(currentTag)) {
                updateTabUI(pendingTabPosition, pendingPageName, true);
            }
        }
    }

    /**
     * Non-null flags are forwarded to the local guide manager.
     */
    private void setGuideLocalEnabled(Boolean flag) {
        if (PatchProxy.proxy(new Object[]{flag}, this, quickRedirect, false, 39264).isSupported) {
            return;
        }
        if (flag != null) {
            localGuideManager.setGuideEnabled(flag.booleanValue());
        }
    }

    /**
     * The once-flag is cleared only when showTabDot on position 3 succeeds, so a failed attempt is
     * tried again on the next emission.
     */
    private void clearWechatRedDot(Void redPoint) {
        if (PatchProxy.proxy(new Object[]{redPoint}, this, quickRedirect, false, 39291).isSupported) {
            return;
        }
        if (OnceFlags.getOnceFlag("my_business_wechat_red")) {
            if (bottomTabView.showTabDot(3)) {
                OnceFlags.setOnceFlag("my_business_wechat_red", false);
            }
        }
    }

    /**
     * Shows or hides a count of 1 on position 1.
     */
    private void toggleFirstTabDot(Boolean redPoint) {
        if (PatchProxy.proxy(new Object[]{redPoint}, this, quickRedirect, false, 39257).isSupported) {
            return;
        }
        if (redPoint) {
            bottomTabView.showTabNumber(1, 1);
        } else {
            bottomTabView.hideTabNumber(1, 1);
        }
    }

    /**
     * Counts stay per activity instance and are only updated while the guide is enabled. A
     * non-empty refresh_type adds one refresh, and an enter_page or enter_sub_page event adds one
     * page entry; one event can add to both. A null payload changes nothing.
     */
    @Override
    public void onEvent(String event, JSONObject object) {
        if (PatchProxy.proxy(new Object[]{event, object}, this, quickRedirect, false, 39271).isSupported) {
            return;
        }
        GuideService guideService = ServiceLocator.getGuideService();
        if (guideService == null || !guideService.isGuideEnabled(activity)) {
            return;
        }
        if (object != null) {
            String refreshType = object.optString("refresh_type");
            if (!TextUtils.isEmpty(refreshType)) {
                refreshCount++;

                guideService.setRefreshCount(activity, refreshCount);
            }
            if (TextUtils.equals(event, "enter_page") || TextUtils.equals(event, "enter_sub_page")) {
                enterPageCount++;
                guideService.setEnterPageCount(activity, enterPageCount);
            }
        }
    }

    /**
     * Handles two keys. "show_circle_red_point" is accepted only while circle is pending for
     * position 2, and the first time the dot appears it logs page_circle_red_dot.
     * "show_my_red_point" marks the "my" dot. Both return true even when the dot could not be
     * drawn; other urls, or a missing bar, return false.
     */
    @Override
    public boolean isAllowed(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, quickRedirect, false, 39294);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (bottomTabView != null) {
            if (pendingTabPosition == 0 && TextUtils.equals(url, "show_circle_red_point")) {
                if (bottomTabView.showTabDot(2)) {
                    if (!circleRedPointShown) {
                        AppLogReporter.logClientShowFull(getFromPageId(), getPageId(), "", "", "", "", "", "", "", "", "", "", "page_circle_red_dot", getActivityImpression());
                    }
                    setCircleRedPointShown(true);
                }
                return true;
            } else if (TextUtils.equals(url, "show_my_red_point")) {
                if (bottomTabView.showTabDot(3)) {
                    setMyRedPointShown(true);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the flag and tells the circle provider, when it implements VisibilityListener, whether
     * its dot shows.
     */
    private void setCircleRedPointShown(boolean isShown) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShown ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 39299).isSupported) {
            return;
        }
        this.circleRedPointShown = isShown;
        if (circleFragment instanceof VisibilityListener) {
            ((VisibilityListener) circleFragment).setVisible(isShown);
        }
    }

    private void showPendingRedPoint() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39320).isSupported) {
            return;
        }
        // Draws the dot on position 2 only while one is pending and the bar exists.
        if (pendingRedPoint) {
            if (bottomTabView != null) {
                bottomTabView.showTabDot(2);
            }
        }
    }

    private void consumePendingRedPoint(boolean hasNewSimilar) {
        try {
            if (PatchProxy.proxy(new Object[]{new Byte(hasNewSimilar ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 39318).isSupported) {
                return;
            }
            // The flag is cleared before the view model call, so only the first opening with a
            // pending dot reaches it.
            if (pendingRedPoint) {
                pendingRedPoint = false;
                MainTabViewModel viewModel = getViewModel();
                if (viewModel != null) {
                    JoinPoint joinPoint = Factory.makeJP(pointcutHideInspirationRedDot, this, viewModel);
                    NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                    Object[] args$ = new Object[]{this, viewModel, joinPoint};
                    aspect.aroundGetViewModel(new MainTabResumeHook(args$).linkClosureAndJoinPoint(4112));
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body the aspect runs when the inspiration dot is consumed; it starts the view model's state
     * observer.
     */
    static final void hideInspirationRedDot_aroundBody16(MainTabActivity activity, MainTabViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, viewModel, joinPoint}, null, quickRedirect, true, 39280).isSupported) {
            return;
        }
        viewModel.startStateObserver();
    }

    private void setMyRedPointShown(boolean isShown) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShown ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 39327).isSupported) {
            return;
        }
        // Keeps the flag and tells the "my" fragment, when it implements VisibilityListener,
        // whether its dot shows.
        myRedPointShown = isShown;
        if (myFragment instanceof VisibilityListener) {
            ((VisibilityListener) myFragment).setVisible(isShown);
        }
    }

    @Override
    public boolean matches(AppInfoProvider event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, quickRedirect, false, 39254);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Location changes sent by another instance are ignored
        if ("action_location_change".equals(event.getUserId()) && event.getVersionCode() != hashCode()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean matchesAny(AppInfoProvider... events) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{events}, this, quickRedirect, false, 39275);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Delegates to the view model, passing this activity along with the events.
        return getViewModel().onLocationActions(this, events);
    }

    /**
     * Position 2 is restyled only when the content code changes: 2 uses the given title or a fixed
     * default, 1 and 0 fixed labels, each with a normal or new-year style. The dot and exposure
     * steps run only for handler calls, since switchFragment passes false. Example: pair data
     * arrives while circle (0) is current. The label changes, the pending dot is drawn, and
     * because tabExposureLogged is still false the single report is skipped and all four tabs are
     * logged.
     */
    private void updateTabUI(int position, String title, boolean hasRedPoint) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), title, new Byte(hasRedPoint ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 39315).isSupported) {
            return;
        }
        int oldPosition = currentTabPosition;
        if (oldPosition != position) {
            currentTabPosition = position;
            if (position == 2) {
                bottomTabView.setTabText(2, TextUtils.isEmpty(title) ? "我家方案" : title);
                if (!NewYearCampaign.getInstance().isInNewYearPeriod()) {
                    bottomTabView.setTabStyle(2, 2131099953, 2131232314, 2131689521);
                } else {
                    bottomTabView.setTabStyle(2, 2131099952, 2131232314, 2131689521);
                }
            } else {
                // The local guide manager follows the content: 1 sets its channel to LOCAL and 0
                // to CIRCLE.
                if (localGuideManager != null && (position == 0 || position == 1)) {
                    ILocalGuideManager.Channel newChannel = (position == 1 ? ILocalGuideManager.Channel.LOCAL : ILocalGuideManager.Channel.CIRCLE);
                    localGuideManager.setChannel(newChannel);
                }

                if (position == 1) {
                    bottomTabView.setTabText(2, "本地");
                    if (!NewYearCampaign.getInstance().isInNewYearPeriod()) {
                        bottomTabView.setTabStyle(2, 2131099953, 2131232318, 2131689529);
                    } else {
                        bottomTabView.setTabStyle(2, 2131099952, 2131232316, 2131689529);
                    }
                } else {
                    bottomTabView.setTabText(2, "圈子");
                    if (!NewYearCampaign.getInstance().isInNewYearPeriod()) {
                        bottomTabView.setTabStyle(2, 2131099953, 2131232298, 2131689504);
                    } else {
                        bottomTabView.setTabStyle(2, 2131099952, 2131232295, 2131689503);
                    }

                }
            }
        }
        if (hasRedPoint) {
            if (position == 2) {
                showPendingRedPoint();
                if (pendingRedPoint && tabExposureLogged) {
                    reportTabExposure(2);
                }
            } else {
                // Switching position 2 away from inspiration drops any pending inspiration dot.
                if (pendingRedPoint) {
                    pendingRedPoint = false;
                    bottomTabView.hideTabDot(2);
                }
            }
        }
        // The four exposures are logged when the content changed, or once at startup when a
        // handler confirms circle (0) before anything was logged.
        if (hasRedPoint && (oldPosition != position || (position == 0 && !tabExposureLogged))) {
            tabExposureLogged = true;
            for (int i = 0; i < 4; i++) {
                reportTabExposure(i); //上报底部4个tab item曝光
            }
        }
    }

    @Override
    public FullscreenVideoFrame getFullscreenVideoFrame() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39316);
        if (result.isSupported) {
            return (FullscreenVideoFrame) result.result;
        }
        // Built on first call, added hidden at full size to the content container; when that
        // container is missing the method returns null.
        if (fullscreenVideoFrame == null) {
            FrameLayout layout = (FrameLayout) findViewById(getContentViewId());
            if (layout != null) {
                fullscreenVideoFrame = new FullscreenVideoFrame(this);
                fullscreenVideoFrame.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layout.addView(fullscreenVideoFrame, params);
            }
        }
        return fullscreenVideoFrame;
    }

    private void showHomeTab() {
        // The home feed page comes from the service that getCollectService returns; when none is
        // available no switch happens.
        if (homeFragment == null) {
            FeedService feedService = ServiceLocator.getCollectService();
            if (feedService != null) {
                homeFragment = feedService.createFeedPage();
            }
        }
        if (homeFragment != null) {
            switchFragment(homeFragment.getFragment(), "home");
        }
    }

    /**
     * Fixed answers for the base activity: this is the main page, uses an immersive status bar,
     * has no group, is named "main_tab", has the bus off, cannot slide back and stays portrait.
     */
    public boolean isMainPage() {
        return true;
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onScrolled(int scrollState, int dx, int dy) {

    }

    @Override
    public void onAccountChanged(IAccount iAccount) {
    }

    public boolean useImmersiveStatusBar() {
        return true;
    }

    @Override
    public String getGroupName() {
        return null;
    }

    @Override
    public String getName() {
        return "main_tab";
    }

    @Override
    public boolean isBusEnabled() {
        return false;
    }

    public boolean isSlideBackEnabled() {
        return false;
    }

    public boolean isPortraitOnly() {
        return true;
    }

    @Override
    public void onStop() {
        // Stops through the static hook, which calls superOnStop and then runs the pre-draw
        // dispatch.
        enterTransitionOnStop(this);
    }

    // Rethrows what the woven aspect calls may throw without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type lets callers write "throw sneakyThrow(t)" as a statement.
        throw (T) thrown;
    }
}
