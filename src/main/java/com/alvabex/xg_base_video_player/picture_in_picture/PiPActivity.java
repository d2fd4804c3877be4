/*
 * Runs the picture-in-picture player window. onCreate reads the PiPItem and play source from the
 * launching intent and hands them to MovieView. onPostCreate then enters PiP mode with the item's
 * width:height aspect ratio. The movie listener swaps the play/pause window button, mirrors the
 * paused state into the static PiPChannelHandler.manager, and while playing runs a timer that
 * reports the position every 500 ms. On entering PiP mode, a receiver maps "media_control"
 * broadcasts from the window buttons to play, pause, rewind and forward. On leaving, that receiver
 * is removed and the manager is told whether to bring the app task back to the front, based on the
 * stopped flag that the onStop path sets.
 */
package com.alvabex.xg_base_video_player.picture_in_picture;

import android.app.ActionBar;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterLancet;
import com.alvabex.xg_base_video_player.R;
import com.alvabex.xg_base_video_player.picture_in_picture.widget.MovieView;
import com.alvabex.xg_base_video_player.source.IPlaySource;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.Skip;
import me.ele.lancet.base.annotations.TargetClass;

public class PiPActivity extends Activity {
    public MovieView movieView;
    public ProgressBar progressBar;
    /**
     * Replaced on each start and cancelled on stop and on destroy. Each replacement cancels the
     * old timer first, so at most one position poller runs.
     */
    public Timer positionTimer;
    /**
     * Loaded from string resources in onCreate. Each label is used as both the title and the
     * content description of the toggle action.
     */
    public String playLabel;
    public String pauseLabel;
    /**
     * Shared by updatePictureInPictureActions and enterPipMode, so the actions set by one and the
     * aspect ratio set by the other both persist in every later build.
     */
    private final PictureInPictureParams.Builder pipParamsBuilder = new PictureInPictureParams.Builder();
    /**
     * Registered on movieView in onCreate. It drives the window buttons, the manager's paused flag
     * and position polling.
     */
    private final MovieView.MovieListener movieListener = new MovieView.MovieListener() {
        @Override
        public void onMovieStarted() {
            // Playing, so the toggle shows pause and sends control_type 2 with request code 2. The
            // distinct request codes keep the play and pause PendingIntents from being treated as
            // the same one.
            updatePictureInPictureActions(PiPConfig.INSTANCE.pauseIcon, pauseLabel, 2, 2);
            if (PiPChannelHandler.manager != null) {
                PiPChannelHandler.manager.setPaused(false);
            }
            // Cancels any earlier poller before starting a new one, so repeated starts do not
            // stack timers.
            if (positionTimer != null) {
                positionTimer.cancel();
            }
            positionTimer = new Timer();
            // Fires at once, then every 500 ms, on the timer's own background thread.
            positionTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (PiPChannelHandler.manager != null) {
                        long position = movieView.getCurrentPosition();
                        PiPChannelHandler.manager.setPosition(position);
                        // Duration and position are cast to int for the bar; the two-argument
                        // setProgress animates the move.
                        progressBar.setMax((int) movieView.getDuration());
                        progressBar.setProgress((int) position, true);
                    }
                }
            }, 0, 500);
        }

        @Override
        public void onMovieStopped() {
            // Stopped, so the toggle shows play (control_type 1, request code 1) and polling ends,
            // leaving the last reported position in the manager.
            updatePictureInPictureActions(PiPConfig.INSTANCE.playIcon, playLabel, 1, 1);
            if (PiPChannelHandler.manager != null) {
                PiPChannelHandler.manager.setPaused(true);
            }
            if (positionTimer != null) {
                positionTimer.cancel();
            }
        }
    };
    /**
     * Non-null only while in PiP mode. It is created on entry and unregistered and cleared on
     * exit.
     */
    private BroadcastReceiver receiver;
    /**
     * Width over height from the PiPItem; the channel handler's defaults give 16/9.
     */
    private Rational aspectRatio;
    /**
     * Set by pauseAndStop and cleared by onStart. When PiP mode ends while it is true, the manager
     * is told not to bring the task forward.
     */
    private boolean stopped = false;

    // Registers the receiver, falling back to the crash optimizer if registration throws
    @Proxy("registerReceiver")
    @Skip("com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer")
    @TargetClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    public static Intent registerReceiverSafely(PiPActivity activity, BroadcastReceiver receiver, IntentFilter filter) {
        // If the patch proxy reports that it handles this call, its result is returned and normal
        // registration is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{receiver, filter}, activity,
                ReceiverRegisterLancet.changeQuickRedirect, false, 27683);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        try {
            return activity.registerReceiver(receiver, filter);
        } catch (Exception e) {
            // With the optimizer's fallback off, the original exception propagates to the caller.
            if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                throw e;
            }
            return ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
        }
    }

    // Stops the activity, then dispatches a pending pre-draw pass on the decor view
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void dispatchPreDrawOnStop(PiPActivity activity) {
        // Same patch-proxy check: when it is supported, none of the stop handling below runs.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // Pauses playback, sets stopped and reaches Activity.onStop, since the onStop override
        // itself only delegates here.
        activity.pauseAndStop();
        // The pre-draw dispatch runs only when the optimizer has a context and on Lollipop or
        // later. Any throwable from it is swallowed so stopping carries on.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Builds three window buttons in the order rewind, toggle, forward. The toggle is added first,
     * rewind is inserted at index 0 and forward is appended. id is the toggle's icon drawable,
     * controlType goes into the broadcast extra, and requestCode keeps that PendingIntent
     * distinct.
     */
    void updatePictureInPictureActions(int id, String label, int controlType, int requestCode) {
        List<RemoteAction> actions = new ArrayList<>();
        // FLAG_IMMUTABLE is applied only from Android M; before that the flags stay 0.
        int pendingIntentFlags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE;
        }

        {
            PendingIntent intent = PendingIntent.getBroadcast(
                    PiPActivity.this,
                    requestCode,
                    new Intent("media_control").putExtra("control_type", controlType),
                    pendingIntentFlags
            );
            Icon icon = Icon.createWithResource(PiPActivity.this, id);
            actions.add(new RemoteAction(icon, label, label, intent));
        }

        {
            // Fixed request codes 3 and 4 for rewind and forward stay apart from the toggle's 1
            // and 2.
            PendingIntent intent = PendingIntent.getBroadcast(
                    PiPActivity.this,
                    3,
                    new Intent("media_control").putExtra("control_type", 3),
                    pendingIntentFlags
            );
            Icon icon = Icon.createWithResource(PiPActivity.this, PiPConfig.INSTANCE.backwardIcon);
            // Inserting at index 0 puts rewind to the left of the toggle.
            actions.add(0, new RemoteAction(icon, "", "", intent));
        }

        {
            PendingIntent intent = PendingIntent.getBroadcast(
                    PiPActivity.this,
                    4,
                    new Intent("media_control").putExtra("control_type", 4),
                    pendingIntentFlags
            );
            Icon icon = Icon.createWithResource(PiPActivity.this, PiPConfig.INSTANCE.forwardIcon);
            actions.add(new RemoteAction(icon, "", "", intent));
        }

        // Applied to the current window at once through setPictureInPictureParams, not only on the
        // next PiP entry.
        pipParamsBuilder.setActions(actions);
        setPictureInPictureParams(pipParamsBuilder.build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xg_base_video_player_pip_activity_player);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        playLabel = getString(R.string.play);
        pauseLabel = getString(R.string.pause);
        movieView = findViewById(R.id.movie_view);
        movieView.setMovieListener(movieListener);
        progressBar = findViewById(R.id.progress);
        // The progress drawable and the bar height both come from the shared PiPConfig.
        progressBar.setProgressDrawable(getResources().getDrawable(PiPConfig.INSTANCE.progressDrawable));
        {
            ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
            // Height in dp is converted to pixels; for example, 2 dp at density 3.0 becomes 6 px.
            layoutParams.height = PiPConfig.dpToPx(this, PiPConfig.INSTANCE.progressHeightDp);
            progressBar.setLayoutParams(layoutParams);
        }

        Intent intent = getIntent();
        // Both extras are put under these keys by PiPManager.startPip when it launches this
        // activity.
        PiPItem piPItem = (PiPItem) intent.getSerializableExtra("item");
        IPlaySource playSource = intent.getParcelableExtra("playSource");
        long positionInMS = piPItem.positionInMS;
        int width = piPItem.width;
        int height = piPItem.height;
        aspectRatio = new Rational(width, height);
        // Playback starts from the position the Flutter player had reached.
        movieView.setPlaySource(playSource, positionInMS);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Enters PiP as soon as creation finishes, before super.onPostCreate, using the aspect
        // ratio set in onCreate.
        enterPipMode();
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // A fresh start clears stopped, so a later exit from PiP counts as expanding back to the
        // app.
        stopped = false;
        super.onStart();
    }

    /**
     * Pauses the movie and marks stopped, then calls Activity.onStop directly. onStop reaches this
     * only through dispatchPreDrawOnStop.
     */
    public void pauseAndStop() {
        movieView.pause();
        stopped = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The timer runs on its own thread and touches the views, so it is cancelled before the
        // activity goes away.
        if (positionTimer != null) {
            positionTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPip, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPip, newConfig);
        if (isInPip) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && "media_control".equals(intent.getAction())) {
                        // A missing control_type reads as 0 and, like any other unlisted value, is
                        // ignored.
                        switch (intent.getIntExtra("control_type", 0)) {
                            case 1: {
                                // play
                                movieView.play();
                                break;
                            }
                            case 2: {
                                // pause
                                movieView.pause();
                                break;
                            }
                            case 3: {
                                // backward
                                movieView.rewind(PiPConfig.INSTANCE.backwardStepMs);
                                break;
                            }
                            case 4: {
                                // forward
                                movieView.fastForward(PiPConfig.INSTANCE.forwardStepMs);
                                break;
                            }
                        }
                    }
                }
            };
            // Registered only while in PiP mode, so broadcasts from the window buttons reach this
            // activity.
            registerReceiverSafely(this, receiver, new IntentFilter("media_control"));
            if (PiPChannelHandler.manager != null) {
                // The manager records this activity, marks PiP as active and fires onPipStarted.
                PiPChannelHandler.manager.onActivityStopped(this);
            }
        } else {
            // Leaving PiP mode: the receiver is removed and cleared until the next entry.
            unregisterReceiver(receiver);
            receiver = null;
            if (PiPChannelHandler.manager != null) {
                // Passes true when the activity has not gone through onStop since its last
                // onStart. The manager then moves the app task to the front before finishing and
                // reports the exit as a switch to the foreground.
                PiPChannelHandler.manager.stopPip(!stopped);
            }
        }
    }

    void enterPipMode() {
        // Does nothing until onCreate has found the view.
        if (movieView == null) return;
        // Reuses the shared builder, so any window buttons already set stay in the params.
        PictureInPictureParams params = pipParamsBuilder.setAspectRatio(aspectRatio).build();
        enterPictureInPictureMode(params);
    }

    @Override
    protected void onStop() {
        // Stop handling is routed through the static hook, which pauses, sets stopped and calls
        // Activity.onStop via pauseAndStop.
        dispatchPreDrawOnStop(this);
    }
}
