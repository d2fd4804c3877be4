/*
 * Tracks the PiP session shared by PiPChannelHandler and PiPActivity. startPip launches the
 * activity with the item and play source and remembers the launching activity's component. The
 * activity then reports PiP entry through onActivityStopped, and its position and pause state
 * through setPosition and setPaused, each forwarded to the listener. stopPip or finishActivity
 * ends the session; stopPip can first move the app task back to the front.
 */
package com.alvabex.xg_base_video_player.picture_in_picture;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alvabex.xg_base_video_player.source.IPlaySource;

import java.lang.ref.WeakReference;
import java.util.List;

public class PiPManager {
    /**
     * Weak, so a finished PiP activity is not kept alive by this long-lived manager.
     */
    WeakReference<Activity> activityRef;
    private ComponentName taskComponent;
    private PiPListener listener;
    private long position;
    private boolean paused;
    /**
     * True from onActivityStopped until stopPip; the channel handler refuses a new start while it
     * is set.
     */
    private boolean stopped;

    public void setListener(PiPListener listener) {
        this.listener = listener;
    }

    void startPip(Activity activity, PiPItem piPItem, IPlaySource playSource) {
        Intent intent = new Intent();
        intent.setClass(activity, PiPActivity.class);
        intent.setAction(PiPActivity.class.getName());
        intent.putExtra("playSource", playSource);
        intent.putExtra("item", piPItem);
        activity.startActivity(intent);
        // Recorded only on the first launch, so moveTaskToFront always looks for that component.
        if (taskComponent == null) {
            taskComponent = new ComponentName(activity, activity.getClass());
        }
    }

    void moveTaskToFront(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //noinspection ConstantConditions
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        // Brings forward the first task whose top activity matches the recorded component.
        for (ActivityManager.AppTask appTask : appTasks) {
            ComponentName componentName = appTask.getTaskInfo().topActivity;
            if (componentName.equals(taskComponent)) {
                appTask.moveToFront();
                break;
            }
        }
    }

    void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    void onActivityStopped(Activity activity) {
        setActivity(activity);
        stopped = true;
        if (listener == null) return;
        listener.onPipStarted();
    }

    void finishActivity() {
        if (activityRef == null) return;
        Activity activity = activityRef.get();
        if (activity == null) return;
        if (activity.isFinishing()) return;
        activity.finish();
        // The reference is cleared only after a finish call; the early returns leave it as it is.
        activityRef = null;
    }

    void stopPip(boolean moveToFront) {
        // Cleared first, so PiP counts as inactive even when no activity is recorded.
        stopped = false;
        if (activityRef == null) return;
        Activity activity = activityRef.get();
        if (activity == null) return;
        if (activity.isFinishing()) return;
        if (moveToFront && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            moveTaskToFront(activity);
        }
        activity.finish();

        // The listener hears onPipStopped only when an activity was finished here.
        if (listener == null) return;
        listener.onPipStopped(moveToFront);
    }

    long getPosition() {
        return position;
    }

    void setPosition(long position) {
        this.position = position;
        if (listener == null) return;
        // Each update is forwarded at once; PiPActivity's timer calls this every 500 ms.
        listener.onPositionChanged(this.position);
    }

    boolean isPaused() {
        return paused;
    }

    void setPaused(boolean paused) {
        this.paused = paused;
        if (listener == null) return;
        if (this.paused) {
            listener.onPause();
        } else {
            listener.onResume();
        }
    }

    boolean isStopped() {
        return stopped;
    }

    public interface PiPListener {
        void onPipStarted();

        void onPipStopped(boolean moveToFront);

        void onResume();

        void onPause();

        void onPositionChanged(long newPosition);
    }
}
