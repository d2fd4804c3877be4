/*
 * Sets up the application process and reports app-level launch events. attachBaseContext prepares
 * process detection, the web view data directory, launch tracing, multidex and the key-value
 * store. onCreate then stores the singleton, starts deep-link handling in the main process, runs
 * the initialisation chain in initFlutter and installs the crash handler. ActivityStack2 calls
 * onForeground and onBackground. These two share launchTimeMillis to compute stay time, and they
 * send enter, exit and push-status events through AppLogReporter. Every non-trivial method first
 * passes its arguments to PatchProxy and, when the result has isSupported set, returns that result
 * instead of running its own body.
 */
package com.ss.android.homed.pm_app_base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.uikit.base.ActivityCallbacks;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.keva.KevaBuilder;
import com.bytedance.news.common.settings.internal.SettingsContext;
import com.bytedance.ug.sdk.deeplink.ZlinkApi;
import com.ss.android.homed.crash.CrashHandler;
import com.ss.android.homed.pi_basemodel.FeatureSwitch;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_notification.INotificationService;
import com.ss.android.homed.pm_app_base.app.ActivityTracker;
import com.ss.android.homed.pm_app_base.applog.depend.AppLogServiceDepend;
import com.ss.android.homed.pm_app_base.comment.depend.CommentHintManager;
import com.ss.android.homed.pm_app_base.appdownload.AppDownloadDialogBuilder;
import com.ss.android.homed.pm_app_base.appdownload.AppDownloadMonitorListener;
import com.ss.android.homed.pm_app_base.appdownload.AppDownloadNoopListener;
import com.ss.android.homed.pm_app_base.initwork.InitWorkFacade;
import com.ss.android.homed.pm_app_base.initwork.applog.AppLogHelper;
import com.ss.android.homed.pm_app_base.initwork.push.PushLauncher;
import com.ss.android.homed.pm_app_base.initwork.zlink.ZlinkInit;
import com.ss.android.homed.pm_app_base.net_interceptor.NetEnvInterceptor;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.tip.TipManager;
import com.ss.android.homed.shell.ShellApplication;
import com.ss.android.homed.shell.appstate.ActivityStack2;
import com.ss.android.homed.shell.monitor.launchtrace.LaunchTracer;
import com.ss.android.homed.shell.utils.RedBadgePrefs;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.appdownloader.depend.DownloadConfig;
import com.ss.android.socialbase.appdownloader.depend.DownloadDialogBuilder;
import com.evsaria.android.uikit.base.PatchedAlertDialog;
import com.evsaria.android.uikit.view.HintManager;
import com.evsaria.android.utils.ProcessUtils;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.common.NotificationUtils;
import com.evsaria.android.utils.constants.ConstantsHM;
import com.evsaria.android.utils.lifecycle.ActivityStackManager;

import org.json.JSONObject;

/**
 * Registered with ActivityStack2 as a foreground listener in onCreate. Of the activity lifecycle
 * methods implemented here, only onActivityResumed does any work.
 */
public class BaseApplication extends ShellApplication implements Application.ActivityLifecycleCallbacks, ActivityStack2.ForegroundListener {
    /**
     * Handed to every PatchProxy.proxy call in this class. A method takes the early-return path
     * only when the returned result has isSupported set.
     */
    public static ChangeQuickRedirect patchRedirect11;
    /**
     * Set to the wall-clock time in onForeground and read in onBackground to compute stay time. It
     * stays 0 until the first onForeground call.
     */
    private long launchTimeMillis;
    /**
     * Assigned at the start of onCreate, so getInstance returns null until the application has
     * been created.
     */
    private static BaseApplication instance;
    /**
     * Starts true and is cleared by the first consumeFirstLaunch call. It is volatile, so a read
     * on another thread sees the cleared value.
     */
    private volatile boolean firstLaunch = true;

    /**
     * Runs before onCreate. ProcessUtils is initialised here because the next line and onCreate
     * both ask it whether this is the main process.
     */
    @Override
    public void attachBaseContext(Context base) {
        if (PatchProxy.proxy(new Object[]{base}, this, patchRedirect11, false, 39119).isSupported) {
            return;
        }
        super.attachBaseContext(base);
        ProcessUtils.init(base);
        WebViewDataDirHelper.initWebView(ProcessUtils.isMainProcess(), base);
        LaunchTracer.traceLaunch(this);
        // MultiDex.install loads the secondary dex files, so classes in them can only be loaded
        // from this point on. After that, KevaBuilder gets the application as its context.
        MultiDex.install(this);
        KevaBuilder.getInstance().setContext(this);
    }

    /**
     * Stores the singleton and initialises SettingsContext and AppContext2 before super.onCreate
     * runs. Deep-link registration happens only in the main process, while initFlutter and the
     * activity listeners run in every process.
     */
    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect11, false, 39120).isSupported) {
            return;
        }
        instance = this;
        SettingsContext.init(instance);
        AppContext2.init(instance);
        super.onCreate();
        if (ProcessUtils.isMainProcess()) {
            ZlinkApi.INSTANCE.registerLifeCycle(this);
            ZlinkInit.init(this);
        }
        initFlutter();
        ActivityStack2.addListener(this);
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        registerActivityLifecycleCallbacks(new ActivityStack2.LifecycleTracker(this));
        // Any Throwable from copying the comment hint into HintManager is swallowed, so a failure
        // there does not stop the crash handler below from being installed.
        try {
            HintManager.getInstance().setHint(CommentHintManager.getInstance().getHint());
        } catch (Throwable th) {
        }
        CrashHandler.INSTANCE.installHandler();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    // Returns whether this is the first call and clears the flag.
    public boolean consumeFirstLaunch() {
        boolean firstLaunch = this.firstLaunch;
        this.firstLaunch = false;
        return firstLaunch;
    }

    /**
     * Called from onCreate in every process. Of its steps, only the ActivityCallbacks wiring is
     * limited to the main process; push, tips, the network interceptor, init work and the
     * downloader start everywhere.
     */
    private void initFlutter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect11, false, 39117).isSupported) {
            return;
        }
        PushLauncher.initPush(this);
        disableDebug();
        TipManager.getInstance().refresh(this);
        NetEnvInterceptor.init(getApplicationContext());
        InitWorkFacade.startInit(this);
        initPlaceholder();
        // The same ActivityTracker singleton is registered for all four ActivityCallbacks hooks,
        // cast to each listener interface in turn.
        if (ProcessUtils.isMainProcess()) {
            ActivityCallbacks.setContextListener((ActivityCallbacks.ContextAttachListener) ActivityTracker.getInstance());
            ActivityCallbacks.setLifecycleListener((ActivityCallbacks.ActivityLifecycleListener) ActivityTracker.getInstance());
            ActivityCallbacks.setResultInterceptor((ActivityCallbacks.ActivityResultInterceptor) ActivityTracker.getInstance());
            ActivityCallbacks.setStateListener((ActivityCallbacks.OnStateChangeListener) ActivityTracker.getInstance());
        }
        initDownloader();
        // This provider always answers false, so it never puts PatchedAlertDialog into night mode.
        PatchedAlertDialog.setNightMode(new AlertDialog.NightModeProvider() {
            @Override
            public boolean isNightMode() {
                return false;
            }
        });
    }

    /**
     * Writes the shared ConstantsHM.DEBUG flag to false on every start, whatever its earlier value
     * was.
     */
    private void disableDebug() {
        ConstantsHM.DEBUG = false;
    }

    private void initPlaceholder() {
    }

    /**
     * The anonymous DownloadConfig reports isEnabled as false and builds download dialogs through
     * AppDownloadDialogBuilder. When PatchProxy reports a supported result, that result replaces
     * the builder.
     */
    private void initDownloader() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect11, false, 39116).isSupported) {
            return;
        }
        DownloadConfig downloadConfig = new DownloadConfig() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public DownloadDialogBuilder createDialogBuilder(Context context) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 39114);
                if (patchProxyResult.isSupported) {
                    return (DownloadDialogBuilder) patchProxyResult.result;
                }
                return new AppDownloadDialogBuilder(context);
            }
        };

        AppDownloadMonitorListener downloadListener = new AppDownloadMonitorListener();
        AppDownloader.getInstance().init(
                getApplicationContext(),
                "misc_config",
                downloadConfig,
                new AppDownloadNoopListener(getApplicationContext()),
                downloadListener
        );
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * Binds the notification service only to activities that implement FeatureSwitch and report
     * isEnabled as true. Other activities are skipped, and so is the call when the service is
     * null.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect11, false, 39129).isSupported) {
            return;
        }
        if (activity instanceof FeatureSwitch && ((FeatureSwitch) activity).isEnabled()) {
            INotificationService service = ServiceLocator.getNotificationService();
            if (service != null) {
                service.bindActivity(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Returns the app-log dependency from AppLogHelper unless PatchProxy supplies one.
     */
    public AppLogServiceDepend getAppConfig() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect11, false, 39127);
        if (patchProxyResult.isSupported) {
            return (AppLogServiceDepend) patchProxyResult.result;
        }
        return AppLogHelper.getLogServiceDepend();
    }

    /**
     * Sends the exit event with stay time as the milliseconds since the last onForeground. For
     * example, foreground at 1,000,000 and background at 1,045,000 gives "45000". Any exception
     * while sending is swallowed.
     */
    @Override
    public void onBackground() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect11, false, 39121).isSupported) {
            return;
        }
        try {
            AppLogReporter.sendLogParams(
                    LogParams.create().setStayTime(String.valueOf(System.currentTimeMillis() - launchTimeMillis))
                            .setCurPage("app_terminate").eventExitApp(),
                    null);
        } catch (Exception e) {

        }
    }

    /**
     * Resets the stay-time start before reporting, so onBackground measures from this most recent
     * foreground. The flag is passed to PatchProxy as a Byte of 1 or 0.
     */
    @Override
    public void onForeground(boolean foreground) {
        if (PatchProxy.proxy(new Object[]{new Byte(foreground ? (byte) 1 : (byte) 0)}, this, patchRedirect11, false, 39124).isSupported) {
            return;
        }
        launchTimeMillis = System.currentTimeMillis();
        reportEnterApp(foreground);
    }

    private void reportEnterApp(boolean foreground) {
        if (PatchProxy.proxy(new Object[]{new Byte(foreground ? (byte) 1 : (byte) 0)}, this, patchRedirect11, false, 39122).isSupported) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            // true maps to "cold_start" and false to "hot_start". With a red badge count of 3, the
            // extra params read {"start_mode":"cold_start","red_badge":3}.
            object.put("start_mode", foreground ? "cold_start" : "hot_start");
            object.put("red_badge", RedBadgePrefs.getCount());
            AppLogReporter.sendLogParams(LogParams.create().setCurPage("app_launch").setExtraParams(object.toString()).eventEnterApp(), null);
        } catch (Exception e) {

        }
        // The push-status report is queued even when the enter event failed, because the catch
        // above covers only the enter event.
        reportPushStatusAsync(foreground);
    }


    private void reportPushStatusAsync(boolean foreground) {
        if (PatchProxy.proxy(new Object[]{new Byte(foreground ? (byte) 1 : (byte) 0)}, this, patchRedirect11, false, 39123).isSupported) {
            return;
        }
        // Hands the work to the ThreadUtils2 executor, so the notification check and the send run
        // there rather than inside onForeground.
        ThreadUtils2.getInstance().execute(() -> reportPushStatus(foreground));
    }

    private void reportPushStatus(boolean foreground) {
        if (PatchProxy.proxy(new Object[]{new Byte(foreground ? (byte) 1 : (byte) 0)}, this, patchRedirect11, false, 39128).isSupported) {
            return;
        }
        try {
            // Reports "open" or "close" for the notification setting together with the same start
            // mode, as a monitor_event with id push_status and name app_start. Failures are
            // swallowed.
            boolean enable = NotificationUtils.isNotificationEnabled(getApplicationContext());
            JSONObject object = new JSONObject();
            object.put("start_mode", foreground ? "cold_start" : "hot_start");
            object.put("push_status", enable ? "open" : "close");
            AppLogReporter.sendLogParams(
                    LogParams.create().setExtraParams(object.toString()).setEvent("monitor_event")
                            .setMonitorID("push_status").setMonitorName("app_start"), null);

        } catch (Exception e) {
        }
    }
}
