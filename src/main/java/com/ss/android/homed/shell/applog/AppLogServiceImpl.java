/*
 * Forwards the app's analytics, lifecycle and device-id calls to TeaAgent and AppLog, but only in
 * a process where f.b on the application returns true. init either sets up the SDK and wakes
 * threads waiting on lock, or marks the process as non-main and drops any queued work. Lifecycle
 * calls made before set-up are kept in mWaitRunnableList and replayed by clearWaitRunnableList.
 * Event calls go through async and then wait in checkInit until set-up finishes, while most
 * getters and setters wait in checkInit directly and return an empty string or do nothing outside
 * the main process. Each method first offers the call to PatchProxy and returns early, or returns
 * the proxy's result, when the proxy reports it as supported.
 */
package com.ss.android.homed.shell.applog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkClient;
import com.bytedance.frameworks.baselib.network.http.util.f;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfig;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.applog.UrlConfig;
import com.ss.android.deviceregister.e;
import com.ss.android.homed.common.ThreadFacade;
import com.ss.android.homed.coroutine.CoroutineLaunchers;
import com.ss.android.homed.device.identity.DeviceIdentifiers;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.shell.applog.network.SSNetworkClient;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.evsaria.android.utils.MetaDataHelper;
import com.evsaria.android.utils.common.AppContext2;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is shared across threads: sIsMain and sInit decide whether a call waits, queues, runs or
 * is dropped, and lock is both the monitor for that wait and the guard for the pending lifecycle
 * list.
 */
public class AppLogServiceImpl implements AppLogService {
    /**
     * Static and passed to every PatchProxy.proxy call in this class, including the static async
     * method and the anonymous runnables.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * initSdk calls notifyAll on this monitor and checkInit waits on it; callOrWait, init and
     * clearWaitRunnableList also hold it while touching mWaitRunnableList.
     */
    private final Object lock = new Object();
    /**
     * Starts true, so calls made before init are treated as main-process calls and wait or queue.
     * Only init sets it, and only to false; nothing in this class sets it back to true.
     */
    private volatile boolean sIsMain = true;
    /**
     * Set only after initTeaAgent has returned, and volatile so the wait loop in checkInit and the
     * check in isInit see the change without holding lock.
     */
    private volatile boolean sInit = false;
    /**
     * Once set by active, later active calls return without calling TeaAgent.activeUser again.
     */
    private volatile boolean sIsActive = false;
    /**
     * Null until callOrWait queues the first lifecycle call before set-up; set back to null after
     * replay, or by init when the process is not the main one.
     */
    private Vector<Runnable> mWaitRunnableList = null;

    @Override
    public void init(boolean touristMode) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array, the same way
        // every boolean parameter is passed in this class.
        if (PatchProxy.proxy(new Object[]{new Byte(touristMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68939).isSupported) {
            return;
        }

        // When f.b on the application returns false the SDK is never set up here, and every later
        // call sees sIsMain false and drops its work.
        if (!f.b(AppContext2.getApplication2())) {
            sIsMain = false;
            synchronized (lock) {
                // sIsMain is already false when the list is cleared, so callOrWait, which checks
                // sIsMain while holding the same lock, cannot queue anything after this point.
                mWaitRunnableList = null;
            }
            return;
        }

        initSdk(touristMode);
    }

    private void initSdk(boolean touristMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(touristMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68957).isSupported) {
            return;
        }
        // Only the first call builds the SDK; repeat calls just switch tourist mode on the already
        // running AppLog.
        if (!sInit) {
            // 设置网络请求客户端
            NetworkClient.setDefault(new SSNetworkClient());
            initTeaAgent(touristMode);

            // sInit must be set before notifyAll, or a thread woken in checkInit would see it
            // still false and wait again. notifyAll is called while holding lock because
            // Object.notifyAll requires the monitor, and it wakes every thread blocked in
            // checkInit.
            sInit = true;
            synchronized (lock) {
                try {
                    lock.notifyAll();
                } catch (Exception e) {
                }
            }
        } else {
            AppLog.setTouristMode(touristMode);
        }
    }

    @Override
    public void active() {
        // Does nothing outside the main process, before initSdk has finished, or after one earlier
        // successful call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68916).isSupported || !sIsMain || !sInit || sIsActive) {
            return;
        }

        activeTeaAgent();
        sIsActive = true;
    }

    /**
     * Returns whether SDK calls may proceed: false at once in a non-main process; otherwise it
     * blocks the calling thread on lock until sInit becomes true and then returns true. The while
     * loop guards against spurious wakeups, and an interrupted wait is printed and the loop waits
     * again, so a thread that arrives before init is called keeps waiting until some thread
     * finishes initSdk.
     */
    private boolean checkInit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68919);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (sIsMain) {
            if (!sInit) {
                synchronized (lock) {
                    while (!sInit) {
                        try {
                            lock.wait();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // sIsMain is read again after the wait rather than returning true directly.
            return sIsMain;
        } else {
            return false;
        }
    }

    /**
     * Non-blocking counterpart of checkInit: it reports the current state instead of waiting, so
     * callOrWait can choose between running a call now and queueing it.
     */
    private boolean isInit() {
        if (sIsMain) {
            if (!sInit) {
                synchronized (lock) {
                    // The value is read while holding lock, the same monitor initSdk holds when it
                    // notifies.
                    return sInit;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    private void initTeaAgent(boolean touristMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(touristMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68917).isSupported) {
            return;
        }

        // Reads the release_build entry from the application's manifest metadata; when the entry
        // is absent an empty string is passed on.
        String release_build = MetaDataHelper.getInstance(AppContext2.getApplication2()).getString("release_build", "");
        // The config is built for UrlConfig.CHINA with HomeAppContext as the app context, and the
        // tourist flag passed to init is applied here as well as through AppLog.setTouristMode on
        // later init calls.
        TeaConfig teaConfig = TeaConfigBuilder.create(AppContext2.getApplication2(), true, UrlConfig.CHINA, HomeAppContext.getInstance())
                .setReleaseBuild(release_build)
                .setEncryptConfig(new AppLog.ILogEncryptConfig() {
                    // All three switches of the encrypt config return fixed true values and ignore
                    // any runtime setting.
                    public boolean getEncryptSwitch() {
                        return true;
                    }

                    public boolean getEventV3Switch() {
                        return true;
                    }

                    public boolean getRecoverySwitch() {
                        return true;
                    }
                })
                .setTouristMode(touristMode)
                .build();
        // Both calls are made before TeaAgent.init so they are already in place when the agent
        // starts with this config.
        AppLog.setEnableEventInTouristMode(false);
        e.a(false, true);
        TeaAgent.init(teaConfig);
    }

    private void activeTeaAgent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68931).isSupported) {
            return;
        }

        // Called from active only, which makes sure set-up has finished and the process is the
        // main one.
        TeaAgent.activeUser(AppContext2.getApplication2());
    }

    @Override
    public void onResume(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 68934).isSupported) {
            return;
        }
        // Goes through callOrWait rather than async: before set-up the call is queued for
        // clearWaitRunnableList, and after set-up it runs on the caller's thread right away.
        callOrWait(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68908).isSupported) {
                    return;
                }
                try {
                    // Any Throwable from TeaAgent is dropped, so a lifecycle callback never throws
                    // back into the caller.
                    TeaAgent.onResume(context);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    public void onPause(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 68943).isSupported) {
            return;
        }
        callOrWait(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68909).isSupported) {
                    return;
                }
                try {
                    TeaAgent.onPause(context);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    public void onActivityCreate(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 68950).isSupported) {
            return;
        }
        callOrWait(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68910).isSupported) {
                    return;
                }
                try {
                    TeaAgent.onActivityCreate(context);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    public void onEvent(final String eventName) {
        if (PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 68920).isSupported) {
            return;
        }
        // async moves main-thread callers off the main thread, and checkInit inside the runnable
        // then waits there until set-up, or drops the event in a non-main process.
        async(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68911).isSupported) {
                    return;
                }
                if (!checkInit()) {
                    return;
                }
                // The context argument is passed as null in every onEvent overload here.
                TeaAgent.onEvent(null, eventName);
            }
        });
    }

    @Override
    public void onEvent(final String eventName, final String labelName, final long duration, final long value) {
        if (PatchProxy.proxy(new Object[]{eventName, labelName, new Long(duration), new Long(value)}, this, changeQuickRedirect, false, 68942).isSupported) {
            return;
        }
        async(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68912).isSupported) {
                    return;
                }
                if (!checkInit()) {
                    return;
                }
                // The three overloads without a category argument that take a label and numbers
                // all pass the same fixed category string.
                TeaAgent.onEvent(null, "umeng", eventName, labelName, duration, value);
            }
        });
    }

    @Override
    public void onEvent(final String category, final String eventName, final String labelName, final long duration, final long value) {
        if (PatchProxy.proxy(new Object[]{category, eventName, labelName, new Long(duration), new Long(value)}, this, changeQuickRedirect, false, 68951).isSupported) {
            return;
        }
        async(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68913).isSupported) {
                    return;
                }
                if (!checkInit()) {
                    return;
                }
                TeaAgent.onEvent(null, category, eventName, labelName, duration, value);
            }
        });
    }

    @Override
    public void onEvent(final String eventName, final String labelName, final long duration, final long value, final JSONObject json) {
        if (PatchProxy.proxy(new Object[]{eventName, labelName, new Long(duration), new Long(value), json}, this, changeQuickRedirect, false, 68955).isSupported) {
            return;
        }
        async(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68914).isSupported) {
                    return;
                }
                if (!checkInit()) {
                    return;
                }
                TeaAgent.onEvent(null, "umeng", eventName, labelName, duration, value, json);
            }
        });
    }

    @Override
    public void onEvent(final String eventName, final String labelName, final long duration, final long value, final JSONObject json, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{eventName, labelName, new Long(duration), new Long(value), json, callback}, this, changeQuickRedirect, false, 68918).isSupported) {
            return;
        }
        final ImpressionHelper.ImpressionCallback impressionExtras = callback;
        async(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68915).isSupported) {
                    return;
                }
                if (!checkInit()) {
                    return;
                }
                // The callback is not passed on, so the event is sent the same way as the overload
                // without it.
                TeaAgent.onEvent(null, "umeng", eventName, labelName, duration, value, json);
            }
        });
    }

    @Override
    public void onEvent(final String category, final String eventName, final String labelName, final long duration, final long value, final JSONObject json) {
        if (PatchProxy.proxy(new Object[]{category, eventName, labelName, new Long(duration), new Long(value), json}, this, changeQuickRedirect, false, 68937).isSupported) {
            return;
        }
        async(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68902).isSupported) {
                    return;
                }
                if (!checkInit()) {
                    return;
                }
                TeaAgent.onEvent(null, category, eventName, labelName, duration, value, json);
            }
        });
    }

    @Override
    public void onEvent(final String eventName, final String labelName) {
        if (PatchProxy.proxy(new Object[]{eventName, labelName}, this, changeQuickRedirect, false, 68945).isSupported) {
            return;
        }
        async(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68903).isSupported) {
                    return;
                }
                if (!checkInit()) {
                    return;
                }
                TeaAgent.onEvent(null, eventName, labelName);
            }
        });
    }

    @Override
    public void onEventV3(final String event, final JSONObject params) {
        if (PatchProxy.proxy(new Object[]{event, params}, this, changeQuickRedirect, false, 68924).isSupported) {
            return;
        }
        async(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68904).isSupported) {
                    return;
                }
                if (!checkInit()) {
                    return;
                }
                // checkEventV3 changes params in place, adding a placeholder for each missing
                // required key, before the event is handed on.
                checkEventV3(event, params);
                // The event name and the same params object, now carrying any placeholders, go to
                // com.ss.android.common.b.a.a.
                com.ss.android.common.b.a.a(event, params);
            }
        });
    }

    @Override
    public void onEventV3(final String event, final JSONObject params, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{event, params, callback}, this, changeQuickRedirect, false, 68938).isSupported) {
            return;
        }
        async(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68905).isSupported) {
                    return;
                }
                if (!checkInit()) {
                    return;
                }
                // When callback is set, its fields are written into params itself, or into a new
                // object when params is null; without a callback eventParams stays params, which
                // may be null.
                JSONObject eventParams = params;
                if (callback != null) {
                    if (eventParams == null) {
                        eventParams = new JSONObject();
                    }

                    // Writing into params changes the caller's object as well, since it is not
                    // copied first.
                    callback.writeToJson(eventParams);
                }
                // checkEventV3 is given params, not eventParams; the two are the same object
                // unless params was null, in which case checkEventV3 returns at once.
                checkEventV3(event, params);
                com.ss.android.common.b.a.a(event, eventParams);
            }
        });
    }

    /**
     * 检测单个参数
     */
    private void checkSingleEventV3(JSONObject jsonObject, String name) {
        if (PatchProxy.proxy(new Object[]{jsonObject, name}, this, changeQuickRedirect, false, 68923).isSupported) {
            return;
        }
        // opt returns Java null only when the key is absent, so a key holding JSONObject.NULL or
        // any other value is left as it is. For example, enter_page with {"cur_page":"home"} ends
        // up with pre_page and enter_from set to "be_null" and cur_page unchanged.
        if (jsonObject.opt(name) == null) {
            try {
                jsonObject.put(name, "be_null");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 事件数据检测
     */
    private void checkEventV3(String event, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{event, jsonObject}, this, changeQuickRedirect, false, 68921).isSupported) {
            return;
        }
        // With an empty or null event name, or no params object, nothing is checked or added.
        if (TextUtils.isEmpty(event) || jsonObject == null) {
            return;
        }
        // Each listed event gets cur_page, pre_page and enter_from filled in if absent, plus the
        // extra keys of its branch; events not listed pass through unchanged. For example,
        // stay_page fills up to seven keys: the three shared ones plus group_id, author_id,
        // stay_time and pct.
        if (TextUtils.equals("enter_page", event)) {
            checkSingleEventV3(jsonObject, "cur_page");
            checkSingleEventV3(jsonObject, "pre_page");
            checkSingleEventV3(jsonObject, "enter_from");
        } else if (TextUtils.equals("stay_page_pageid", event)) {
            checkSingleEventV3(jsonObject, "cur_page");
            checkSingleEventV3(jsonObject, "pre_page");
            checkSingleEventV3(jsonObject, "enter_from");
            checkSingleEventV3(jsonObject, "stay_time");
        } else if (TextUtils.equals("enter_sub_page", event)) {
            checkSingleEventV3(jsonObject, "cur_page");
            checkSingleEventV3(jsonObject, "pre_page");
            checkSingleEventV3(jsonObject, "enter_from");
            checkSingleEventV3(jsonObject, "sub_id");
        } else if (TextUtils.equals("stay_sub_page", event)) {
            checkSingleEventV3(jsonObject, "cur_page");
            checkSingleEventV3(jsonObject, "pre_page");
            checkSingleEventV3(jsonObject, "enter_from");
            checkSingleEventV3(jsonObject, "sub_id");
            checkSingleEventV3(jsonObject, "stay_time");
        } else if (TextUtils.equals("go_detail", event)) {
            checkSingleEventV3(jsonObject, "cur_page");
            checkSingleEventV3(jsonObject, "pre_page");
            checkSingleEventV3(jsonObject, "enter_from");
            checkSingleEventV3(jsonObject, "group_id");
            checkSingleEventV3(jsonObject, "author_id");
        } else if (TextUtils.equals("stay_page", event)) {
            checkSingleEventV3(jsonObject, "cur_page");
            checkSingleEventV3(jsonObject, "pre_page");
            checkSingleEventV3(jsonObject, "enter_from");
            checkSingleEventV3(jsonObject, "group_id");
            checkSingleEventV3(jsonObject, "author_id");
            checkSingleEventV3(jsonObject, "stay_time");
            checkSingleEventV3(jsonObject, "pct");
        } else if (TextUtils.equals("click_event", event)) {
            checkSingleEventV3(jsonObject, "cur_page");
            checkSingleEventV3(jsonObject, "pre_page");
            checkSingleEventV3(jsonObject, "enter_from");
            checkSingleEventV3(jsonObject, "sub_id");
            checkSingleEventV3(jsonObject, "controls_name");
        } else if (TextUtils.equals("client_show", event)) {
            checkSingleEventV3(jsonObject, "cur_page");
            checkSingleEventV3(jsonObject, "pre_page");
            checkSingleEventV3(jsonObject, "enter_from");
            checkSingleEventV3(jsonObject, "sub_id");
            checkSingleEventV3(jsonObject, "controls_name");
        } else if (TextUtils.equals("rt_like", event) || TextUtils.equals("cancel_rt_like", event)) {
            checkSingleEventV3(jsonObject, "cur_page");
            checkSingleEventV3(jsonObject, "pre_page");
            checkSingleEventV3(jsonObject, "enter_from");
        } else if (TextUtils.equals("rt_favourite", event) || TextUtils.equals("cancel_rt_favourite", event)) {
            checkSingleEventV3(jsonObject, "cur_page");
            checkSingleEventV3(jsonObject, "pre_page");
            checkSingleEventV3(jsonObject, "enter_from");
        } else if (TextUtils.equals("rt_share_to_platform", event)) {
            checkSingleEventV3(jsonObject, "cur_page");
            checkSingleEventV3(jsonObject, "pre_page");
            checkSingleEventV3(jsonObject, "enter_from");
            checkSingleEventV3(jsonObject, "share_platform");
        } else if (TextUtils.equals("video_play", event)) {
            checkSingleEventV3(jsonObject, "cur_page");
            checkSingleEventV3(jsonObject, "pre_page");
            checkSingleEventV3(jsonObject, "enter_from");
            checkSingleEventV3(jsonObject, "author_id");
        } else if (TextUtils.equals("video_over", event)) {
            checkSingleEventV3(jsonObject, "cur_page");
            checkSingleEventV3(jsonObject, "pre_page");
            checkSingleEventV3(jsonObject, "enter_from");
            checkSingleEventV3(jsonObject, "author_id");
            checkSingleEventV3(jsonObject, "duration");
            checkSingleEventV3(jsonObject, "pct");
        }
    }

    @Override
    public void onEventV3Bundle(final String event, final Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{event, bundle}, this, changeQuickRedirect, false, 68944).isSupported) {
            return;
        }
        async(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68906).isSupported) {
                    return;
                }
                if (!checkInit()) {
                    return;
                }
                // Bundle events skip checkEventV3, so missing keys are not filled in with
                // placeholders here.
                com.ss.android.common.b.a.a(event, bundle);
            }
        });
    }

    @Override
    public String getServerDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68935);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // Unlike most getters here this does not go through checkInit, so it never waits and
        // returns whatever TeaAgent reports, even before set-up or in a non-main process.
        return TeaAgent.getServerDeviceId();
    }

    @Override
    public String getInstallId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68940);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Blocks until set-up in the main process; in any other process it returns an empty string
        // without asking TeaAgent.
        if (!checkInit()) {
            return "";
        }
        return TeaAgent.getInstallId();
    }

    @Override
    public String getRomInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68930);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!checkInit()) {
            return "";
        }
        // The builder starts empty, so if com.ss.android.deviceregister.d.d.a throws, the method
        // returns an empty string instead of failing.
        StringBuilder romInfo = new StringBuilder();
        try {
            romInfo.append(com.ss.android.deviceregister.d.d.a());
        } catch (Exception e) {
        }
        return romInfo.toString();
    }

    @Override
    public String getClientId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68946);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!checkInit()) {
            return "";
        }
        return TeaAgent.getClientUDID();
    }

    @Override
    public long getAppId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68952);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }

        // Neither this nor isBadDeviceId goes through checkInit, so both answer immediately from
        // AppLog whatever the set-up state.
        return AppLog.getAppId();
    }

    @Override
    public boolean isBadDeviceId(String deviceId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 68948);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        return AppLog.isBadDeviceId(deviceId);
    }

    @Override
    public void putCommonParams(Map<String, String> params, boolean post) {
        if (PatchProxy.proxy(new Object[]{params, new Byte(post ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68925).isSupported) {
            return;
        }
        if (!checkInit()) {
            return;
        }

        // NetUtil.putCommonParams adds to the caller's map first; the fallback identifiers are
        // only added on top when the server device id is unusable.
        NetUtil.putCommonParams(params, post);

        if (isDeviceIdInvalid()) {
            putParamsInsteadOfDid(params);
        }
    }

    /**
     * Returns false outside the main process; otherwise it waits for set-up and then reports the
     * device id as unusable when it is empty or "0". For example, "" and "0" give true while any
     * other string gives false.
     */
    private boolean isDeviceIdInvalid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68936);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!checkInit()) {
            return false;
        }
        String did = TeaAgent.getServerDeviceId();
        return TextUtils.isEmpty(did) || "0".equals(did);
    }

    /**
     * did获取失败时使用替代方式
     * imei=xxx&android_id=xxx&build_serial=xxx
     *
     * @param map 待添加params的map
     */
    private void putParamsInsteadOfDid(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 68941).isSupported) {
            return;
        }
        // isDeviceIdInvalid is checked again here even though every caller has just checked it, so
        // the map is left untouched if the id has become usable in between. Any existing entries
        // under these three keys are overwritten.
        if (isDeviceIdInvalid()) {
            map.put("imei", DeviceIdentifiers.getImei());
            map.put("android_id", DeviceIdentifiers.getAndroidId());
            map.put("build_serial", Build.SERIAL);
        }
    }

    /**
     * Returns an empty string outside the main process. With a usable device id the result is
     * exactly AppLog.addCommonParams; otherwise the three fallback pairs are appended after it.
     */
    @Override
    public String addCommonParams(String uri, boolean post) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, new Byte(post ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68926);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!checkInit()) {
            return "";
        }

        if (isDeviceIdInvalid()) {
            StringBuilder stringBuilder = new StringBuilder(AppLog.addCommonParams(uri, post));
            // Sized for the three fallback entries that putParamsInsteadOfDid adds.
            Map<String, String> map = new HashMap<>(3);
            putParamsInsteadOfDid(map);

            // Each pair is appended as &key=value with the value as it is, without URL encoding,
            // and in HashMap iteration order, so the order of the three pairs is not fixed. For
            // example, a result of "u?a=1" grows by three such pairs in some order.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                stringBuilder.append("&");
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                stringBuilder.append(entry.getValue());
            }

            return stringBuilder.toString();
        } else {
            return AppLog.addCommonParams(uri, post);
        }
    }

    @Override
    public void onQuit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68927).isSupported) {
            return;
        }
        if (!checkInit()) {
            return;
        }

        // AppLog.onQuit is reached only after set-up in the main process; elsewhere the call is
        // dropped.
        AppLog.onQuit();
    }

    @Override
    public void setUrlConfig(UrlConfig urlConfig) {
    }

    @Override
    public String getSessionKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68949);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!checkInit()) {
            return "";
        }
        return TeaAgent.getSessionKey();
    }

    @Override
    public void setUseGoogleAdId(boolean googleAdId) {
        if (PatchProxy.proxy(new Object[]{new Byte(googleAdId ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68922).isSupported) {
            return;
        }
        if (!checkInit()) {
            return;
        }
        AppLog.setUseGoogleAdId(true);
    }

    @Override
    public void setAppLanguageAndRegion(String language, String region) {
        if (PatchProxy.proxy(new Object[]{language, region}, this, changeQuickRedirect, false, 68958).isSupported) {
            return;
        }
        if (!checkInit()) {
            return;
        }
        // Like every setter below, this waits in checkInit, so it has to be called after init or
        // from a thread other than the one that will call init; on that thread before init it
        // would block for good.
        AppLog.setAppLanguageAndRegion(language, region);
    }

    @Override
    public void setDBName(String dbName) {
        if (PatchProxy.proxy(new Object[]{dbName}, this, changeQuickRedirect, false, 68953).isSupported) {
            return;
        }

        if (!checkInit()) {
            return;
        }

        // The AppLog method is called by its name exactly as spelled.
        AppLog.setDBNamme(dbName);
    }

    @Override
    public void setSPName(String spName) {
        if (PatchProxy.proxy(new Object[]{spName}, this, changeQuickRedirect, false, 68928).isSupported) {
            return;
        }

        if (!checkInit()) {
            return;
        }

        AppLog.setSPName(spName);
    }

    @Override
    public void setEncryptCountSPName(String countSPName) {
        if (PatchProxy.proxy(new Object[]{countSPName}, this, changeQuickRedirect, false, 68929).isSupported) {
            return;
        }

        if (!checkInit()) {
            return;
        }

        AppLog.setEncryptCountSPName(countSPName);
    }

    /**
     * Replays lifecycle calls queued before set-up. It waits in checkInit first, so it only
     * replays once set-up has finished, and in a non-main process it returns without touching the
     * list.
     */
    @Override
    public void clearWaitRunnableList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68947).isSupported) {
            return;
        }

        try {
            if (!checkInit()) {
                return;
            }

            // The null check is repeated while holding lock, because init may clear the list
            // between the first check and taking the monitor.
            if (mWaitRunnableList != null) {
                synchronized (lock) {
                    if (mWaitRunnableList != null) {
                        // On the main thread each runs at once, in order; from another thread they
                        // are posted last to first, since each post goes ahead of the one before it.
                        boolean inline = ThreadFacade.isMainThread();
                        int size = mWaitRunnableList.size();
                        for (int i = 0; i < size; i++) {
                            // For example, with A, B and C queued and called off the main thread,
                            // the loop posts C, then B ahead of C, then A ahead of B, leaving A,
                            // B, C at the front of the main queue.
                            Runnable runnable = mWaitRunnableList.get(inline ? i : size - 1 - i);
                            try {
                                // A Throwable from one runnable is dropped so the remaining
                                // runnables are still run or posted.
                                ThreadFacade.runOnMainThreadAtFront(runnable);
                            } catch (Throwable t) {
                            }
                        }
                    }

                    // The list is dropped even if some runnables threw; any later lifecycle call
                    // finds isInit true and runs at once instead of queueing.
                    mWaitRunnableList = null;
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Runs the call on the caller's thread once set-up is done; before that it queues the call
     * under lock, and in a non-main process it drops it. Any Throwable from the runnable is
     * dropped.
     */
    private void callOrWait(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 68932).isSupported) {
            return;
        }

        if (!isInit()) {
            synchronized (lock) {
                // sIsMain is checked again while holding lock, the same lock init holds when it
                // clears the list, so nothing is queued in a process that init has marked as
                // non-main.
                if (!sIsMain) {
                    return;
                }
                if (mWaitRunnableList == null) {
                    mWaitRunnableList = new Vector<Runnable>();
                }
                mWaitRunnableList.add(runnable);
            }
        } else {
            try {
                runnable.run();
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Runnables from the main thread are handed to CoroutineLaunchers.post, so the wait inside
     * checkInit does not happen on the main thread; runnables from any other thread run inline and
     * may block that thread until set-up. Any Throwable is dropped in both paths. Being static, it
     * passes null as the target and true as the static flag to PatchProxy.
     */
    private static void async(final Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 68933).isSupported) {
            return;
        }
        if (ThreadFacade.isMainThread()) {
            CoroutineLaunchers.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68907).isSupported) {
                        return;
                    }
                    try {
                        runnable.run();
                    } catch (Throwable t) {
                    }
                }
            });
        } else {
            try {
                runnable.run();
            } catch (Throwable t) {
            }
        }
    }
}
