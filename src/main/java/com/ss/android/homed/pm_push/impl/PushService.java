/*
 * Wires push, device registration and app-icon badge counts into one lazily created singleton that
 * implements IPushService. init copies settings from an IPushConfig into the push libraries and
 * subscribes a device-registration listener. Push itself starts later, through doStartPush, once a
 * device id is known. The shared flags mInitFlag, mIsPushStart and mCallResumePauseFlag gate the
 * other methods: most of them do nothing or return false before init has finished. Resume and
 * pause calls that arrive before init are remembered and replayed at the end of init. Nearly every
 * method first asks PatchProxy and, when it reports isSupported, returns its result instead of
 * running the body.
 */
package com.ss.android.homed.pm_push.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkClient;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.push.PushBody;
import com.bytedance.push.PushHolder;
import com.bytedance.push.PushServiceImpl2;
import com.bytedance.push.hook.PushHook;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.util.ProcessNameUtils;
import com.ss.android.deviceregister.DeviceRegister;
import com.ss.android.deviceregister.DeviceRegister.DeviceRegistrationListener;
import com.ss.android.homed.pi_push.IPushService;
import com.ss.android.homed.pi_push.IPushConfig;
import com.ss.android.homed.pm_push.PushAccountSyncProvider;
import com.ss.android.homed.shell.applog.network.SSNetworkClient;
import com.ss.android.message.util.ComponentUtils;
import com.ss.android.newmedia.redbadge.RedBadgeActivityMonitor;
import com.ss.android.newmedia.redbadge.RedBadgerManager;
import com.ss.android.newmedia.redbadge.setting.RedBadgeSettings;
import com.ss.android.pushmanager.client.PushClientManager;
import com.ss.android.pushmanager.setting.PushSettingsManager;
import com.evsaria.android.utils.common.DeviceUtil;
import com.evsaria.android.utils.log.LogUtils;
import com.ttnet.org.chromium.base.ThreadUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService implements IPushService {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile PushService sInstance;
    private IPushConfig mDepend;
    /**
     * Set only as the last step of a successful init; trackClickPush and the resume and pause
     * forwarding check it before touching the push or badge libraries.
     */
    private volatile boolean mInitFlag;
    /**
     * Makes doStartPush run its body at most once. Every caller reaches it through a task posted
     * to the UI thread, so a plain field is enough.
     */
    private boolean mIsPushStart;
    /**
     * Last lifecycle event seen: -1 for none yet, 0 for resume, 1 for pause. It is written even
     * before init so that init can replay it.
     */
    private final AtomicInteger mCallResumePauseFlag = new AtomicInteger(-1);

    /**
     * Three registration callbacks each post doStartPush to the UI thread: a non-empty device id,
     * a remote config update whose first flag is true, or local data that loaded. Whichever fires
     * first starts push, and the mIsPushStart guard ignores the rest.
     */
    private final DeviceRegistrationListener listener = new DeviceRegistrationListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onDeviceRegistrationInfoChanged(String str_device_id, String str_install_id) {
            // An empty device id means registration has not produced one yet, so push is not
            // started.
            if (!PatchProxy.proxy(new Object[]{str_device_id, str_install_id}, this, changeQuickRedirect, false, 49586).isSupported && !TextUtils.isEmpty(str_device_id)) {
                ThreadUtils.runOnUiThread(this::startPushOnDeviceRegistered);
            }
        }

        private void startPushOnDeviceRegistered() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49584).isSupported) {
                PushService.this.doStartPush();
            }
        }

        @Override
        public void onRemoteConfigUpdate(boolean noTrace, boolean has_update) {
            if (!PatchProxy.proxy(new Object[]{new Byte(noTrace ? (byte) 1 : (byte) 0), new Byte(has_update ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49588).isSupported && noTrace) {
                ThreadUtils.runOnUiThread(this::startPushOnRemoteConfig);
            }
        }

        private void startPushOnRemoteConfig() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49587).isSupported) {
                PushService.this.doStartPush();
            }
        }

        @Override
        public void onDidLoadLocally(boolean loaded) {
            if (!PatchProxy.proxy(new Object[]{new Byte(loaded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49589).isSupported && loaded) {
                ThreadUtils.runOnUiThread(this::startPushOnLoadLocally);
            }
        }

        private void startPushOnLoadLocally() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49585).isSupported) {
                PushService.this.doStartPush();
            }
        }
    };

    private PushService() {
    }

    /**
     * Checks twice, once without the lock and again inside it, so that concurrent first calls
     * still create exactly one instance.
     */
    public static PushService getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 49599);
        if (result.isSupported) {
            return (PushService) result.result;
        }
        if (sInstance == null) {
            synchronized (PushService.class) {
                if (sInstance == null) {
                    sInstance = new PushService();
                }
            }
        }
        return sInstance;
    }

    /**
     * Hands the application straight to PushHook.startPush, whether or not init has run.
     */
    @Override
    public void startPushForHook(Application context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 49593).isSupported) {
            LogUtils.debug("PushServiceImpl", "startPushForLancetHook");
            PushHook.startPush(context);
        }
    }

    @Override
    public void init(IPushConfig depend, Application app) {
        // Push is not initialized inside the ":smp" process
        if (!PatchProxy.proxy(new Object[]{depend, app}, this, changeQuickRedirect, false, 49603).isSupported && !this.mInitFlag && depend != null && depend.getApplication() != null && !ProcessNameUtils.getCurProcessName(app).endsWith(":smp")) {
            this.mDepend = depend;
            // Settings must be pushed into the managers before PushHolder.init below, which
            // receives the same application.
            PushSettingsManager.getInstance().setAutoSyncEnabled(this.mDepend.isAutoSyncEnabled());
            PushSettingsManager.getInstance().setBadgeEnabled(this.mDepend.isBadgeEnabled());
            PushClientManager.getInstance().setDebug(this.mDepend.getApplication(), this.mDepend.isDebug());
            PushClientManager.getInstance().setPushEnabled(this.mDepend.getApplication(), this.mDepend.isPushEnabled());
            JSONObject exJson;
            // getChannelId is parsed as a JSON object; if the text is not valid JSON, an empty
            // object is passed on instead of aborting init.
            try {
                exJson = new JSONObject(this.mDepend.getChannelId());
            } catch (JSONException e) {
                e.printStackTrace();
                exJson = new JSONObject();
            }
            PushHolder.get().init(depend.getApplication(), exJson);
            com.bytedance.push.BDPushConfiguration pushConfiguration = new com.bytedance.push.BDPushConfiguration(depend.getApplication());
            // The click opener, badge interceptor and register-state listener are all taken from
            // one BDPushConfiguration built on the same application.
            PushHolder.get().setPushOpener(pushConfiguration.getOnPushClickListener());
            PushHolder.get().setBadgeHandler(pushConfiguration.getPushMsgShowInterceptor());
            PushHolder.get().setStateListener(pushConfiguration.getRegisterResultCallback());
            NetworkClient.setDefault(new SSNetworkClient());
            PushAccountSyncProvider syncProvider = new PushAccountSyncProvider();
            syncProvider.enableAccountSync(this.mDepend.getApplication());
            // Replay a resume/pause that arrived before initialization
            int resumeFlag = this.mCallResumePauseFlag.get();
            // If a resume or pause was recorded earlier, the badge monitor gets that one call now.
            // Any failure is swallowed so that init still completes.
            try {
                if (resumeFlag == 0) {
                    RedBadgeActivityMonitor.getInstance(this.mDepend.getApplication()).onActivityResume();
                } else if (resumeFlag == 1) {
                    RedBadgeActivityMonitor.getInstance(this.mDepend.getApplication()).onActivityPause();
                }
            } catch (Throwable th) {
            }
            // Disables one named receiver component; an exception here is ignored and does not
            // stop init.
            try {
                ComponentUtils.setComponentEnabled(this.mDepend.getApplication(), "com.xiaomi.push.service.receivers.PingReceiver", false);
            } catch (Throwable th) {
            }
            // Registration is done on the UI thread. If a device id already exists, push starts at
            // once; otherwise the listener starts it when the id arrives.
            ThreadUtils.runOnUiThread(() -> {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49595).isSupported) {
                    DeviceRegister.addRegistrationListener(this.listener);
                    if (!TextUtils.isEmpty(DeviceRegister.getDeviceId())) {
                        doStartPush();
                    }
                }
            });
            // Set after the UI task is posted, not after it runs, so for a moment the flag can be
            // true while push has not started yet.
            this.mInitFlag = true;
        }
    }

    private void doStartPush() {
        // Marks the start before calling PushHolder, so even a failing start is not retried by
        // later callbacks.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49601).isSupported && !this.mIsPushStart) {
            this.mIsPushStart = true;
            // The SSID map filled by TeaAgent is the only data handed to PushHolder.start.
            HashMap<String, String> map = new HashMap<>();
            TeaAgent.getSSIDs(map);
            PushHolder.get().start(map, false);
        }
    }

    @Override
    public void initRedbadgeSetting(Context context, boolean isSupport, String packageName) {
        // The badge manager is initialized first. The settings are then written against the
        // application context, and badges are always enabled whatever isSupport says.
        if (!PatchProxy.proxy(new Object[]{context, new Byte(isSupport ? (byte) 1 : (byte) 0), packageName}, this, changeQuickRedirect, false, 49591).isSupported) {
            PushServiceImpl2.getInstance().getBadgeManager().init();
            RedBadgeSettings.getInstance(context.getApplicationContext()).setSupport(isSupport);
            RedBadgeSettings.getInstance(context.getApplicationContext()).setPackageName(packageName);
            RedBadgeSettings.getInstance(context.getApplicationContext()).setEnabled(true);
        }
    }

    @Override
    public boolean requestOppoNotificationPermission() {
        boolean b;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49596);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Asks for notification permission when either init has run or the device check passes,
        // and reports whether the request was made.
        if (this.mInitFlag || DeviceUtil.isOppoDevice()) {
            PushHolder.get().requestNotificationPermission();
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public boolean applyCount(Context applicationContext, int count) {
        // A pass-through to RedBadgerManager, which needs no init from this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{applicationContext, new Integer(count)}, this, changeQuickRedirect, false, 49604);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return RedBadgerManager.inst().applyCount(applicationContext, count);
    }

    @Override
    public boolean removeCount(Context applicationContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{applicationContext}, this, changeQuickRedirect, false, 49598);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return RedBadgerManager.inst().removeCount(applicationContext);
    }

    @Override
    public void trackClickPush(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 49594).isSupported && this.mInitFlag) {
            // A click is tracked only when the launching intent carries push data. For a plain
            // launch, intent2PushBody returns null and nothing is sent.
            JSONObject pushDataObj = intent2PushBody(activity.getIntent());
            // The sender comes from the "msg_from" int extra and stays 0 when it is absent. This
            // differs from the "message_from" extra that intent2PushBody reads.
            int sender = 0;
            if (!(activity.getIntent() == null || activity.getIntent().getIntExtra("msg_from", 0) == 0)) {
                sender = activity.getIntent().getIntExtra("msg_from", 0);
            }
            if (pushDataObj != null) {
                PushBody pushBody = new PushBody(pushDataObj);
                // A failure to fill the extras is ignored, and the click is still tracked with
                // whatever was put so far.
                JSONObject extraJSON = new JSONObject();
                try {
                    extraJSON.put("controls_id", pushBody.open_url);
                    extraJSON.put("rule_id64", pushBody.rid64);
                    extraJSON.put("sender", sender);
                } catch (Exception e) {
                }
                PushHolder.get().trackClickPush(activity, pushBody, true, extraJSON);
            }
        }
    }

    private JSONObject intent2PushBody(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 49605);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Returns null unless the intent has a data URI whose fully decoded text contains
        // "app_entrance=push".
        if (intent == null) {
            return null;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return null;
        }
        String pushData = decodeUri(uri.toString());
        if (pushData == null || !pushData.contains("app_entrance=push")) {
            return null;
        }
        // The message id may arrive as an int or as a string. For example, a string extra "42"
        // becomes 42, while an unparsable or missing value leaves -1.
        int check_id = intent.getIntExtra("msg_id", -1);
        if (check_id == -1) {
            String check_id_str = intent.getStringExtra("msg_id");
            try {
                if (!TextUtils.isEmpty(check_id_str)) {
                    check_id = Integer.parseInt(check_id_str);
                }
            } catch (Exception e) {
            }
        }
        int msg_from = intent.getIntExtra("message_from", -1);
        try {
            // The decoded URI becomes open_url, which trackClickPush reads back through PushBody.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("open_url", pushData);
            jsonObject.put("msg_from", msg_from);
            jsonObject.put("id", check_id);
            return jsonObject;
        } catch (JSONException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    // Decodes repeatedly until the string no longer changes
    private String decodeUri(String originStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originStr}, this, changeQuickRedirect, false, 49602);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For example, "a%2520b" decodes to "a%20b", then to "a b", and the next pass leaves "a b"
        // unchanged, so "a b" is returned. If decoding throws, the last string that decoded
        // cleanly is returned.
        while (true) {
            try {
                String newStr = URLDecoder.decode(originStr, "UTF-8");
                if (TextUtils.equals(originStr, newStr)) {
                    return newStr;
                }
                originStr = newStr;
            } catch (Throwable th) {
                th.printStackTrace();
                return originStr;
            }
        }
    }

    @Override
    public void notifyActivityOnResume(Context c) {
        if (!PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 49600).isSupported) {
            // The event is recorded before the init check, so a resume before init is replayed by
            // init.
            this.mCallResumePauseFlag.set(0);
            // The call is forwarded only after init and with a non-null context; errors from the
            // badge monitor are swallowed.
            if (this.mInitFlag && c != null) {
                try {
                    RedBadgeActivityMonitor.getInstance(c.getApplicationContext()).onActivityResume();
                } catch (Throwable th) {
                }
            }
        }
    }

    @Override
    public void notifyActivityOnPause(Context c) {
        if (!PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 49590).isSupported) {
            // Like resume: the flag is recorded first, and the monitor is called only after init
            // with a non-null context.
            this.mCallResumePauseFlag.set(1);
            if (this.mInitFlag && c != null) {
                try {
                    RedBadgeActivityMonitor.getInstance(c.getApplicationContext()).onActivityPause();
                } catch (Throwable th) {
                }
            }
        }
    }

    @Override
    public void notifyUserInfoChanged(Context c) {
        if (!this.mInitFlag) {
        }
    }

    @Override
    public void config() {
    }

    public IPushConfig getDepend() {
        return this.mDepend;
    }

    @Override
    public boolean disableAutoSyncAccount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49592);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false before init, because mDepend is still null. After init it returns whatever
        // the config's support check reports.
        IPushConfig iPushConfig = this.mDepend;
        return iPushConfig != null && iPushConfig.isOppoSupported();
    }
}
