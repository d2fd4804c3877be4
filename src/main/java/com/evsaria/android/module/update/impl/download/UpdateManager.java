/*
 * Checks a server for a newer build of the app, downloads and signature-checks the package, and
 * drives the notifications and prompts around it. `checkUpdate` fetches JSON from the dependency's
 * update URL and copies it into this singleton under its monitor. It then persists the data to the
 * "update_info" preferences; `loadUpdateInfo` reads them back lazily the first time any
 * synchronized getter runs. `startDownload` and `startPreDownload` each launch a `DownloadThread`,
 * which rechecks, downloads to a ".part" file, renames and verifies it. During a foreground
 * download a `ProgressThread` polls the shared progress. Both threads report through handler
 * messages that `handleMessage2` turns into notification changes. `checkHint` and
 * `checkPreDownload` decide when the dependency's dialog may be shown, and `init` must run before
 * `getInstance` returns anything but null.
 */
package com.evsaria.android.module.update.impl.download;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.util.thread.ApiThread;
import com.ss.android.socialbase.basenetwork.HttpRequest;
import com.ss.android.socialbase.basenetwork.model.HttpException;
import com.ss.android.socialbase.basenetwork.utils.NetworkUtils;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.evsaria.android.utils.common.ApkInstallIntent;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public class UpdateManager {
    /**
     * Passed to every `PatchProxy.proxy` call in this class. When a call reports `isSupported`,
     * the method returns the proxied result at once and skips its own body.
     */
    public static ChangeQuickRedirect changeRedirect;
    private static String channelId = "homed_update";
    private static String channelName = "住小帮升级";
    private static String channelDescription = "住小帮升级";
    /**
     * Message codes sent to the handler and dispatched by `handleMessage2`. They come from the
     * download and progress threads, the check thread and the public dismiss and cancel methods,
     * so all notification work happens on the handler's thread.
     */
    static final int MSG_UPDATE_READY = 1;//apk生成
    static final int MSG_UPDATE_AVAILABLE = 2;
    static final int MSG_PROGRESS_NOTIFY = 3;
    static final int MSG_PROGRESS_FAIL = 4;
    static final int MSG_PROGRESS_UPDATE = 5;
    static final int MSG_CHECK_UPDATE_DONE = 6;//onCheckComplete
    static final int MSG_CHECK_UPDATE_FAIL = 7;
    static final int MSG_DISMISS_READY = 10;
    static final int MSG_DISMISS_AVAILABLE = 11;
    static final int MSG_DISMISS_ERROR = 12;
    static final int MSG_CANCEL_PROGRESS = 13;
    /**
     * One fixed id per notification kind, so each kind can be replaced or cancelled on its own;
     * `handleMessage2` cancels the other kinds before posting a new one.
     */
    private static final int NOTIFICATION_ID_PROGRESS = 2131298205;
    private static final int NOTIFICATION_ID_READY = 2131298204;
    private static final int NOTIFICATION_ID_ERROR = 2131298203;
    private static final int NOTIFICATION_ID_AVAILABLE = 2131298206;
    final String appId;
    boolean initialized;
    /**
     * Required collaborator: the constructor throws when it is null. It supplies the app id and
     * name, the update URL, the intents, the hint dialog and the event and stats reporting.
     */
    public UpdateDependency dependency;
    AppVersionInfo updateConfig;
    int currentVersionCode;
    /**
     * The version the server advertises; `realVersionCode` is the version actually served.
     * `isUpdateNeeded` requires tip <= real and current < tip.
     */
    int tipVersionCode;
    long lastCheckTime;
    String downloadUrl = "";
    boolean forceUpdate;
    /**
     * Set under this object's monitor by `startDownload` and cleared by `DownloadThread` under the
     * `downloadProgress` lock. Being volatile lets `ProgressThread` see the clear and stop
     * polling.
     */
    volatile boolean downloading;
    volatile boolean preDownloading;
    /**
     * Also serves as the lock for progress writes, cancellation and the end of each download, so
     * those steps never interleave.
     */
    final DownloadProgress downloadProgress;
    final DownloadProgress preDownloadProgress;
    /**
     * The `realVersionCode` that the apk files on disk belong to. `getDownloadedApk` keeps a file
     * only while this still matches the current `realVersionCode`.
     */
    int downloadVersion;
    /**
     * A size of -1 means unknown. `startDownload` writes -1 for a new version and
     * `saveDownloadSize` fills in the real value later.
     */
    int downloadSize;
    int preDownloadSize;
    String downloadEtag = "";
    /**
     * An `UpdateHandler`, created in the constructor and bound to the looper of the thread that
     * builds the singleton.
     */
    final Handler handler;
    final Context appContext;
    /**
     * Root of the four apk paths below, under external storage at Android/data/<package>/files.
     */
    String filesDir;
    /**
     * Set by `checkHint` once it has shown a dialog, so that `checkPreDownload` does not prompt a
     * second time.
     */
    protected boolean hintShowing;
    /**
     * Backoff state for the hint dialog, persisted as last_hint_version, hint_version_delay_days
     * and last_hint_time. `loadUpdateInfo` clamps the delay to 1..16 days.
     */
    private int lastHintVersion;
    private int hintVersionDelay;
    private long lastHintTime;
    /**
     * Pre-download window: it restarts whenever the tip version changes, and while it runs no hint
     * dialog is shown.
     */
    private int preDownloadVersion;
    private long preDownloadStartTime;
    private int preDownloadDelayDays;
    private long preDownloadDelaySecond;
    /**
     * The foreground download writes `apkPartPath` and renames it to `apkPath` only after a
     * complete download; the pre-download paths work the same way.
     */
    String apkPath;
    String apkPartPath;
    String preApkPath;
    String preApkPartPath;
    boolean preDownload;
    String tipVersionName = "";
    String realVersionName = "";
    String whatsNew = "";
    int realVersionCode;
    /**
     * Days to hold back the hint while a pre-download is enabled; both the server and the stored
     * default use 2.
     */
    int notifyInterval = 2;
    /**
     * A value of -1 means no seconds limit, so the day-based `notifyInterval` window applies
     * instead.
     */
    long preDownloadMaxWaitSeconds = -1;
    String alreadyDownloadTips = "";
    String title = "";
    /**
     * Server-supplied value, handed clamped to 0..60 by `getLatency` to
     * `ProgressListener.onCheckComplete`.
     */
    int latency;
    boolean bindDownloadData;
    boolean hintChecked;
    String hintText = "";
    String appName = "";
    String appPackage = "";
    String bindDownloadUrl = "";
    /**
     * Kept between progress updates so that later percentages update one notification instead of
     * building a new one each time.
     */
    private NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    /**
     * The process-wide instance. It stays null until `init` runs.
     */
    static UpdateManager instance;

    /**
     * Always works from the application context, so the singleton holds no screen. `updateConfig`
     * is read before the null check on `dependency`, and the channel is created before any
     * notification can be posted.
     */
    private UpdateManager(Context context, UpdateDependency dependency) {
        updateConfig = AppVersionInfo.getInstance(context.getApplicationContext());
        this.dependency = dependency;
        if (this.dependency == null) {
            throw new IllegalArgumentException("update helper depend is null");
        }
        this.appContext = context.getApplicationContext();
        appId = dependency.getAppId();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel(notificationManager);
        handler = new UpdateHandler(this);
        // For example, the foreground apk ends up at <external
        // root>/Android/data/<package>/files/update.apk, next to its ".part" file.
        filesDir = Environment.getExternalStorageDirectory().getPath()
                + "/Android/data/" + appContext.getPackageName() + "/files";
        apkPath = filesDir + "/update.apk";
        apkPartPath = filesDir + "/update.apk.part";
        preApkPath = filesDir + "/predownload.apk";
        preApkPartPath = filesDir + "/predownload.apk.part";
        downloadProgress = new DownloadProgress();
        downloadProgress.current = 0;
        downloadProgress.total = 0;
        preDownloadProgress = new DownloadProgress();
        preDownloadProgress.current = 0;
        preDownloadProgress.total = 0;

        // Any failure here is swallowed, so construction cannot fail on a notification service
        // problem.
        try {
            // 清除进程之间残留的消息
            notificationManager.cancel(NOTIFICATION_ID_PROGRESS);

        } catch (Exception e) {
            // do nothing
        }
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Only the first call builds the instance. Later calls keep it, together with its original
     * dependency, even when they pass a different one.
     */
    public static void init(Context context, UpdateDependency dependency) {
        if (PatchProxy.proxy(new Object[]{context, dependency}, null, changeRedirect, true, 79571).isSupported) {
            return;
        }
        if (instance == null) {
            instance = new UpdateManager(context, dependency);

            if (Logger.debug()) {
                Logger.d("Process", " UpdateHelper = " + instance.toString() + " pid = "
                        + String.valueOf(android.os.Process.myPid()));
            }
        }
    }

    /**
     * Returns null until `init` has been called.
     */
    public static UpdateManager getInstance() {
        return instance;
    }

    /**
     * Splits on the two-character sequence backslash followed by n, not on real newlines. It trims
     * each piece and ends each with a newline, so "a \\n b" becomes "a\nb\n". Null or empty input
     * gives "".
     */
    public static String formatReleaseNotes(String originInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originInfo}, null, changeRedirect, true, 79573);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(originInfo)) {
            String[] strings = originInfo.split("\\\\n");

            for (String info : strings) {
                builder.append(info.trim()).append("\n");
            }

        }

        return builder.toString();
    }

    /**
     * Runs on the handler's thread and turns each message into notification changes or listener
     * calls. Codes not listed are ignored.
     */
    void handleMessage2(Message msg) {

        if (PatchProxy.proxy(new Object[]{msg}, this, changeRedirect, false, 79631).isSupported) {

            return;

        }

        switch (msg.what) {

            case MSG_UPDATE_READY:

                // While a waiter exists, READY only releases it, and the waiter shows the install
                // notification itself after its latch opens. Otherwise the stale notifications are
                // cleared and the install notification is shown here.
                if (waiter != null) {

                    if (Logger.debug()) {
                        Logger.d("UpdateHelper", "from MSG_UPDATE_READY");
                    }
                    releaseWaiter();

                } else {

                    // Dismiss previous notification.
                    notificationManager.cancel(NOTIFICATION_ID_PROGRESS);
                    notificationManager.cancel(NOTIFICATION_ID_AVAILABLE);
                    notificationManager.cancel(NOTIFICATION_ID_ERROR);

                    // Show installation notification.
                    showInstallNotification();

                }

                break;
            case MSG_UPDATE_AVAILABLE:
                notificationManager.cancel(NOTIFICATION_ID_READY);
                notificationManager.cancel(NOTIFICATION_ID_ERROR);
                showUpdateAvailableNotification();
                break;
            case MSG_PROGRESS_NOTIFY:
                notificationManager.cancel(NOTIFICATION_ID_PROGRESS);
                notificationManager.cancel(NOTIFICATION_ID_ERROR);
                notificationManager.cancel(NOTIFICATION_ID_READY);
                notificationManager.cancel(NOTIFICATION_ID_AVAILABLE);
                // Need not dismiss this notification at this time.
                notificationManager.notify(NOTIFICATION_ID_PROGRESS, buildProgressNotification(0));
                break;
            // A failed foreground download replaces the progress, ready and available
            // notifications with the error one.
            case MSG_PROGRESS_FAIL:
                notificationManager.cancel(NOTIFICATION_ID_PROGRESS);
                notificationManager.cancel(NOTIFICATION_ID_READY);
                notificationManager.cancel(NOTIFICATION_ID_AVAILABLE);
                showErrorNotification();
                break;
            case MSG_PROGRESS_UPDATE:
                // The percentage is clamped to 0..99, so the bar never reads 100 before READY
                // arrives; for example 150 shows as 99 and -5 as 0.
                int progress = msg.arg1;
                if (progress < 0) {
                    progress = 0;
                }
                if (progress > 99) {
                    progress = 99;
                }
                Notification notify = buildProgressNotification(progress);
                notificationManager.notify(NOTIFICATION_ID_PROGRESS, notify);
                break;
            case MSG_DISMISS_READY:
                notificationManager.cancel(NOTIFICATION_ID_READY);
                break;
            case MSG_DISMISS_AVAILABLE:
                notificationManager.cancel(NOTIFICATION_ID_AVAILABLE);
                break;
            case MSG_DISMISS_ERROR:
                notificationManager.cancel(NOTIFICATION_ID_ERROR);
                break;
            // Fired after a successful check: the progress listener gets the latency clamped to
            // 0..60, and the result listener gets 0.
            case MSG_CHECK_UPDATE_DONE:

                if (progressListener != null) {
                    progressListener.onCheckComplete(getLatency());
                }
                if (resultListener != null) {
                    resultListener.onResult(0);
                }

                break;
            // A failed check only releases a pending waiter; neither listener is told.
            case MSG_CHECK_UPDATE_FAIL:

                if (Logger.debug()) {
                    Logger.d("UpdateHelper", "from MSG_CHECK_UPDATE_FAIL");
                }
                releaseWaiter();

                break;
            // Sent after a cancelled foreground download or by `cancelDownloadAndNotify`. It
            // clears the bar and wakes any waiter.
            case MSG_CANCEL_PROGRESS:
                notificationManager.cancel(NOTIFICATION_ID_PROGRESS);
                if (Logger.debug()) {
                    Logger.d("UpdateHelper", "from MSG_CANCEL_PROGRESS");
                }
                releaseWaiter();
                break;
        }
    }

    /**
     * Holds the manager only weakly, so queued messages do not keep it reachable. Messages that
     * arrive after it is collected are dropped.
     */
    static class UpdateHandler extends Handler {
        public static ChangeQuickRedirect changeRedirect;
        private WeakReference<UpdateManager> ownerRef;

        public UpdateHandler(UpdateManager manager) {
            ownerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeRedirect, false, 79569).isSupported) {
                return;
            }
            UpdateManager manager = ownerRef.get();

            if (manager != null) {
                manager.handleMessage2(msg);
            }

        }

    }

    /**
     * Posted instead of cancelled directly, so the cancel is ordered after any notification
     * messages already queued.
     */
    public void dismissAvailableNotification() {

        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79594).isSupported) {

            return;

        }

        handler.sendEmptyMessage(MSG_DISMISS_AVAILABLE);

    }

    public void dismissReadyNotification() {

        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79617).isSupported) {

            return;

        }

        handler.sendEmptyMessage(MSG_DISMISS_READY);

    }

    // 获取app名

    public String getAppName() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79619);

        if (result.isSupported) {

            return (String) result.result;

        }

        // The dependency is never null after construction, because the constructor throws
        // otherwise, so this normally delegates.
        return dependency == null ? "" : dependency.getAppName();

    }

    public UpdateDependency getDependency() {
        return dependency;
    }

    public String getUpdateUrl() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79620);

        if (result.isSupported) {

            return (String) result.result;

        }

        return dependency == null ? "" : dependency.getUpdateUrl();

    }

    /**
     * Every synchronized getter below follows the same pattern: the first call loads the persisted
     * update info and sets `initialized`. Holding the monitor means the load runs once even when
     * threads race.
     */
    public synchronized int getTipVersionCode() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79589);

        if (result.isSupported) {

            return (int) result.result;

        }

        if (!initialized) {

            loadUpdateInfo();

            initialized = true;

        }

        return tipVersionCode;

    }

    public synchronized String getVersionName() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79577);

        if (result.isSupported) {

            return (String) result.result;

        }

        if (!initialized) {
            loadUpdateInfo();
            initialized = true;
        }
        // Prefers the real version name and falls back to the tip name when the server sent none.
        return TextUtils.isEmpty(realVersionName) ? tipVersionName
                : realVersionName;
    }

    public synchronized String getWhatsNew() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79587);

        if (result.isSupported) {

            return (String) result.result;

        }

        if (!initialized) {
            loadUpdateInfo();
            initialized = true;
        }
        return whatsNew;
    }

    public synchronized boolean isDownloading() {
        return downloading;
    }

    public synchronized boolean isUpdateNeeded() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79579);

        if (result.isSupported) {

            return (boolean) result.result;

        }

        if (!initialized) {
            loadUpdateInfo();
            initialized = true;
        }
        // Example: with current 100, tip 105 and real 110, an update is needed. With tip 112 and
        // real 110 it is not, because the tip is ahead of the build actually served.
        return (tipVersionCode <= realVersionCode)
                && (currentVersionCode < tipVersionCode);
    }

    public synchronized boolean isRealVersionOutdated() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79606);

        if (result.isSupported) {

            return (boolean) result.result;

        }

        if (!initialized) {

            loadUpdateInfo();

            initialized = true;

        }

        // Unlike `isUpdateNeeded`, this ignores the tip version. `DownloadThread` uses it as its
        // go/no-go check, and so do the dialog and most notifications.
        return (currentVersionCode < realVersionCode);

    }

    public synchronized boolean isPreDownloadEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79623);

        if (result.isSupported) {

            return (boolean) result.result;

        }

        if (!initialized) {
            loadUpdateInfo();
            initialized = true;
        }
        return preDownload;
    }

    public synchronized int getNotifyInterval() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79583);

        if (result.isSupported) {

            return (int) result.result;

        }

        if (!initialized) {
            loadUpdateInfo();
            initialized = true;
        }
        return notifyInterval;
    }

    public synchronized long getPreDownloadMaxWaitSeconds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79595);

        if (result.isSupported) {

            return (long) result.result;

        }

        if (!initialized) {
            loadUpdateInfo();
            initialized = true;
        }
        return preDownloadMaxWaitSeconds;
    }

    public synchronized boolean isForceUpdate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79581);

        if (result.isSupported) {

            return (boolean) result.result;

        }

        if (!initialized) {
            loadUpdateInfo();
            initialized = true;
        }
        return forceUpdate;
    }

    public synchronized String getAlreadyDownloadTips() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79626);

        if (result.isSupported) {

            return (String) result.result;

        }

        if (!initialized) {
            loadUpdateInfo();
            initialized = true;
        }
        return alreadyDownloadTips;
    }

    public synchronized String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79629);

        if (result.isSupported) {

            return (String) result.result;

        }

        if (!initialized) {
            loadUpdateInfo();
            initialized = true;
        }
        return title;
    }

    public synchronized int getLatency() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79611);

        if (result.isSupported) {

            return (int) result.result;

        }

        if (!initialized) {
            loadUpdateInfo();
            initialized = true;
        }
        // Clamps the server value to 0..60; for example 90 gives 60 and -3 gives 0.
        return Math.min(Math.max(this.latency, 0), 60);
    }

    /**
     * Picks a finished apk that can still be installed, and deletes stale ones as a side effect.
     * The foreground apk is preferred and counts as fresh for a day; the pre-downloaded one counts
     * for a week. Both must match `realVersionCode`, and any error yields null.
     */
    public synchronized File getDownloadedApk() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79603);

        if (result.isSupported) {

            return (File) result.result;

        }
        if (!initialized) {
            loadUpdateInfo();
            initialized = true;
        }
        try {
            File formalFile = null;
            long now = System.currentTimeMillis();
            final long ONE_DAY = 24L * 3600L * 1000L;
            final long ONE_WEEK = 7L * ONE_DAY;
            File file = new File(apkPath);
            if (file.exists()) {
                // Example: with matching versions, an update.apk written 30 hours ago is older
                // than `ONE_DAY` and is deleted. A predownload.apk written 3 days ago is kept and
                // returned.
                if (downloadVersion == realVersionCode && (now - file.lastModified()) < ONE_DAY) {
                    formalFile = file;
                } else {
                    file.delete();
                }
            }
            file = new File(preApkPath);
            if (file.exists()) {
                if (downloadVersion == realVersionCode && (now - file.lastModified()) < ONE_WEEK) {
                    if (formalFile == null) {
                        formalFile = file;
                    }
                } else {
                    file.delete();
                }
            }
            return formalFile;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Clears both the partial and the finished foreground apk before a new download. Failures are
     * only printed, so the download proceeds anyway.
     */
    private synchronized void deleteApkFiles() {
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79604).isSupported) {
            return;
        }
        try {
            File file = new File(apkPartPath);
            if (file.exists()) {
                file.delete();
            }
            file = new File(apkPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private synchronized void deletePreDownloadFiles() {
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79597).isSupported) {
            return;
        }
        try {
            File file = new File(preApkPartPath);
            if (file.exists()) {
                file.delete();
            }
            file = new File(preApkPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private boolean hasDownloadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79615);

        if (result.isSupported) {

            return (boolean) result.result;

        }

        return !StringUtils.isEmpty(downloadUrl);

    }

    /*
     * 检查更新
     */
    public boolean checkUpdate() {
        // Performs a blocking network request, so callers run it on a worker thread. It returns
        // true when new data was stored, `hasDownloadUrl()` when the server reports no version,
        // and false on any failure. The finally block always reports a "check" event with the
        // request, the response and any error.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79584);

        if (result.isSupported) {

            return (boolean) result.result;

        }

        String requestUrl;

        JSONObject react = new JSONObject();

        try {

            int lastCode = -1;
            int versionCode = -1;
            String msg = null;
            String versionName = null;
            String realVersionName = null;
            String downUrl = null;
            String whatsNew = null;
            String title = null;
            boolean appForceUpdate = false;
            boolean downloadApkInMobile = false;
            String alreadyDownloadTips = null;
            int interval = 2;
            long preDownloadMaxWaitSeconds = -1;
            int latency = 0;
            boolean hasBindData = false;
            int hintChecked = 1;
            boolean isHintChecked = true;
            String hintText = "";
            String name = "";
            String packageName = "";
            String downloadUrl = "";

            try {

                String updateUrl = getUpdateUrl();

                com.ss.android.socialbase.basenetwork.model.UrlParams params =
                        new com.ss.android.socialbase.basenetwork.model.UrlParams(updateUrl);

                // Version codes are added only when positive. The "cpu_abi" parameter is filled
                // from `updateConfig.channel`.
                if (updateConfig.updateVersionCode > 0) {
                    params.put("update_version_code", String.valueOf(updateConfig.updateVersionCode));
                }
                if (updateConfig.packageVersionCode > 0) {
                    params.put("manifest_version_code", String.valueOf(updateConfig.packageVersionCode));
                }
                params.put("cpu_abi", updateConfig.channel);

                requestUrl = params.build();

                putJsonValue(react, "request", requestUrl);

                String respone = new HttpRequest(requestUrl)
                        .maxLength(8192)
                        .doGet();

                // An empty response leaves every cached value untouched.
                if (StringUtils.isEmpty(respone)) {
                    return false;
                }

                putJsonValue(react, "respone", respone);

                JSONObject json = new JSONObject(respone);
                // `getString` throws when "message" is absent, and `getJSONObject` throws when
                // "data" is absent; both end in the catch below and return false.
                String messageType = json.getString("message");
                if ("success".equals(messageType)) {
                    JSONObject dataJson = json.getJSONObject("data");

                    // A tip code that is missing or not positive means the server offers nothing,
                    // and that case is handled in the else branch.
                    lastCode = dataJson.optInt("tip_version_code", -1);
                    if (lastCode > 0) {
                        versionName = dataJson.optString("tip_version_name");
                        realVersionName = dataJson.optString("real_version_name");
                        versionCode = dataJson.optInt("real_version_code");
                        // `download_url` is mandatory: `getString` throws when it is missing, so
                        // no partial data is stored.
                        downUrl = dataJson.getString("download_url");
                        whatsNew = dataJson.optString("whats_new", "");
                        title = dataJson.optString("title", "");
                        // Only the exact value 1 turns on a forced update or a pre-download.
                        appForceUpdate = dataJson.optInt("force_update", 0) == 1;
                        alreadyDownloadTips = dataJson.optString(
                                "already_download_tips", "");
                        downloadApkInMobile = dataJson.optInt("pre_download", 0) == 1;
                        interval = dataJson.optInt("interval_since_notify_update", 2);
                        preDownloadMaxWaitSeconds = dataJson.optLong("pre_download_max_wait_seconds", -1L);
                        latency = dataJson.optInt("latency", 0);
                        // The optional "bind_download_data" object carries a second package: its
                        // name, package, URL and hint settings. When absent, `hint_checked`
                        // defaults to true.
                        hasBindData = dataJson.has("bind_download_data");
                        if (hasBindData) {
                            JSONObject data = dataJson.optJSONObject("bind_download_data");
                            if (data != null) {
                                hintChecked = data.optInt("hint_checked", 1);
                                hintText = data.optString("hint_text", "");
                                name = data.optString("name", "");
                                packageName = data.optString("package", "");
                                downloadUrl = data.optString("download_url");
                                isHintChecked = hintChecked == 1;
                            }
                        }
                    } else {
                        // Loading first stops a later lazy `loadUpdateInfo` from overwriting the
                        // -1 codes written here. The -1 values make both `isUpdateNeeded` and
                        // `isRealVersionOutdated` false until the next check.
                        synchronized (UpdateManager.this) {
                            if (!initialized) {
                                loadUpdateInfo();
                                initialized = true;
                            }
                            this.tipVersionCode = -1;
                            this.realVersionCode = -1;
                            SharedPreferences prefs = appContext
                                    .getSharedPreferences("update_info", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("tip_version_code", tipVersionCode);
                            editor.putInt("real_version_code", realVersionCode);
                            editor.apply();

                        }
                        return hasDownloadUrl();
                    }
                } else {
                    return false;
                }
                // The `URL` constructor throws on a malformed address, and the catch then returns
                // false before any field changes.
                new URL(downUrl);// check url
                synchronized (UpdateManager.this) {
                    // The same load-before-write order as above, so the fresh values are not
                    // replaced later by the stored ones.
                    if (!initialized) {
                        loadUpdateInfo();
                        initialized = true;
                    }
                    this.tipVersionCode = lastCode;
                    this.realVersionCode = versionCode;
                    this.tipVersionName = versionName;
                    this.realVersionName = realVersionName;
                    this.downloadUrl = downUrl;
                    this.whatsNew = whatsNew;
                    this.lastCheckTime = System.currentTimeMillis();
                    this.title = title;
                    this.forceUpdate = appForceUpdate;
                    this.alreadyDownloadTips = alreadyDownloadTips;
                    this.preDownload = downloadApkInMobile;
                    this.notifyInterval = interval;
                    this.preDownloadMaxWaitSeconds = preDownloadMaxWaitSeconds;
                    this.latency = latency;
                    this.bindDownloadData = hasBindData;
                    this.hintChecked = isHintChecked;
                    this.hintText = hintText;
                    this.appName = name;
                    this.appPackage = packageName;
                    this.bindDownloadUrl = downloadUrl;
                    // Saves while still holding the monitor, so the stored values match what the
                    // getters return.
                    saveUpdateInfo();
                }
                Logger.i(
                        "UpdateHelper",
                        "update info: latest version " + tipVersionCode + " "
                                + realVersionCode + ", now " + currentVersionCode);
                return true;
            } catch (Throwable t) {
                Logger.w("UpdateHelper", "check update error: " + t);
                int errorCode = getErrorCode(appContext, t);
                if (18 != errorCode) {
                    putJsonValue(react, "errorCode", errorCode);
                } else {
                    msg = t.getMessage();
                    putJsonValue(react, "errorMsg", msg);
                }
                return false;
            }
        } finally {
            // The finally block runs for the early returns too, so every check is reported exactly
            // once.
            if (dependency != null) {
                dependency.reportEvent(appContext, "app_update", "check",
                        0, 0, react);
            }
        }
    }

    /*
     * 开始检查更新操作
     */
    public void startCheckUpdate() {
        // Skips the check while a foreground download runs, since that download re-checks by
        // itself. Otherwise it runs the check on a named `ApiThread`, where exceptions are only
        // printed.
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79610).isSupported) {
            return;
        }
        synchronized (this) {
            if (!initialized) {
                loadUpdateInfo();
                initialized = true;
            }
            if (downloading) {
                return;
            }
        }
        new ApiThread("UpdateHelper-Thread", ApiThread.Priority.NORMAL) {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79556).isSupported) {
                    return;
                }
                try {
                    doCheckUpdate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.submit();
    }

    void doCheckUpdate() {
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79601).isSupported) {
            return;
        }
        // Turns the boolean result into a DONE or FAIL message so the listeners run on the
        // handler's thread.
        if (checkUpdate()) {
            handler.sendEmptyMessage(MSG_CHECK_UPDATE_DONE);
        } else {
            handler.sendEmptyMessage(MSG_CHECK_UPDATE_FAIL);
        }
    }

    /**
     * The waiter field is read once into a local, so the null check and the call act on the same
     * object even if the field changes meanwhile.
     */
    public void releaseWaiter() {
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79599).isSupported) {
            return;
        }
        DownloadWaiter w = waiter;

        if (w != null) {

            w.signal();

        }

    }

    /**
     * Unlike `releaseWaiter`, this marks the waiter cancelled, so it wakes without showing the
     * install notification.
     */
    public void cancelWaiter() {
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79632).isSupported) {
            return;
        }
        DownloadWaiter w = waiter;

        if (w != null) {

            w.cancel();

        }

    }

    /**
     * The state change happens under the monitor: a second call while downloading returns,
     * progress is reset, the old files are removed and a version change is recorded with size -1
     * and an empty etag. The threads start outside the lock; `ProgressThread` stops on its own
     * once `downloading` turns false.
     */
    public void startDownload() {
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79596).isSupported) {
            return;
        }
        synchronized (this) {
            if (!initialized) {
                loadUpdateInfo();
                initialized = true;
            }
            if (downloading) {
                return;
            }
            downloadProgress.current = 0;
            downloadProgress.total = 0;

            downloading = true;
            deleteApkFiles();
            if (downloadVersion != realVersionCode) {
                downloadVersion = realVersionCode;
                saveDownloadState(downloadVersion, -1 /* unknown */, "", false);
            }
        }
        // start Thread
        downloadThread = new DownloadThread(false);
        downloadThread.start();
        progressThread = new ProgressThread();
        progressThread.start();
    }

    /**
     * Mirrors `startDownload` for the background copy, using `preDownloading` as its guard. It
     * starts no `ProgressThread` and shows no notification.
     */
    public void startPreDownload() {
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79585).isSupported) {
            return;
        }
        synchronized (this) {
            if (!initialized) {
                loadUpdateInfo();
                initialized = true;
            }
            if (preDownloading) {
                return;
            }
            preDownloadProgress.current = 0;
            preDownloadProgress.total = 0;

            preDownloading = true;
            deletePreDownloadFiles();
            if (downloadVersion != realVersionCode) {
                downloadVersion = realVersionCode;
                saveDownloadState(downloadVersion, -1 /* unknown */, "", true);
            }
        }
        // start Thread
        preDownloadThread = new DownloadThread(true);
        preDownloadThread.start();
    }

    void reportStats(String metricName, int value, JSONObject extra) {

        if (PatchProxy.proxy(new Object[]{metricName, value, extra}, this, changeRedirect, false, 79575).isSupported) {

            return;

        }

        // The dependency is copied into a local, so the null check and the call use one reference.
        UpdateDependency dependency = this.dependency;

        if (dependency != null) {

            dependency.reportStats(metricName, value, extra);

        }

    }

    /**
     * Maps a failure to a numeric code, with 18 when nothing matches. `SSLPeerUnverifiedException`
     * and `HttpException` are tested before the generic `IOException` so they keep their own
     * codes. A 503 status gives 19 and any other HTTP status gives 16.
     */
    private int getErrorCode(Context context, Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, throwable}, this, changeRedirect, false, 79614);

        if (result.isSupported) {

            return (int) result.result;

        }

        int errorCode = 18;
        if (throwable instanceof ConnectTimeoutException) {
            errorCode = 13;
        } else if (throwable instanceof SocketTimeoutException) {
            errorCode = 14;
        } else if (throwable instanceof SocketException) {
            Logger.v("UpdateHelper", "api socket exception: " + throwable);
            errorCode = 15;
        } else if (throwable instanceof SSLPeerUnverifiedException){
            errorCode = 21;
            Logger.v("UpdateHelper", "api ssl exception: " + throwable);
        } else if (throwable instanceof HttpException){
            if (((HttpException)throwable).getStatusCode() == 503) {
                errorCode = 19;
            } else {
                errorCode = 16;
            }
            Logger.w("UpdateHelper", "server error: " + throwable);
        } else if (throwable instanceof IOException) {
            Logger.v("UpdateHelper", "api io exception: " + throwable);
            errorCode = 15;
        } else {
            Logger.w("UpdateHelper", "api exception: " + throwable);
        }
        /*
         * 检查当前网络情况
         */
        if ((context != null)
                && ((errorCode == 15)
                || (errorCode == 14))
                && !NetworkUtils.isNetworkAvailable(context)) {
            errorCode = 12;
        }

        return errorCode;

    }

    private void putJsonValue(JSONObject json, String key, Object value) {

        if (PatchProxy.proxy(new Object[]{json, key, value}, this, changeRedirect, false, 79608).isSupported) {

            return;

        }

        // Silently skips a null object, an empty key or a null value. A null error message, for
        // instance, leaves "errorMsg" out instead of storing it.
        if ((json != null) && !StringUtils.isEmpty(key) && (value != null)) {
            try {
                json.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the progress lock so that `ProgressThread` cannot post another update between the stop
     * request and the cancel. It removes the notifications directly and leaves the pre-download
     * running.
     */
    public void cancelDownload() {
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79572).isSupported) {
            return;
        }
        synchronized (downloadProgress) {

            if (progressThread != null) {
                progressThread.requestStop();
            }
            if (downloadThread != null) {
                downloadThread.cancel();
            }
            notificationManager.cancel(NOTIFICATION_ID_PROGRESS);
            notificationManager.cancel(NOTIFICATION_ID_ERROR);
        }
    }

    /**
     * Unlike `cancelDownload`, this posts `MSG_CANCEL_PROGRESS`, so the bar is removed on the
     * handler thread and any waiter is woken as well.
     */
    public void cancelDownloadAndNotify() {
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79613).isSupported) {
            return;
        }
        synchronized (downloadProgress) {

            if (progressThread != null) {
                progressThread.requestStop();
            }
            if (downloadThread != null) {
                downloadThread.cancel();
            }
            handler.sendEmptyMessage(MSG_CANCEL_PROGRESS);
        }
    }

    /**
     * Called from `checkUpdate` while the monitor is held. It writes every server field under the
     * keys that `loadUpdateInfo` reads, and `apply` writes to disk asynchronously.
     */
    private void saveUpdateInfo() {
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79621).isSupported) {
            return;
        }
        SharedPreferences prefs = appContext
                .getSharedPreferences("update_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tip_version_code", tipVersionCode);
        editor.putInt("real_version_code", realVersionCode);
        editor.putString("tip_version_name", tipVersionName);
        editor.putString("real_version_name", realVersionName);
        editor.putString("title", title);
        editor.putString("download_url", downloadUrl);
        editor.putString("whats_new", whatsNew);
        editor.putLong("last_check_time", lastCheckTime);
        editor.putBoolean("force_update", forceUpdate);
        editor.putString("already_download_tips", alreadyDownloadTips);
        editor.putBoolean("pre_download", preDownload);
        editor.putInt("interval_since_notify_update", notifyInterval);
        editor.putLong("pre_download_max_wait_seconds", preDownloadMaxWaitSeconds);
        editor.putInt("latency", latency);
        editor.putBoolean("bind_download_data", bindDownloadData);
        editor.putBoolean("hint_checked",hintChecked);
        editor.putString("hint_text", hintText);
        editor.putString("name", appName);
        editor.putString("package", appPackage);
        editor.putString("download_url", bindDownloadUrl);
        editor.apply();
    }

    /**
     * Records which version the files on disk belong to. The size goes into the foreground or
     * pre-download slot chosen by `preDownload`, while the etag is shared by both.
     */
    synchronized void saveDownloadState(int downloadVersion, int downloadSize,
                                        String downloadEtag, boolean preDownload) {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadVersion), new Integer(downloadSize), downloadEtag, new Byte(preDownload ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 79578).isSupported) {
            return;
        }
        this.downloadVersion = downloadVersion;
        if (preDownload) {
            this.preDownloadSize = downloadSize;
        } else {
            this.downloadSize = downloadSize;
        }
        this.downloadEtag = downloadEtag;
        SharedPreferences prefs = appContext
                .getSharedPreferences("update_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("download_version", this.downloadVersion);
        if (preDownload) {
            editor.putInt("pre_download_size", this.preDownloadSize);
        } else {
            editor.putInt("download_size", this.downloadSize);
        }
        editor.putString("download_etag", downloadEtag);
        editor.apply();
    }

    /**
     * Like `saveDownloadState`, but it keeps `downloadVersion` unchanged.
     */
    synchronized void saveDownloadSize(int downloadSize, String downloadEtag,
                                       boolean preDownload) {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadSize), downloadEtag, new Byte(preDownload ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 79630).isSupported) {
            return;
        }
        if (preDownload) {
            this.preDownloadSize = downloadSize;
        } else {
            this.downloadSize = downloadSize;
        }
        this.downloadEtag = downloadEtag;
        SharedPreferences prefs = appContext
                .getSharedPreferences("update_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (preDownload) {
            editor.putInt("pre_download_size", this.preDownloadSize);
        } else {
            editor.putInt("download_size", this.downloadSize);
        }
        editor.putString("download_etag", downloadEtag);
        editor.apply();
    }

    /**
     * Writes both values under the lock, so `ProgressThread` and `copyDownloadProgress` never see
     * a current from one update paired with a total from another.
     */
    void setDownloadProgress(int current, int total) {
        synchronized (downloadProgress) {
            downloadProgress.current = current;
            downloadProgress.total = total;
        }

    }

    public void copyDownloadProgress(DownloadProgress dest) {
        synchronized (downloadProgress) {
            dest.current = downloadProgress.current;
            dest.total = downloadProgress.total;
        }
    }

    /**
     * Fills every field from "update_info" with defaults for keys never written.
     * `currentVersionCode` is raised to at least 1, so a build with no version still compares
     * below any positive tip. Callers hold the monitor and set `initialized` afterwards.
     */
    private void loadUpdateInfo() {
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79602).isSupported) {
            return;
        }
        currentVersionCode = updateConfig.updateVersionCode;
        if (currentVersionCode < 1) {
            currentVersionCode = 1;
        }
        SharedPreferences prefs = appContext.getSharedPreferences("update_info", Context.MODE_PRIVATE);
        tipVersionCode = prefs.getInt("tip_version_code", 0);
        realVersionCode = prefs.getInt("real_version_code", 0);
        tipVersionName = prefs.getString("tip_version_name", "");
        realVersionName = prefs.getString("real_version_name", "");
        whatsNew = prefs.getString("whats_new", "");
        lastCheckTime = prefs.getLong("last_check_time", 0L);
        title = prefs.getString("title", "");
        downloadUrl = prefs.getString("download_url", "");
        forceUpdate = prefs.getBoolean("force_update", false);
        alreadyDownloadTips = prefs.getString("already_download_tips", "");
        preDownload = prefs.getBoolean("pre_download", false);
        notifyInterval = prefs.getInt("interval_since_notify_update", 2);
        preDownloadMaxWaitSeconds = prefs.getLong("pre_download_max_wait_seconds", -1L);
        latency = prefs.getInt("latency", 0);
        downloadEtag = prefs.getString("download_etag", "");
        downloadVersion = prefs.getInt("download_version", 0);
        downloadSize = prefs.getInt("download_size", -1);
        preDownloadSize = prefs.getInt("pre_download_size", -1);
        bindDownloadData = prefs.getBoolean("bind_download_data", false);
        hintChecked = prefs.getBoolean("hint_checked", false);
        hintText = prefs.getString("hint_text", "");
        appName = prefs.getString("name", "");
        appPackage = prefs.getString("package", "");
        bindDownloadUrl = prefs.getString("download_url", "");
        lastHintVersion = prefs.getInt("last_hint_version", 0);
        hintVersionDelay = prefs.getInt("hint_version_delay_days", 1);
        // The stored backoff is clamped to 1..16 days; a stored 0 becomes 1 and 40 becomes 16.
        if (hintVersionDelay < 1) {
            hintVersionDelay = 1;
        } else if (hintVersionDelay > 16) {
            hintVersionDelay = 16;
        }
        lastHintTime = prefs.getLong("last_hint_time", 0L);
        preDownloadVersion = prefs.getInt("pre_download_version", 0);
        preDownloadStartTime = prefs.getLong("pre_download_start_time", 0L);
        preDownloadDelayDays = prefs.getInt("pre_download_delay_days", 0);
        preDownloadDelaySecond = prefs.getLong("pre_download_delay_second", -1L);
    }

    /**
     * Every 1.5 seconds, posts the foreground download's percentage as a `MSG_PROGRESS_UPDATE`. It
     * checks both exit conditions inside the lock after each sleep, so a stop is noticed within
     * one interval. Interruptions of the sleep are ignored.
     */
    class ProgressThread extends Thread {
        public static ChangeQuickRedirect changeRedirect;
        volatile boolean stopped;

        public void requestStop() {

            this.stopped = true;

        }

        @Override
        public void run() {

            if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79570).isSupported) {

                return;

            }

            while (true) {

                try {

                    Thread.sleep(1500);

                } catch (Exception e) {

                }

                synchronized (downloadProgress) {

                    if (stopped) {

                        break;

                    }

                    if (!downloading) {

                        break;

                    }

                    int current = downloadProgress.current;

                    int total = downloadProgress.total;

                    // With an unknown total the bar shows 1%. Otherwise, for example, 512 of 2048
                    // bytes gives 25, and the value is capped at 99.
                    float percent = 1;

                    if (total > 0) {

                        percent = (1.0f * current / total) * 100;

                        if (percent > 99) {

                            percent = 99;
                        }

                    }

                    Message msg = handler.obtainMessage(MSG_PROGRESS_UPDATE);

                    msg.arg1 = (int) percent;

                    handler.sendMessage(msg);

                }

            }
        }
    }

    DownloadThread downloadThread;
    DownloadThread preDownloadThread;

    /**
     * One download attempt. The flag chosen at construction selects the foreground or pre-download
     * paths, notifications and state flags, and each instance owns its own `UpdateDownloader`.
     */
    class DownloadThread extends Thread {
        public static ChangeQuickRedirect changeRedirect;
        volatile boolean cancelled;
        UpdateDownloader downloader;

        public DownloadThread(boolean pre) {

            downloader = new UpdateDownloader(UpdateManager.this, appContext);

            this.preDownload = pre;

        }

        private volatile boolean preDownload;

        /**
         * The flag is set before the downloader is cancelled, so the end of `run` can tell a
         * cancel apart from a failure.
         */
        public void cancel() {

            if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79568).isSupported) {

                return;

            }

            cancelled = true;

            downloader.cancel();

        }

        @Override
        public void run() {

            if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79567).isSupported) {

                return;

            }

            // Only a foreground download shows the progress notification; a pre-download runs
            // without one.
            if (!preDownload) {

                handler.sendEmptyMessage(MSG_PROGRESS_NOTIFY);

            }

            JSONObject json = new JSONObject();
            boolean success = true;
            String msg = null;
            try {
                // Re-runs the server check, so the URL and versions are current. It then proceeds
                // only when the real version is newer than the installed one.
                success = checkUpdate();
                if (!success) {
                    msg = "checkUpdate = false";
                }

                if (success) {
                    success = isRealVersionOutdated();
                    if (!success) {
                        msg = "isRealCurrentVersionOut = false";
                    }
                }

                if (success) {
                    File dir = new File(filesDir);
                    // Creates the files directory when missing; if that fails, no download is
                    // attempted.
                    success = dir.isDirectory() || dir.mkdirs();
                    if (success) {
                        // One-slot out-parameter through which the downloader hands back the
                        // exception that stopped it.
                        Exception[] err = new Exception[1];
                        String md5 = null, sigHash = null;
                        if (preDownload) {
                            success = downloader.download(downloadUrl,
                                    preApkPartPath, preDownload, err);
                            // The old finished apk is removed whatever the outcome, so a failed
                            // attempt leaves no older package at the final path.
                            File file = new File(preApkPath);
                            file.delete();
                            if (success) {
                                file = new File(preApkPartPath);
                                if (file.isFile()) {
                                    // The rename happens first and the signature is checked on the
                                    // renamed file. On failure the file is deleted and stat 1 is
                                    // recorded; on success stat 0 is recorded, along with hashes
                                    // of the apk and of the file `ApkSignatureUtils.getApkFile`
                                    // returns.
                                    success = file.renameTo(new File(preApkPath)) &&
                                            ApkSignatureUtils.verifyApkSignature(appContext, preApkPath);
                                    if (success) {
                                        reportStats("update_check_sign_success_rate", 0 /* ok */, null);
                                        file = new File(preApkPath);
                                        md5 = com.bytedance.common.utility.Md5Utils.fileMd5(file);
                                        sigHash = com.bytedance.common.utility.Md5Utils.fileMd5(ApkSignatureUtils.getApkFile(preApkPath));
                                    } else {
                                        new File(preApkPath).delete();
                                        reportStats("update_check_sign_success_rate", 1 /* fail */, null);
                                    }
                                } else {
                                    success = false;
                                    msg = preApkPartPath + " is not a file.";
                                }
                            }
                        } else {
                            // The same sequence as the pre-download branch, on the foreground
                            // paths.
                            success = downloader.download(downloadUrl,
                                    apkPartPath, preDownload, err);
                            File file = new File(apkPath);
                            file.delete();
                            if (success) {
                                file = new File(apkPartPath);
                                if (file.isFile()) {
                                    success = file.renameTo(new File(apkPath)) &&
                                            ApkSignatureUtils.verifyApkSignature(appContext,apkPath);
                                    if (success) {
                                        reportStats("update_check_sign_success_rate", 0 /* ok */, null);
                                        file = new File(apkPath);
                                        md5 = com.bytedance.common.utility.Md5Utils.fileMd5(file);
                                        sigHash = com.bytedance.common.utility.Md5Utils.fileMd5(ApkSignatureUtils.getApkFile(apkPath));
                                    } else {
                                        new File(apkPath).delete();
                                        reportStats("update_check_sign_success_rate", 1 /* fail */, null);
                                    }
                                } else {
                                    success = false;
                                    msg = apkPartPath + " is not a file.";
                                }
                            }
                        }
                        if (!StringUtils.isEmpty(md5)) {
                            putJsonValue(json, "md5", md5);
                        }
                        if (!StringUtils.isEmpty(sigHash)) {
                            putJsonValue(json, "sig_hash", sigHash);
                        }
                        // A downloader exception is classified like a check error: a known code is
                        // recorded, and the catch-all 18 is replaced by the message.
                        if (err[0] != null) {
                            int errorCode = getErrorCode(appContext, err[0]);
                            if (18 != errorCode) {
                                putJsonValue(json, "errorCode", errorCode);
                            } else {
                                msg = err[0].getMessage();
                            }
                        }
                    } else {
                        msg = "can not mkdir files dir: " + filesDir;
                        Logger.e("UpdateHelper", msg);
                    }
                }
            } catch (Exception e) {
                success = false;
                Logger.w("UpdateHelper", "download error: " + e);
                msg = e.getMessage();
            }

            // check the file
            if (success) {
                // A final guard: success also requires the finished apk to exist at its final
                // path.
                File file = new File(preDownload ? preApkPath : apkPath);
                if (!file.isFile()) {
                    success = false;
                }
            }

            // Clears the running flag under the progress lock, so `ProgressThread` exits on its
            // next pass. The cancel flag is consulted only after a failure, so a cancel that
            // arrives after success still produces READY.
            synchronized (downloadProgress) {
                if (preDownload) {
                    preDownloading = false;
                } else {
                    downloading = false;
                    if (success) {
                        handler.sendEmptyMessage(MSG_UPDATE_READY);
                    } else if (cancelled) {
                        handler.sendEmptyMessage(MSG_CANCEL_PROGRESS);
                    } else {
                        handler.sendEmptyMessage(MSG_PROGRESS_FAIL);
                    }

                }
            }
            putJsonValue(json, "errorMsg", msg);
            putJsonValue(json, "url", downloadUrl);
            putJsonValue(json, "pre", preDownload ? 1 : 0);
            putJsonValue(json, "cancled", cancelled ? 1 : 0);
            putJsonValue(json, "success", success ? 1 : 0);
            // Reports a "download" event with the outcome, the URL and the flags; "cancled" is the
            // key as written.
            if (dependency != null) {
                dependency.reportEvent(appContext, "app_update", "download",
                        0, 0, json);
            }
        }
    }

    DownloadWaiter waiter;

    /**
     * Runs on its own thread and blocks on its latch until `signal` or `cancel` counts it down to
     * zero. If it was not cancelled, it looks up the bound download by `bindDownloadUrl`. It may
     * pass that download's id on, then clears the stale notifications and shows the install
     * notification.
     */
    class DownloadWaiter implements Runnable {
        public static ChangeQuickRedirect changeRedirect;
        private CountDownLatch latch;

        private AtomicBoolean cancelled;

        UpdateManager updateHelper;

        @Override
        public void run() {

            if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79564).isSupported) {

                return;

            }

            Thread.currentThread().setName("DownloadCountDownLatchThread");

            try {

                this.latch.await();

                if (!this.cancelled.get()) {

                    DownloadInfo info = com.ss.android.socialbase.appdownloader.d.j().a(updateHelper.appContext, updateHelper.bindDownloadUrl);

                    if (info != null && !StringUtils.isEmpty(info.getTargetFilePath())) {

                        File file = new File(info.getTargetFilePath());

                        // The call below is made only when the looked-up info has status -3 and
                        // its target file exists on disk.
                        if (info.getStatus() == -3 && file.exists()) {

                            com.ss.android.socialbase.appdownloader.c_2.a(updateHelper.appContext, info.getId(), true);

                        }

                    }

                    updateHelper.notificationManager.cancel(NOTIFICATION_ID_PROGRESS);
                    updateHelper.notificationManager.cancel(NOTIFICATION_ID_AVAILABLE);
                    updateHelper.notificationManager.cancel(NOTIFICATION_ID_ERROR);

                    updateHelper.showInstallNotification();

                }

            } catch (InterruptedException e) {
                // ignore exception
            }

        }

        /**
         * Counts the latch down once, so a latch created with count N needs N signals before `run`
         * continues.
         */
        public void signal() {

            if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79565).isSupported) {

                return;

            }

            CountDownLatch l = latch;

            if (l == null) {

                return;

            }

            l.countDown();

            if (Logger.debug()) {

                Logger.d("UpdateHelper", "countDown current count = " + l.getCount());

            }

        }

        /**
         * Sets the cancelled flag first, so `run` sees it once awake. It then drains the whole
         * remaining count, releasing `await` at once however many signals were still due.
         */
        public void cancel() {

            if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79566).isSupported) {

                return;

            }

            this.cancelled.getAndSet(true);

            CountDownLatch l = latch;

            long l2 = l == null ? 0 : l.getCount();

            for (long i = 0; i < l2; i++) {

                l.countDown();

            }

            if (Logger.debug()) {

                Logger.d("UpdateHelper", "cancle current count = " + l.getCount());

            }
        }
    }

    ProgressListener progressListener;
    ProgressThread progressThread;

    /**
     * Supplied to `init` by the host app: everything app-specific, from ids and URLs to intents,
     * dialogs and reporting.
     */
    public interface UpdateDependency {

        public String getAppId();

        public String getAppName();

        public Intent createUpdateIntent(Context context);

        public String getUpdateUrl();

        public void reportEvent(Context context, String tag, String label,
                                long value, long ext_value, JSONObject extra);

        /**
         * May return null, in which case `showHintDialog` shows nothing and reports nothing.
         */
        public Dialog createHintDialog(Context activity, boolean checkUpdate);

        public void reportStats(String metricName, int value, JSONObject extra);
    }

    /**
     * Called on the handler thread after a successful check, with the latency clamped to 0..60.
     */
    public interface ProgressListener {
        void onCheckComplete(int latency);
    }

    /** Receives 0 when an update check has finished. */
    public interface ResultListener {
        void onResult(int errorCode);
    }

    ResultListener resultListener;
    /** The screen that asked last, for the update dialog. */
    WeakReference<Context> hostContextRef;

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    /** Called with the main screen at start: remembers it and checks the server for an update. */
    public void initialize(Context context) {
        // Kept weakly, so the remembered screen can still be collected after it closes.
        hostContextRef = new WeakReference<>(context);
        startCheckUpdate();
    }

    /** Offers the hint dialog on the given screen when an update is due. */
    public void checkUpdate(Context context) {
        // Unlike the no-argument `checkUpdate`, this makes no request and decides from the cached
        // info only.
        hostContextRef = new WeakReference<>(context);
        checkHint(context);
    }

    /** Shows the update dialog on the screen that asked last. */
    public void showDialog() {
        // Falls back to the application context when no screen was remembered or it has been
        // collected.
        Context context = hostContextRef != null ? hostContextRef.get() : null;
        showHintDialog(context != null ? context : appContext, false);
    }

    /**
     * Resets `hintShowing` and returns unless an update is needed. When pre-download is enabled it
     * keeps the pre-download window and may start a background download. Past the window, it shows
     * the dialog only for a forced update, then records the version and time and marks the hint as
     * showing.
     */
    public void checkHint(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeRedirect, false, 79628).isSupported) {
            return;
        }
        hintShowing = false;
        if (!isUpdateNeeded()) {
            return;
        }
        long now = System.currentTimeMillis();
        int tipVersion = getTipVersionCode();
        if (isPreDownloadEnabled()) {
            // A new tip version restarts the window: it takes the server's day and second limits
            // and starts counting from now, persisting all four values.
            if (tipVersion != preDownloadVersion) {
                preDownloadVersion = tipVersion;
                preDownloadDelayDays = getNotifyInterval();
                preDownloadDelaySecond = getPreDownloadMaxWaitSeconds();
                preDownloadStartTime = now;
                SharedPreferences prefs = appContext.getSharedPreferences("update_info", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("pre_download_version", preDownloadVersion);
                editor.putInt("pre_download_delay_days", preDownloadDelayDays);
                editor.putLong("pre_download_delay_second", preDownloadDelaySecond);
                editor.putLong("pre_download_start_time", preDownloadStartTime);
                editor.apply();
            }
            // A pre-download starts only when no reusable apk exists and NetworkUtils.isNetworkAvailable(context)
            // returns true. startPreDownload itself ignores repeat calls while one is running.
            if (getDownloadedApk() == null && NetworkUtils.isNetworkAvailable(context)) {
                startPreDownload();
            }
        }
        // A seconds limit other than -1 takes precedence. For example, with a limit of 3600 and a
        // start 20 minutes ago, no dialog is shown yet. Otherwise the day limit applies, so 2 days
        // means 48 hours.
        if (preDownloadDelaySecond != -1) {
            if (isPreDownloadEnabled() && now - preDownloadStartTime < preDownloadDelaySecond * 1000) {
                // in pre download delay can't show hint dialog
                return;
            }
        } else {
            // in pre download delay can't show hint dialog
            if (isPreDownloadEnabled() && now - preDownloadStartTime < preDownloadDelayDays * 24 * 3600 * 1000L) {
                return;
            }
        }

        // Only a forced update gets past this point, and unlike in `checkPreDownload` the hint
        // backoff is not applied.
        if (!isForceUpdate()) {
            return;
        }

        // hint dialog
        lastHintVersion = tipVersion;
        lastHintTime = now;
        SharedPreferences prefs = appContext.getSharedPreferences("update_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("last_hint_version", lastHintVersion);
        editor.putLong("last_hint_time", lastHintTime);
        editor.apply();
        // Passes true, so the dependency builds the dialog in its reporting variant.
        showHintDialog(context, true);
        hintShowing = true;
    }

    /**
     * Does nothing if `checkHint` has already shown a dialog. It then runs the same pre-download
     * window logic and applies the hint backoff. It also requires the network to be available
     * unless the update is forced.
     */
    public void checkPreDownload(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, this, changeRedirect, false, 79588).isSupported) {
            return;
        }

        if (hintShowing) {
            return;
        }

        if (!isUpdateNeeded()) {
            return;
        }
        long now = System.currentTimeMillis();
        int tipVersion = getTipVersionCode();
        if (isPreDownloadEnabled()) {
            if (tipVersion != preDownloadVersion) {
                preDownloadVersion = tipVersion;
                preDownloadDelayDays = getNotifyInterval();
                preDownloadDelaySecond = getPreDownloadMaxWaitSeconds();
                preDownloadStartTime = now;
                SharedPreferences prefs = appContext.getSharedPreferences("update_info", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("pre_download_version", preDownloadVersion);
                editor.putInt("pre_download_delay_days", preDownloadDelayDays);
                editor.putLong("pre_download_delay_second", preDownloadDelaySecond);
                editor.putLong("pre_download_start_time", preDownloadStartTime);
                editor.apply();
            }

            if (Logger.debug()) {
                Logger.i("UpdateHelper", "need pre download, " + "version " + preDownloadVersion + ", " + "delay " + preDownloadDelayDays + ", delay s " + preDownloadDelaySecond + ", start " + preDownloadStartTime);
            }

            if (getDownloadedApk() == null && NetworkUtils.isNetworkAvailable(context)) {
                startPreDownload();
                if (Logger.debug()) {
                    Logger.i("UpdateHelper", "begin pre download");
                }
            }
        }
        if (preDownloadDelaySecond != -1) {
            if (isPreDownloadEnabled() && now - preDownloadStartTime < preDownloadDelaySecond * 1000) {
                // in pre download delay can't show hint dialog
                if (Logger.debug()) {
                    Logger.i("UpdateHelper", "in ore download delay second");
                }
                return;
            }
        } else {
            // in pre download delay can't show hint dialog
            if (isPreDownloadEnabled() && now - preDownloadStartTime < preDownloadDelayDays * 24 * 3600 * 1000L) {
                if (Logger.debug()) {
                    Logger.i("UpdateHelper", "in pre download delay");
                }
                return;
            }
        }

        if (Logger.debug()) {
            Logger.i("UpdateHelper", "hint version " + lastHintVersion + ", delay " + hintVersionDelay + ", start " + lastHintTime);
        }


        // A new tip version resets the backoff, so the first hint for it can show at once.
        if (tipVersion != lastHintVersion) {
            hintVersionDelay = 0;
            lastHintTime = 0;
        }
        long delayTime = hintVersionDelay * 24 * 3600 * 1000L;// hint version delay in days

        // Example: with a 4-day backoff and a last hint 3 days ago, nothing is shown.
        if (now - lastHintTime < delayTime) {
            return;
        }

        // When offline and not forced, it returns before any state is saved, so the backoff is not
        // advanced.
        if (!NetworkUtils.isNetworkAvailable(context) && !isForceUpdate()) {
            return;
        }
        // hint dialog
        if (hintVersionDelay <= 0) {
            hintVersionDelay = 1;
        } else {
            hintVersionDelay *= 2;
            if (hintVersionDelay > 16) {
                hintVersionDelay = 16;
            }
        }
        lastHintVersion = tipVersion;
        lastHintTime = now;
        SharedPreferences prefs = appContext.getSharedPreferences("update_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("last_hint_version", lastHintVersion);
        editor.putInt("hint_version_delay_days", hintVersionDelay);
        editor.putLong("last_hint_time", lastHintTime);
        editor.apply();
        showHintDialog(context, true);
    }

    /**
     * Shows nothing unless the real version is newer than the installed one. The "show" event is
     * reported only when the dependency actually produced a dialog.
     */
    public void showHintDialog(Context context, boolean needReportStatsEvent) {

        boolean r = PatchProxy.proxy(new Object[]{context, needReportStatsEvent ? (byte) 1 : (byte) 0}, this, changeRedirect, false, 79586).isSupported;

        if (r) {

            return;

        }

        if (!isRealVersionOutdated()) {

            return;

        }

        Dialog dialog = null;
        UpdateDependency delegate = dependency;

        if (delegate != null) {

            dialog = delegate.createHintDialog(context, needReportStatsEvent);

        }

        if (dialog != null) {

            dialog.show();

            delegate = dependency;

            if (delegate != null) {

                delegate.reportEvent(appContext, "update", "show", 0, 0, null);

            }
        }
    }

    /**
     * 进入安装界面安装新版本
     */
    private void showInstallNotification() {
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79582).isSupported) {
            return;
        }
        // Only the foreground apk path is used here; the pre-download copy is never offered from
        // this method.
        final File file = new File(apkPath);
        if (!file.exists() || !file.isFile()) {
            return;
        }
        try {
            // The signature is checked again before offering the file, and a check that throws is
            // treated as a failure.
            if (!ApkSignatureUtils.verifyApkSignature(appContext, apkPath)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String appName = getAppName();
        String versionName = getVersionName();
        // Strings are loaded by numeric resource id and formatted with the app name and the
        // version name.
        String ticker = String.format(appContext.getString(2131755273), appName, versionName);
        String content = String.format(appContext.getString(2131755272), versionName);
        // The intents from `ApkInstallIntent` differ only in their last argument: false for the
        // notification tap, true for the immediate launch below.
        Intent intent = ApkInstallIntent.createInstallIntent(appContext, file, false);
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
        builder.setChannelId(channelId);
        builder.setSmallIcon(2131232721);
        builder.setTicker(ticker);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(appName)
                .setContentText(content);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        notificationManager.notify(NOTIFICATION_ID_READY, builder.build());

        // Besides the notification, the installer is opened at once; if that launch fails, the
        // error is only printed and the notification remains.
        try {
            Intent installIntent = ApkInstallIntent.createInstallIntent(appContext, file, true);
            appContext.startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorNotification() {
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79580).isSupported) {
            return;
        }
        // Skipped when the installed build is already current.
        if (!isRealVersionOutdated()) {
            return;
        }
        String appName = getAppName();
        String ticker = appContext.getString(2131755268);
        Intent intent = new Intent();
        // The notification carries an empty, immutable intent, so tapping it only dismisses it
        // through auto-cancel.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
        builder.setChannelId(channelId);
        builder.setSmallIcon(android.R.drawable.stat_notify_error)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis());
        builder.setContentTitle(appName)
                .setContentText(ticker)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notificationManager.notify(NOTIFICATION_ID_ERROR, builder.build());
    }

    private void showUpdateAvailableNotification() {
        if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 79590).isSupported) {
            return;
        }
        // Skipped when the installed build is already current.
        if (!isRealVersionOutdated()) {
            return;
        }
        String appName = getAppName();
        String versionName = getVersionName();
        String ticker = String.format(appContext.getString(2131755270), appName, versionName);
        String content = String.format(appContext.getString(2131755269), versionName);
        Intent intent = null;
        UpdateDependency dependency = this.dependency;
        if (dependency != null) {
            intent = dependency.createUpdateIntent(appContext);
        }
        // Marks the opened screen as coming from this notification, and `FLAG_ACTIVITY_SINGLE_TOP`
        // reuses it when it is already on top.
        intent.putExtra("from_update_avail", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext,
                0, intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
        builder.setChannelId(channelId);
        builder.setSmallIcon(2131232721)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(appName)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notificationManager.notify(NOTIFICATION_ID_AVAILABLE, builder.build());
    }

    /**
     * Builds a fresh ongoing notification at 0% or when no builder exists yet. Later percentages
     * reuse `notificationBuilder` through `NotificationHelper.buildProgressNotification`, so the
     * same builder is updated in place.
     */
    private Notification buildProgressNotification(int progress) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{progress}, this, changeRedirect, false, 79576);
        if (result.isSupported) {
            return (Notification) result.result;
        }
        String appName = getAppName();
        String contentTitle = String.format(appContext.getString(2131755271),
                appName, getVersionName());
        String contentText = progress + "%";
        Intent intent = null;
        UpdateDependency dependency = this.dependency;
        if (dependency != null) {
            intent = dependency
                    .createUpdateIntent(appContext);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent
                .getActivity(appContext, 0, intent, 0);
        if (progress == 0 || notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(appContext);
            notificationBuilder.setChannelId(channelId);
            return NotificationHelper
                    .buildOngoingNotification(appContext, notificationBuilder,
                            android.R.drawable.stat_sys_download, null, appName,
                            contentTitle, contentText, progress, pendingIntent);
        } else {
            return NotificationHelper.buildProgressNotification(
                    appContext, notificationBuilder, contentTitle, contentText,
                    progress);
        }
    }

    /**
     * Does anything only on API 26 and newer, and only when the channel does not exist yet. The
     * channel is high importance but silent, with lights and vibration off. Because an existing
     * channel is left alone, changing these settings has no effect on devices that already created
     * it.
     */
    private void createNotificationChannel(NotificationManager notificationManager) {
        if (PatchProxy.proxy(new Object[]{notificationManager}, this, changeRedirect, false, 79633).isSupported) {
            return;
        }
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(channelId) == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationChannel.setDescription(channelDescription);
                notificationChannel.setSound(null, null);
                notificationChannel.enableLights(false);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

}
