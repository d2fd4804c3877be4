/*
 * Turns player callbacks into tracking events sent through VideoWebManager under the label
 * "detail_landingpage". Each event carries the model's log extra, an ad-event marker and an
 * ad_extra_data object, which holds error details only for failures. Events also get a
 * resize_window refer while the mode controller reports the small window. Some events add the last
 * progress as duration, length and percent. onProgress keeps that progress current, play is logged
 * at most once per instance, and the owner can switch pause and continue logs off.
 */
package com.ss.android.videoweb.sdk.fragment2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.fragment.VideoWebManager;
import com.ss.android.videoweb.sdk.player.BaseLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaybackLogger extends BaseLogger {
    /**
     * Patch hook read by the methods that open with a PatchProxy call; a supported result replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private VideoWebModel model;
    private boolean playLogged;
    /**
     * While true, onPause sends nothing; disablePauseLog and enablePauseLog toggle it.
     */
    private boolean pauseLogSuppressed;
    private boolean continueLogSuppressed;
    private Context context;
    /**
     * Optional, and used only to tag events with the small-window refer.
     */
    private PlayModeController modeHandler;

    public PlaybackLogger(Context context, VideoWebModel model) {
        this.context = context;
        this.model = model;
    }

    public void setModeHandler(PlayModeController modeController) {
        modeHandler = modeController;
    }

    @Override
    public void onLoadStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74841).isSupported) {
            return;
        }
        logEvent("load_start", false);
    }

    @Override
    public void onLoadFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74845).isSupported) {
            return;
        }
        logEvent("load_finish", false);
    }

    /**
     * Last current position passed to onProgress, written to events under "duration"; videoLength
     * keeps the total reported length.
     */
    private int duration;
    private int videoLength;

    @Override
    public void onProgress(int current, int duration) {
        // Only stores the values; no event is sent, and units are whatever the player reports.
        this.duration = current;
        this.videoLength = duration;
    }

    @Override
    public void onPlayStart(boolean loop) {
        if (PatchProxy.proxy(new Object[]{(byte) (loop ? 1 : 0)}, this, changeQuickRedirect, false, 74842).isSupported) {
            return;
        }
        logPlay();
    }

    public void logPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74848).isSupported) {
            return;
        }
        // The flag is never reset, so later loops or play starts do not send another play event.
        if (playLogged) {
            return;
        }
        playLogged = true;

        logEvent("play", false);
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74846).isSupported) {
            return;
        }
        // Completion, pause, continue and break send progress; load, play and replay do not.
        logEvent("play_over", true);
    }

    @Override
    public void onPause(boolean drag) {
        if (PatchProxy.proxy(new Object[]{(byte) (drag ? 1 : 0)}, this, changeQuickRedirect, false, 74843).isSupported) {
            return;
        }
        if (pauseLogSuppressed) {
            return;
        }
        logEvent("play_pause", true);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74844).isSupported) {
            return;
        }
        if (continueLogSuppressed) {
            return;
        }
        logEvent("play_continue", true);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 74847).isSupported) {
            return;
        }
        // Always includes progress and puts errorCode, plus errorMsg when non-empty, inside
        // ad_extra_data. It is sent under play_failed.
        JSONObject extraObj = new JSONObject();
        try {
            putProgress(extraObj);
            extraObj.put("log_extra", model.getLogExtra());
            extraObj.put("is_ad_event", 1);
            JSONObject adExtraData = new JSONObject();
            adExtraData.put("errorCode", errorCode);
            if (!TextUtils.isEmpty(errorMsg)) {
                adExtraData.put("errorMsg", errorMsg);
            }
            if (modeHandler != null && modeHandler.isSmallWindowActive()) {
                extraObj.put("refer",  "resize_window");
            }
            extraObj.put("ad_extra_data", adExtraData);
        } catch (JSONException e) {
            // A JSON failure only prints the stack trace; the event is still sent with whatever
            // fields were already added.
            e.printStackTrace();
        }
        VideoWebManager.getInstance().trackEvent(context, "detail_landingpage",
                "play_failed", model.getAdId(), 0L, extraObj);
    }

    @Override
    public void onReplay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74839).isSupported) {
            return;
        }
        logEvent("replay", false);
    }

    @Override
    public void onBreak() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74838).isSupported) {
            return;
        }
        logEvent("play_break", true);
    }

    private void logEvent(String tag, boolean needPercent) {
        if (PatchProxy.proxy(new Object[]{tag, (byte) (needPercent ? 1 : 0)}, this, changeQuickRedirect, false, 74849).isSupported) {
            return;
        }
        // An empty or null tag is dropped without sending anything.
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        JSONObject extraObj = new JSONObject();
        try {
            if (needPercent) {
                putProgress(extraObj);
            }
            extraObj.put("log_extra", model.getLogExtra());
            extraObj.put("is_ad_event", 1);
            JSONObject adExtraData = new JSONObject();
            if (modeHandler != null && modeHandler.isSmallWindowActive()) {
                extraObj.put("refer",  "resize_window");
            }
            extraObj.put("ad_extra_data", adExtraData);
        } catch (JSONException e) {
            // A JSON failure only prints the stack trace; the event is still sent with the fields
            // added before it.
            e.printStackTrace();
        }
        VideoWebManager.getInstance().trackEvent(context, "detail_landingpage", tag, model.getAdId(),
                0L, extraObj);
    }

    private void putProgress(JSONObject extraObj) {
        if (PatchProxy.proxy(new Object[]{extraObj}, this, changeQuickRedirect, false, 74840).isSupported) {
            return;
        }
        try {
            extraObj.put("duration", duration);
            extraObj.put("video_length", videoLength);
            // Percent is position over length times 100, truncated: 30 of 120 gives 25. With a
            // zero length, the int cast turns the infinite ratio into Integer.MAX_VALUE, or into 0
            // when the position is also 0.
            extraObj.put("percent", (int) ((duration * 1.0) / videoLength * 100));
        } catch (Throwable e) {
            // Any failure only prints; fields already added stay in the object.
            e.printStackTrace();
        }
    }

    public void disablePauseLog() {
        this.pauseLogSuppressed = true;
    }

    public void enablePauseLog() {
        this.pauseLogSuppressed = false;
    }

    /**
     * Continue logs stay suppressed for as long as this is true.
     */
    public void setContinueLogSuppressed(boolean suppress) {
        this.continueLogSuppressed = suppress;
    }
}
