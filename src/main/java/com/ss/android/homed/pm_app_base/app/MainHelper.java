/*
 * Enum singleton that ties the main activity to update checks and app exit. onMainActivityCreate
 * must run first: it stores the main activity, which onAppStart, onBackPressed and doQuit read
 * without a null check on the reference. When settings allow auto update, the update service gets
 * a callback. That callback schedules an update check on the current activity and passes the delay
 * on to registered listeners. Back presses need a second press within two seconds to show the
 * update dialog, finish the main activity and sync cookies.
 */
package com.ss.android.homed.pm_app_base.app;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.webkit.CookieSyncManager;

import com.bytedance.common.utility.g;
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.app.setting.AppBaseSettings;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.activity.AbsActivity;
import com.evsaria.android.uikit.impression.ImpressionManager2;
import com.evsaria.android.tracking.ResultCallback;
import com.evsaria.android.tracking.update.UpdateManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public enum MainHelper implements WeakHandler.IHandler {
    INSTANCE;
    protected long mLastBackPressedTime;
    private WeakReference<Activity> mMainActivityRef;
    public boolean mHasUpdate;
    public WeakReference<Activity> mCurrentActivityRef;
    /**
     * Bound to the main looper, so the delayed update checks run on the UI thread.
     */
    public WeakHandler mHandler;

    public List<ResultCallback> mOnVersionRefreshListenerList = new ArrayList<>();

    MainHelper() {
        mHandler = new WeakHandler(Looper.getMainLooper(), this);
    }

    public void onMainActivityCreate(Activity activity) {
        mMainActivityRef = new WeakReference<>(activity);
        onAppStart();
    }

    public void onAppStart() {

        if (com.bytedance.news.common.settings.c.a(AppBaseSettings.class).canAutoUpdate()) {
            UpdateManager updateService = ServiceLocator.getSupService();
            Activity mainActivity = mMainActivityRef.get();
            if (updateService != null && mainActivity != null) {
                updateService.initialize(mainActivity);
            }

            if (updateService != null) {
                updateService.setResultCallback(mOnVersionRefreshListener);
            }
        }
    }

    public void addVersionRefreshListener(ResultCallback listener) {
        mOnVersionRefreshListenerList.add(listener);
    }

    public void removeVersionRefreshListenr(ResultCallback listener) {
        mOnVersionRefreshListenerList.remove(listener);
    }

    private ResultCallback mOnVersionRefreshListener = new ResultCallback() {

        @Override
        public void onResult(final int delayInSeconds) {
            // delayInSeconds is scaled to milliseconds, so 3 becomes 3000. The check runs only if
            // the current activity is still alive, is an AbsActivity and reports itself active at
            // that moment.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentActivityRef == null) {
                        return;
                    }
                    Activity currentActivity = mCurrentActivityRef.get();
                    if (currentActivity == null) {
                        return;
                    }
                    if (currentActivity instanceof AbsActivity) {
                        AbsActivity cityActivity = (AbsActivity) currentActivity;
                        if (cityActivity.isActive()) {
                            UpdateManager updateService = ServiceLocator.getSupService();
                            updateService.checkUpdate(cityActivity);
                        }
                    }
                }
            }, delayInSeconds * 1000);
            // Set on the first callback and never cleared in this class, so hasUpdate then stays
            // true for the life of the process.
            mHasUpdate = true;

            if (!g.a(mOnVersionRefreshListenerList)) {
                // Each registered listener gets the same delay the update service reported.
                for (ResultCallback callback : mOnVersionRefreshListenerList) {
                    callback.onResult(delayInSeconds);
                }
            }
        }
    };

    public void onAppQuit() {
        UpdateManager updateService = ServiceLocator.getSupService();
        if (updateService != null) {
            updateService.showUpdateDialog();
        }

        try {
            // Errors from the cookie sync are swallowed so quitting always completes.
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
        }
    }

    /**
     * ActivityTracker.onEnter calls this on every resume; the delayed update check reads the
     * reference it leaves.
     */
    public void setCurrentActivity(Activity activity) {
        mCurrentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    public void onDestroy() {
        doQuit();
        ImpressionManager2.getInstance().flush();
    }

    public void onBackPressed() {
        long time = System.currentTimeMillis();
        // With the last press at 10000 ms, a press at 11500 ms is within 2000 ms and quits. A
        // press at 12500 ms only shows the tip and restarts the window.
        if (time - mLastBackPressedTime > 2000) {
            mLastBackPressedTime = time;
            ToastUtils.show(mMainActivityRef.get(), R.string.no_exit_tip);
        } else {
            // 按返回键退出
            AppLogReporter.logCloseApp();
            doQuit();
            // Reset to 0 so the next press after quitting shows the tip again instead of quitting
            // at once.
            mLastBackPressedTime = 0;
        }
    }

    public void doQuit() {
        UpdateManager updateService = ServiceLocator.getSupService();
        if (updateService != null) {
            updateService.showUpdateDialog();
        }

        Activity mainActivity = mMainActivityRef.get();
        if (mainActivity != null) {
            mainActivity.finish();
        }
        // onAppQuit asks for the update dialog again and then syncs cookies, so each quit makes
        // the dialog request twice.
        onAppQuit();
    }

    public boolean hasUpdate() {
        return mHasUpdate;
    }
}
