/*
 * Tracks foreground time across activities: onEnter stamps the resume time and the visible
 * activity, and onExit turns the gap since that stamp into whole seconds. Those seconds go into a
 * lifetime total and a per-session total. The session total is zeroed when the app returns more
 * than three minutes after the last pause. Both callbacks also pass the activity to the log
 * service proxy, and to a push service when one is found. The other listener hooks do nothing.
 */
package com.ss.android.homed.pm_app_base.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.sm.d;
import com.bytedance.ies.uikit.base.ActivityCallbacks;
import com.ss.android.common.applog.AppLog;
import com.ss.android.homed.pi_push.IPushService;
import com.ss.android.homed.shell.applog.LogServiceProxy;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ActivityTracker implements WeakHandler.IHandler, ActivityCallbacks.ContextAttachListener, ActivityCallbacks.ActivityLifecycleListener,
        ActivityCallbacks.OnStateChangeListener, ActivityCallbacks.ActivityResultInterceptor, AppLog.ILogSessionHook {

    /**
     * Weak reference to the activity entered last. onExit clears it, so a later exit from another
     * activity falls back to the default stay.
     */
    public WeakReference<Activity> activityRef;
    protected volatile long lastPauseTime;
    public volatile long lastResumeTime;
    public long totalSeconds;
    public long sessionSeconds;

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built object.
     */
    private static volatile ActivityTracker instance;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    private ActivityTracker() {

    }

    @Override
    public void onContextAttached(Context context) {

    }

    @Override
    public void onEnter(Activity activity) {
        LogServiceProxy.get().onResume(activity);
        com.bytedance.news.common.settings.c.a(false);

        long time = System.currentTimeMillis();
        this.activityRef = new WeakReference<>(activity);
        lastResumeTime = time;


        // reset the session duration after more than 3 minutes in the background
        if (time - this.lastPauseTime > 3 * 60 * 1000) {
            sessionSeconds = 0;
        }

        MainHelper.INSTANCE.setCurrentActivity(activity);
        IPushService pushService = d.a(IPushService.class);
        if (pushService != null) {
            pushService.notifyActivityOnResume(activity);
        }
    }

    @Override
    public void onExit(Activity activity) {
        LogServiceProxy.get().onPause(activity);
        long time = System.currentTimeMillis();
        Activity act = activityRef != null ? activityRef.get() : null;
        // The five-second default is used when the exiting activity is not the one entered last,
        // for example when the weak reference was cleared or collected.
        long staySeconds = 5;
        if (act != null && act == activity) {
            // Integer division drops the remainder: resumed at 10000 ms and paused at 13500 ms
            // gives 3 seconds. A stay under one second gives 0, which becomes 2 below.
            staySeconds = (time - lastResumeTime) / 1000;
            if (staySeconds <= 0) {
                staySeconds = 2;
            }
        }

        this.totalSeconds += staySeconds;
        this.sessionSeconds += staySeconds;
        // lastPauseTime is stamped here so the next onEnter can measure the background gap against
        // the three-minute limit.
        lastPauseTime = time;
        if (activityRef != null) {
            activityRef.clear();
        }
        IPushService pushService = d.a(IPushService.class);
        if (pushService != null) {
            pushService.notifyActivityOnPause(activity);
        }
    }

    @Override
    public void onStateChanged(boolean state) {
        try {
            // Any Throwable from the monitor call is swallowed, so a state change never throws to
            // the caller.
            com.bytedance.framwork.core.monitor.b.a(state);
        } catch (Throwable t) {
        }
    }

    @Override
    public boolean intercept(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onLogSessionStart(long sessionId) {

    }

    @Override
    public void onLogSessionBatchEvent(long sessionId, String batchType, JSONObject batchData) {

    }

    @Override
    public void onLogSessionTerminate(long sessionId, String nextPage, JSONObject terminateData) {

    }

}
