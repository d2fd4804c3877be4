/*
 * Sends security-SDK reports (cold start, device and install id update, login, collect-mode
 * change) through the MSManager that MSManagerUtils returns for appId. init builds the MSConfig
 * once from the current device id, install id, channel and c.b() value, then applies the collect
 * mode without a report. Reports run later through CoroutineLaunchers, and each one first waits on
 * StartupInitializer.awaitLogReady() and gives up if it returns false. The cold-start report and a
 * reported collect-mode change also wait until a server device id exists, via
 * runWhenDeviceRegistered, and then a further 1000 ms. The volatile flags initialized and
 * coldStartReported are shared by these threads.
 */
package com.ss.android.homed.shell.startup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frameworks.baselib.network.http.util.f;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.mobsec.metasec.ml.MSConfig;
import com.bytedance.mobsec.metasec.ml.MSManager;
import com.bytedance.mobsec.metasec.ml.MSManagerUtils;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.homed.coroutine.CoroutineLaunchers;
import com.ss.android.homed.shell.StartupInitializer;
import com.ss.android.homed.shell.appstate.HomeAppContext;

import java.util.Map;

public class MetaSecReporter {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = MetaSecReporter.class.getSimpleName();
    /**
     * Set after init succeeds, or at once when f.b(context) is false, so a later init skips
     * building the config.
     */
    private static volatile boolean initialized = false;
    /**
     * Checked both before scheduling and again just before sending, so extra callback runs or
     * repeated reportColdStart calls send "cold_start" at most once after the flag is set.
     */
    private static volatile boolean coldStartReported = false;
    private static String appId = "YOUR_METASEC_APP_ID";

    private MetaSecReporter() {
    }

    public static void reportColdStart() {
        // When the hotfix proxy reports isSupported, the method body is skipped; every method here
        // starts with this same check under its own id.
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 69174).isSupported) {
            return;
        }

        if (!coldStartReported) {
            // Nothing is scheduled once cold start has been reported; otherwise the report waits
            // for a server device id so that the SDK already has one.
            runWhenDeviceRegistered(() -> scheduleColdStartReport());
        }
    }

    private static void scheduleColdStartReport() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 69168).isSupported) {
            return;
        }

        // The report is queued 1000 ms after the device id becomes available, not run on the
        // registration callback's thread.
        CoroutineLaunchers.postDelayed(() -> reportColdStartNow(), 1000);
    }

    private static void reportColdStartNow() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 69172).isSupported) {
            return;
        }

        try {
            // Returning here leaves coldStartReported false, so a later reportColdStart call can
            // try again.
            if (!StartupInitializer.awaitLogReady()) {
                return;
            }
            if (!coldStartReported) {
                MSManagerUtils.get(appId).report("cold_start");
            }
            // Only reached when report did not throw; if report throws, the flag stays false and
            // the catch below logs instead.
            coldStartReported = true;
        } catch (Throwable ex) {
            //so缺失
            Log.e("Error", "打包异常:libcms.so 缺失");
        }
    }

    public static void reportDeviceInfoUpdate() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 69169).isSupported) {
            return;
        }
        // Unlike cold start, this does not wait for a device id; the ids are read when the posted
        // task runs, not when this is called.
        CoroutineLaunchers.post(() -> doReportDeviceInfoUpdate());
    }

    private static void doReportDeviceInfoUpdate() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 69166).isSupported) {
            return;
        }

        try {
            if (!StartupInitializer.awaitLogReady()) {
                return;
            }
            MSManager mgr = MSManagerUtils.get(appId);
            String server_deviceId = TeaAgent.getServerDeviceId();
            String install_id = TeaAgent.getInstallId();
            // The manager's ids are replaced with the current TeaAgent values before the report,
            // so "did-iid-update" goes out with them.
            mgr.setDeviceID(server_deviceId);
            mgr.setInstallID(install_id);
            mgr.report("did-iid-update");
        } catch (Throwable ex) {
            //so缺失
            Log.e("Error", "打包异常:libcms.so 缺失");
        }
    }

    public static void reportLogin() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 69177).isSupported) {
            return;
        }

        CoroutineLaunchers.post(() -> doReportLogin());
    }

    private static void doReportLogin() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 69178).isSupported) {
            return;
        }

        try {
            if (!StartupInitializer.awaitLogReady()) {
                return;
            }
            MSManager mgr = MSManagerUtils.get(appId);
            // The value of c.b() is set as the session id right before the "login" report.
            mgr.setSessionID(com.ss.android.token.c.b());
            mgr.report("login");
        } catch (Throwable ex) {
        }
    }

    private static void applyCollectMode(boolean open, boolean reportState) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0), new Byte(reportState ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 69170).isSupported) {
            return;
        }

        try {
            // open selects mode 290, otherwise 99999; the mode is set on every call, and
            // "mode_change" is reported only when reportState is true.
            int modeValue = open ? 290 : 99999;
            MSManager mgr = MSManagerUtils.get(appId);
            mgr.setCollectMode(modeValue);
            if (reportState) {
                mgr.report("mode_change");
            }
        } catch (Throwable ex) {
        }
    }

    public static void setCollectMode(boolean open, boolean reportState) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0), new Byte(reportState ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 69175).isSupported) {
            return;
        }

        // Without a report the mode is applied at once on the calling thread, with no wait for a
        // device id or for logs; with a report it follows the same deferred path as cold start.
        if (!reportState) {
            applyCollectMode(open, false);
        } else {
            runWhenDeviceRegistered(() -> scheduleCollectModeReport(open));
        }
    }

    private static void scheduleCollectModeReport(boolean open) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 69171).isSupported) {
            return;
        }

        CoroutineLaunchers.postDelayed(() -> reportCollectMode(open), 1000);
    }

    private static void reportCollectMode(boolean open) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 69180).isSupported) {
            return;
        }

        try {
            if (!StartupInitializer.awaitLogReady()) {
                return;
            }
            // Sets the mode and reports "mode_change" in one step, after logs are ready.
            applyCollectMode(open, true);
        } catch (Throwable ex) {
        }
    }

    public static void init(Context context, boolean open) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(open ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 69176).isSupported) {
            return;
        }

        try {
            // When f.b(context) is false, the SDK is not initialized and no collect mode is
            // applied; only the flag is set.
            boolean mainProcess = f.b(context);
            if (!mainProcess) {
                initialized = true;
                return;
            }
            // The config is built only on the first successful call; later calls still reapply the
            // collect mode below.
            if (!initialized) {
                MSConfig.Builder builder = new MSConfig.Builder(appId, "YOUR_METASEC_LICENSE_KEY");
                String server_deviceId = TeaAgent.getServerDeviceId();
                String sessionId = com.ss.android.token.c.b();
                String install_id = TeaAgent.getInstallId();
                builder.setDeviceID(server_deviceId);
                builder.setClientType(0);
                builder.setChannel(HomeAppContext.getInstance().getChannel());
                builder.setSecssionID(sessionId);
                builder.setInstallID(install_id);

                MSManagerUtils.init(context, builder.build());
            }
            // Applied right after SDK init and without a report, so no device id is needed here.
            setCollectMode(open, false);
            initialized = true;
        } catch (Throwable ex) {
            // Any failure leaves initialized false, so a later init call builds the config again.
            ex.printStackTrace();
        }
    }

    // Runs at once when a server device id exists, otherwise after device registration reports one
    private static void runWhenDeviceRegistered(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, patchRedirect, true, 69179).isSupported) {
            return;
        }

        // The static field is replaced on every call, even when the runnable runs at once below.
        registrationListener = new DeviceRegistrationListener(runnable);
        if (!TextUtils.isEmpty(TeaAgent.getServerDeviceId())) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            // With no server device id yet, the listener is passed to deviceregister e.a and the
            // runnable is left to its callbacks.
            com.ss.android.deviceregister.e.a(registrationListener);
        }
    }

    /**
     * Runs its callback from onDeviceRegistrationInfoChanged with a non-empty id or from
     * onDidLoadLocally when it succeeds with a stored id; nothing stops both from firing, so the
     * callback can run twice, which for collect mode means a second apply and report.
     */
    private static class DeviceRegistrationListener implements com.ss.android.deviceregister.e.a {
        public static ChangeQuickRedirect patchRedirect;
        Runnable callback;

        public DeviceRegistrationListener(Runnable callback) {
            this.callback = callback;
        }

        @Override
        public void onDeviceRegistrationInfoChanged(String newDeviceId, String newInstallId) {
            if (PatchProxy.proxy(new Object[]{newDeviceId, newInstallId}, this, patchRedirect, false, 69164).isSupported) {
                return;
            }

            if (!TextUtils.isEmpty(newDeviceId)) {
                if (callback != null) {
                    callback.run();
                }
            }
        }

        @Override
        public void onDidLoadLocally(boolean success) {
            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 69165).isSupported) {
                return;
            }

            if (success && !TextUtils.isEmpty(TeaAgent.getServerDeviceId())) {
                if (callback != null) {
                    callback.run();
                }
            }
        }

        @Override
        public void onRemoteConfigUpdate(boolean success, boolean bundleChanged) {

        }
    }

    public static String passThrough(String key, Map<String, String> data, boolean encrypt) {
        return key;
    }

    private static DeviceRegistrationListener registrationListener;
}
