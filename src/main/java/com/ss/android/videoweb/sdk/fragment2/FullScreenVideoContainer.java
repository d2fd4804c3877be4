/*
 * Adds gesture control to a fullscreen video container: a horizontal swipe seeks, a vertical swipe
 * on the left half changes window brightness, and one on the right half changes player volume.
 * Each drag is split into per-event pixel deltas, which are forwarded to the VideoPlayerController
 * along with this container, a PlaybackListener. The listener callbacks onSeekUpdate,
 * onEngineUpdate and onProgressUpdate turn a speed value into a clamped position, volume or
 * brightness and show a matching floating dialog. The gesture state (down point, active pointer
 * and the three mode flags) is shared by onInterceptTouchEvent and onTouchEvent. That state is
 * cleared on ACTION_UP or ACTION_CANCEL, where a pending seek is committed.
 */
package com.ss.android.videoweb.sdk.fragment2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.android.videoweb.sdk.R;
import com.ss.android.videoweb.sdk.util.DisplayUtils;
import com.ss.android.videoweb.sdk.util.LogUtils;
import com.ss.android.videoweb.sdk.util.TimeFormatUtils;
import com.ss.android.videoweb.sdk.player.PlaybackListener;
import com.ss.android.videoweb.sdk.video2.DetailVideoView2;
import com.ss.android.videoweb.sdk.video2.VideoPlayerController;
import com.ss.ttvideoengine.TTVideoEngine;

/**
 * Fullscreen Video Container.
 */
public final class FullScreenVideoContainer extends VideoWebBaseLayout implements PlaybackListener {

    private ImageView closeButton;

    /**
     * Receives every gesture delta and the final seekTo; while it is null or reports idle, both
     * touch handlers skip gesture handling and dismiss any open dialog.
     */
    private VideoPlayerController gestureCallback;
    /**
     * At most one of these three mode flags is true at a time; each branch that sets one clears
     * the other two, and all three are cleared together when the gesture ends.
     */
    private boolean isSeeking;
    private boolean isVolumeAdjusting;
    private boolean isBrightnessAdjusting;

    /**
     * Reference point for the next delta, reset to the current pointer position after every
     * handled move, so deltas are per-event increments rather than totals since the first touch.
     */
    private int downX;
    private int downY;
    /**
     * System touch slop in pixels; movement within it on both axes does not start a gesture.
     */
    private int touchSlop;

    private ProgressDialog progressDialog;
    /**
     * Seek target in milliseconds, built up across onSeekUpdate calls and handed to seekTo when
     * the finger lifts.
     */
    private int seekProgress;
    private boolean needNewProgressDialog;

    private VolumeDialog volumeDialog;
    private boolean needNewVolumeDialog;

    private BrightnessDialog brightnessDialog;
    private boolean needNewBrightnessDialog;

    /**
     * Id of the pointer whose movement is tracked; -1 means no pointer is tracked, which makes
     * findPointerIndex return -1 in the move handlers.
     */
    private int activePointerId = -1;

    public FullScreenVideoContainer(Context context) {
        this(context, null);
    }

    public FullScreenVideoContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenVideoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The container draws nothing itself, holds only the close button until a video is attached,
     * and stays GONE until apply shows it.
     */
    private void initView(Context context) {
        setWillNotDraw(true);

        closeButton = new ImageView(context);
        closeButton.setImageResource(R.drawable.ic_detail_video_close);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeButton.setPadding((int)DisplayUtils.dpToPx(context, 12),
                (int)DisplayUtils.dpToPx(context, 10), 0, 0);
        // The click does nothing unless a video view is attached.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoView != null){
                    runPendingTasks();
                }
            }
        });
        addView(closeButton, lp);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        setVisibility(GONE);
    }

    @Override
    public void apply(DetailVideoView2 view) {
        // After super.apply, a null videoView means there is nothing to show, so the container
        // stays hidden.
        super.apply(view);
        if (videoView == null) {
            return;
        }
        // The layout request is posted to run after the current message, once the view has been
        // reparented by the code below; the runnable checks videoView again because it may be gone
        // by then.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if(videoView == null) {
                    return;
                }
                videoView.requestLayout();
            }
        });
        videoView.setLayoutParams(generateDefaultLayoutParams());
        DisplayUtils.attachToParent(videoView, this, 0);
        setVisibility(VISIBLE);
    }

    @Override
    public View restore() {
        // Hiding happens before the null check, so the container is hidden even when no video was
        // attached.
        setVisibility(GONE);
        if (videoView == null) {
            return null;
        }
        return super.restore();
    }

    public void setGestureCallback(VideoPlayerController gestureCallback) {
        this.gestureCallback = gestureCallback;
    }

    @Override
    public boolean onInterceptTouchEvent (MotionEvent event) {

        // Without a video, a controller or an active player, no gesture is tracked and any
        // leftover dialog is closed.
        if (videoView == null || gestureCallback == null || gestureCallback.isIdle()) {
            dismissDialogs();
            return super.onInterceptTouchEvent(event);
        }

        final int action = event.getAction();
        final int actionMasked = event.getActionMasked();
        final int pointerId = event.getPointerId(0);

        // Once a mode is chosen, every later move is claimed at once, so the rest of the gesture
        // goes to onTouchEvent instead of child views.
        if (action == MotionEvent.ACTION_MOVE) {
            if (isVolumeAdjusting || isBrightnessAdjusting || isSeeking) {
                return true;
            }
        }

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                // A down near an edge does not reset the down point or the active pointer, so the
                // values from an earlier gesture stay in place.
                if (!isEdgeTouch(event)) {
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    activePointerId = pointerId;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                handlePointerUp(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = event.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    LogUtils.log("FullScreenVideoContaine", "Invalid pointerId=" + activePointerId + " in onTouchEvent");
                    return false;
                }
                final int x = (int) event.getX(activePointerIndex);
                final int y = (int) event.getY(activePointerIndex);
                final int deltaX = x - downX;
                final int deltaY = y - downY;

                // Movement inside the slop on both axes is left to the default handling, so taps
                // still reach children.
                if (Math.abs(deltaX) <= touchSlop && Math.abs(deltaY) <= touchSlop ) {
                    return super.onInterceptTouchEvent (event);
                }

                videoView.showControls();

                // Mostly horizontal movement means seeking; otherwise the side decides: on a
                // 1080-pixel-wide view, x = 400 is at or left of 540 and selects brightness, x =
                // 700 selects volume.
                if (Math.abs(deltaY) < Math.abs(deltaX)) {
                    isSeeking = true;
                    isVolumeAdjusting = false;
                    isBrightnessAdjusting = false;
                } else if (x <= getWidth() / 2) {
                    isVolumeAdjusting = false;
                    isBrightnessAdjusting = true;
                    isSeeking = false;
                } else {
                    isVolumeAdjusting = true;
                    isBrightnessAdjusting = false;
                    isSeeking = false;
                }
                DisplayUtils.requestDisallowIntercept(this, true);

                // Resetting the reference here makes the first delta in onTouchEvent measure only
                // the movement after interception.
                downX = x;
                downY = y;
                return isVolumeAdjusting || isBrightnessAdjusting || isSeeking || super.onInterceptTouchEvent (event);
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Ending the gesture clears the tracked pointer, the intercept request and all
                // mode flags, so the next down starts fresh.
                activePointerId = -1;
                DisplayUtils.requestDisallowIntercept(this, false);
                isVolumeAdjusting = false;
                isBrightnessAdjusting = false;
                isSeeking = false;
                break;
            }
        }

        return isVolumeAdjusting || isBrightnessAdjusting || isSeeking || super.onInterceptTouchEvent (event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Same guard as in onInterceptTouchEvent.
        if (videoView == null || gestureCallback == null || gestureCallback.isIdle()) {
            dismissDialogs();
            return super.onInterceptTouchEvent(event);
        }

        final int actionMasked = event.getActionMasked();
        final int pointerId = event.getPointerId(0);

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                if (!isEdgeTouch(event)) {
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    activePointerId = pointerId;
                }
                // Returning true for the down keeps the rest of the gesture coming to this view.
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                handlePointerUp(event);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {

                final int activePointerIndex = event.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    LogUtils.log("FullScreenVideoContaine", "Invalid pointerId=" + activePointerId + " in onTouchEvent");
                    return false;
                }
                final int x = (int) event.getX(activePointerIndex);
                final int y = (int) event.getY(activePointerIndex);
                final int deltaX = x - downX;
                final int deltaY = y - downY;

                // The mode is picked only on the first move past the slop; it is then locked for
                // the whole gesture, even if the direction changes.
                if (!isVolumeAdjusting && !isBrightnessAdjusting && !isSeeking) {
                    if (Math.abs(deltaX) <= touchSlop && Math.abs(deltaY) <= touchSlop) {
                        return super.onTouchEvent(event);
                    }

                    if (Math.abs(deltaY) < Math.abs(deltaX)) {
                        isSeeking = true;
                        isVolumeAdjusting = false;
                        isBrightnessAdjusting = false;
                    } else if (x <= getWidth() / 2) {
                        isVolumeAdjusting = false;
                        isBrightnessAdjusting = true;
                        isSeeking = false;
                    } else {
                        isVolumeAdjusting = true;
                        isBrightnessAdjusting = false;
                        isSeeking = false;
                    }

                    DisplayUtils.requestDisallowIntercept(this, true);
                }

                // Seeking uses the horizontal delta and both vertical modes use the vertical
                // delta; the other axis is ignored.
                if (isSeeking) {
                    seekByDelta(deltaX);
                } else if (isBrightnessAdjusting) {
                    scrollBrightness(deltaY);
                } else if (isVolumeAdjusting) {
                    scrollVolume(deltaY);
                }

                downX = x;
                downY = y;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Dialogs close before the seek is sent, so the next swipe finds the progress
                // dialog hidden and starts again from the playback position.
                dismissDialogs();
                if (isSeeking) {
                    gestureCallback.seekTo(seekProgress);
                }
                activePointerId = -1;
                DisplayUtils.requestDisallowIntercept(this, false);
                isVolumeAdjusting = false;
                isBrightnessAdjusting = false;
                isSeeking = false;
                return true;
            }
        }

        return true;
    }

    private void seekByDelta(int delta) {
        if (delta != 0 && gestureCallback != null) {
            // Passes the pixel distance of this move and whether it went right (positive delta); a
            // zero delta sends nothing.
            gestureCallback.onPlayerProgress(this, Math.abs(delta), delta > 0);
        }
    }

    @Override
    public void onSeekUpdate(float speed, boolean isMoveLeft, int pos, int duration) {

        // A negative position or a duration of zero or less ends the update without changing
        // seekProgress or showing the dialog.
        if (0 > pos) {
            return;
        }

        if (0 >= duration) {
            return;
        }

        // A swipe that starts while the dialog is hidden builds on the current playback position.
        if (progressDialog == null || !progressDialog.isShowing()) {
            seekProgress = pos;
        }
        // Speed is turned into milliseconds at 100 ms per unit: speed 20 gives 2000 ms, so from
        // pos 30000 with isMoveLeft true, seekProgress becomes 32000.
        final int diffMilliSec = (int)(speed / 10.0f * 1000);
        if (isMoveLeft) {
            seekProgress += diffMilliSec;
        } else {
            seekProgress -= diffMilliSec;
        }

        // The target is clamped to 0..duration, so a long swipe stops at either end instead of
        // overshooting.
        if (seekProgress > duration) {
            seekProgress = duration;
        }

        if (seekProgress < 0) {
            seekProgress = 0;
        }

        // Later updates of the same gesture accumulate while the dialog stays showing.
        showProgressDialog(isMoveLeft, seekProgress, duration);
    }

    private void scrollVolume(int delta) {
        if (delta != 0 && gestureCallback != null) {
            // Sends the pixel distance, whether the finger moved up (negative delta) and the
            // volume dialog's current bar value; a zero delta sends nothing.
            gestureCallback.onPlayerSeek(this, Math.abs(delta), delta < 0, getVolumeViewPos());
        }
    }

    /**
     * Returns 0 when no volume dialog exists yet.
     */
    private int getVolumeViewPos() {
        if (volumeDialog != null) {
            return volumeDialog.getProgress();
        }
        return 0;
    }

    @Override
    public void onEngineUpdate(TTVideoEngine engine, float speed, boolean isIncrease, int initPos) {

        // Without a context or an engine, the volume is left unchanged.
        if (null == getContext() || engine == null) {
            return;
        }
        final float maxVolume = engine.getMaxVolume();

        if (maxVolume <= 0) {
            return;
        }
        // An initPos of 0 or less is replaced by the engine's current volume as a percentage:
        // volume 6 of a maximum of 15 gives 6 * 100 / 15 = 40.
        if (initPos <= 0) {
            initPos = (int)((int) engine.getVolume() * 100 / maxVolume);
        }
        // volume as a percentage of maxVolume
        int engineVolume = 0;
        // Speed maps to percentage points at one point per 3 units: from 40, speed 30 raises the
        // volume to 50, or lowers it to 30 when isIncrease is false.
        float diffVol = speed / 3.0f;

        if (isIncrease) {
            engineVolume = (int)(initPos + diffVol);
        } else {
            engineVolume = (int)(initPos - diffVol);
        }
        if (engineVolume > 100) engineVolume = 100;
        if (engineVolume < 0) engineVolume = 0;

        // The percentage is scaled back to the engine's range and truncated: 50% of 15 gives 7,
        // set on both channels.
        int targetVolume = (int)(engineVolume * maxVolume / 100);
        engine.setVolume(targetVolume, targetVolume);
        // The dialog receives the same percentage, already within 0..100, for its progress bar,
        // text and icon.
        showVolumeDialog(engineVolume);
    }

    private void scrollBrightness(int delta) {

        // Unlike the seek and volume paths, a zero delta is still forwarded.
        if (gestureCallback == null) return;

        gestureCallback.onPlayerBuffer(this, Math.abs(delta),
                delta < 0, getBrightnessViewPos());
    }

    /**
     * Returns -1 when no brightness dialog exists yet; the value goes to the controller with the
     * gesture.
     */
    private int getBrightnessViewPos() {
        if (brightnessDialog != null) {
            return brightnessDialog.getProgress();
        }
        return -1;
    }

    @Override
    public void onProgressUpdate(float speed, boolean isIncrease, int initBrightness) {

        // Brightness is a window attribute, so an Activity reached through this view is required.
        Activity activity = DisplayUtils.getActivity(this);
        if (activity == null) {
            LogUtils.log("FullScreenVideoContaine", "Could not get an instance of Activity.");
            return;
        }

        // With initBrightness of 0 or less, the window's screenBrightness is read and scaled to
        // 0..100; a negative result, such as from the -1 value that means no override is set,
        // becomes 50.
        if (initBrightness <= 0) {
            try {
                float curBrightness = activity.getWindow().getAttributes().screenBrightness;
                initBrightness = (int)(curBrightness * 100);
                if (initBrightness < 0) {
                    initBrightness = 50;
                }
            } catch (Exception e) {
                initBrightness = 0;
            }
        }

        int newBrightness = 0;
        // As with volume, 3 speed units make one percentage point: from 50, speed 30 up gives 60,
        // applied as 0.6f.
        float diffProgress = speed / 3.0f;

        if (isIncrease) {
            newBrightness = (int) (initBrightness + diffProgress);
        } else {
            newBrightness = (int) (initBrightness - diffProgress);
        }

        if (newBrightness <= 0) {
            newBrightness = 0;
        } else if (newBrightness >= 100) {
            newBrightness = 100;
        }

        // Errors while writing the window attributes are ignored, and the dialog still shows the
        // computed value.
        try {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.screenBrightness = (1.0f * newBrightness / 100);
            activity.getWindow().setAttributes(params);
        } catch (Exception e) {
        }

        showBrightnessDialog(getContext(), newBrightness);
    }

    // A gesture that starts within 5% of any edge is ignored.
    private boolean isEdgeTouch(MotionEvent event) {
        // Only a down can count as an edge touch; on a 1920-pixel-wide view, x at or below 96 or
        // at or above 1824 qualifies.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            final int width = getWidth();
            final int height = getHeight();
            final float x = event.getX();
            final float y = event.getY();

            return x <= 0.05f * width ||
                    x >= 0.95f * width ||
                    y <= 0.05f * height ||
                    y >= 0.95f * height;
        }

        return false;
    }

    /**
     * When the tracked pointer lifts, tracking moves to the other pointer (index 1 if index 0
     * left, otherwise 0) and the reference point moves to it, so the next delta does not jump.
     */
    private void handlePointerUp(final MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            downX = (int) ev.getX(newPointerIndex);
            downY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Closes any of the three dialogs that is open; dialogs never created are skipped.
     */
    private void dismissDialogs() {
        dismissDialog(progressDialog);
        dismissDialog(brightnessDialog);
        dismissDialog(volumeDialog);
    }

    /**
     * Returns true only if this call made the dialog appear; updates to an already visible dialog
     * return false.
     */
    public boolean showProgressDialog(final boolean isForward, final long curPos,
                                      final long duration) {

        if (duration <= 0) {
            return false;
        }

        // A dialog is created on first use, or when needNewProgressDialog is set, and reused
        // otherwise.
        if (progressDialog == null || needNewProgressDialog) {
            needNewProgressDialog = false;
            progressDialog = new ProgressDialog(getContext(),
                    R.style.BottomDialogStyle);
        }

        if (progressDialog != null) {
            // The bar shows a percentage of the duration: 32000 of 60000 ms gives 53.
            progressDialog.setProgress((int) (100 * curPos / duration));
            progressDialog.setTitle(TimeFormatUtils.format(curPos));
            progressDialog.setTime(" / " + TimeFormatUtils.format(duration));
            progressDialog.setIconState(isForward);

        }

        return showDialog(progressDialog);
    }

    /**
     * A null context returns false before any dialog is created.
     */
    public boolean showBrightnessDialog(Context ctx, int brightness) {

        if (ctx == null) {
            return false;
        }

        // The dialog is created on first use, or when needNewBrightnessDialog is set, and reused
        // otherwise.
        if (brightnessDialog == null || needNewBrightnessDialog) {
            needNewBrightnessDialog = false;
            brightnessDialog = new BrightnessDialog(ctx, R.style.BottomDialogStyle);
        }

        if (brightnessDialog != null) {
            brightnessDialog.setProgress(brightness);
            brightnessDialog.setText(brightness + "%");
        }

        return showDialog(brightnessDialog);
    }

    /**
     * Uses getContext(), so unlike showBrightnessDialog it has no null-context check.
     */
    public boolean showVolumeDialog(int volume) {

        if (volumeDialog == null || needNewVolumeDialog) {
            needNewVolumeDialog = false;
            volumeDialog = new VolumeDialog(getContext(), R.style.BottomDialogStyle);
        }

        if (volumeDialog != null) {
            volumeDialog.setProgress(volume);
            // The bar gets the raw value, while the text and icon use it clamped to 0..100.
            if (volume > 100) volume = 100;
            if (volume < 0) volume = 0;
            volumeDialog.setText(volume + "%");
            volumeDialog.setIcon(volume);
        }

        return showDialog(volumeDialog);
    }

    /**
     * Returns true only when the dialog was hidden and show succeeded; a null dialog, one already
     * showing or a failing show all return false.
     */
    private static boolean showDialog(Dialog dialog) {
        if (dialog == null) {
            return false;
        }

        try {
            if (!dialog.isShowing()) {
                dialog.show();
                return true;
            }
        } catch (Throwable e) {
            return false;
        }

        return false;
    }

    /**
     * Dismisses only a dialog that is showing; null is ignored.
     */
    private static void dismissDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Dialog for doing brightness adjustment.
     */
    private static class BrightnessDialog extends BaseDialog {
        /**
         * Set by createContentView while the base constructor runs, so they are ready before any
         * setter is called.
         */
        private ProgressBar progressBar;
        private TextView textView;

        public BrightnessDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public View createContentView(Context ctx) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.fullscreen_brightness, null);
            progressBar = view.findViewById(R.id.pb_brightness);
            textView = view.findViewById(R.id.tv_brightness);
            return view;
        }

        public void setProgress(final int progress) {
            progressBar.setProgress(progress);
        }

        public int getProgress() {
            return progressBar.getProgress();
        }

        public void setText(final String text) {
            textView.setText(text);
        }
    }

    private static class VolumeDialog extends  BaseDialog {
        private ProgressBar progressBar;
        private TextView textView;
        private ImageView iconView;

        public VolumeDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public View createContentView(Context ctx) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.fullscreen_volume, null);
            progressBar = view.findViewById(R.id.pb_video_volume);
            textView = view.findViewById(R.id.tv_volume);
            iconView = view.findViewById(R.id.iv_volume);
            return view;
        }

        public void setProgress(final int progress) {
            progressBar.setProgress(progress);
        }

        public int getProgress() {
            return progressBar.getProgress();
        }

        public void setText(final String text) {
            textView.setText(text);
        }

        /**
         * Any value above 0 shows the normal icon; 0 or less shows the mute icon.
         */
        public void setIcon(int progress) {
            if (progress > 0) {
                iconView.setBackgroundResource(R.drawable.ic_volume_normal);
            } else {
                iconView.setBackgroundResource(R.drawable.ic_volume_mute);
            }
        }
    }

    /**
     * Progress Dialog for seek.
     */
    private static class ProgressDialog extends BaseDialog  {
        private ProgressBar progressBar;
        private TextView titleView;
        private TextView timeView;
        private ImageView iconView;

        public ProgressDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public View createContentView(Context ctx) {

            View view = LayoutInflater.from(ctx).inflate(R.layout.fullscreen_progress, null);
            progressBar = view.findViewById(R.id.pb_progress);
            titleView = view.findViewById(R.id.tv_title);
            timeView = view.findViewById(R.id.tv_time);
            iconView = view.findViewById(R.id.iv_seek);

            return view;
        }

        public void setProgress(final int progress) {
            progressBar.setProgress(progress);
        }

        public void setTitle(final String title) {
            titleView.setText(title);
        }

        public void setTime(final String time) {
            timeView.setText(time);
        }

        /**
         * True selects the forward icon, false the backward icon.
         */
        public void setIconState(boolean isForward) {
            if (isForward) {
                iconView.setBackgroundResource(R.drawable.ic_forward);
            } else {
                iconView.setBackgroundResource(R.drawable.ic_backward);
            }
        }
    }

    /**
     * Abstract class for custom dialog.
     */
    private static abstract class BaseDialog extends Dialog {
        /**
         * Dialog showing a layout from createContentView. The subclass view fields are assigned
         * inside createContentView during this constructor, before subclass field initializers
         * run. They keep those values only because the fields are declared without initializers;
         * an explicit "= null" would clear them after construction.
         */
        public BaseDialog(Context context, int themeResId) {
            super(context, themeResId);
            setupWindow(context);
        }

        /**
         * The three flags keep the dialog from taking focus or touches, so gestures keep reaching
         * the video underneath while it is shown, centered and sized to its content.
         */
        public void setupWindow(final Context context) {
            setContentView(createContentView(context));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;

            getWindow().setAttributes(layoutParams);
        }

        /**
         * Called once from the base constructor; an implementation must inflate its view and store
         * any child views it needs.
         */
        public abstract View createContentView(Context context);
    }
}
