/*
 * Draws playback controls over the video surface from VideoTextureView and turns clicks, taps and
 * drags into calls on the VideoViewCallback (callback) and the ActionCallback. initViews builds a
 * bottom bar with a seek bar and time labels, a dim mask, centred play and replay buttons and a
 * small top-right button. It then attaches a VideoGestureController that reports back through the
 * GestureHost methods. A DelayedMessageHandler delivers message 51 to hide the bar some time after
 * it shows. playMode 2 and isVerticalVideo change how taps and full screen are handled. Each
 * method first lets PatchProxy take the call and returns early when isSupported.
 */
package com.ss.android.videoweb.sdk.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.utils.DelayedMessageHandler;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.utils.TimeFormatUtils;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;

public class ControllerView extends VideoTextureView implements DelayedMessageHandler.MessageListener, VideoGestureController.GestureHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Total length, set by the first setSize call while it is still 0, and used to turn the seek
     * bar percent into a position.
     */
    public int duration;
    public TextView currentTimeView;
    /**
     * Position picked by dragging the seek bar; it is sent to callback.onProgress only when the
     * drag ends.
     */
    public int seekPosition;
    public ImageView replayButton;
    /**
     * Set by enterFullScreen and cleared by exitFullScreen; the toggle click and isPlayingState
     * read it to decide which way to switch.
     */
    public boolean isFullScreen;
    public View maskView;
    public ImageView playButton;
    public ActionCallback actionCallback;
    /**
     * bottom bar
     */
    private LinearLayout bottomBar;
    private TextView durationView;
    private ViewGroup fullScreenContainer;
    private SeekBar seekBar;
    private ImageView fullScreenToggle;
    /**
     * Created at the end of initViews; setModel and setVideoViewCallback dereference it without a
     * null check, so both need initViews to have run.
     */
    private VideoGestureController orientationHelper;
    private ImageView fullScreenIcon;
    /**
     * Set by setModel; for vertical video with an ActionCallback, full-screen switches go to the
     * callback instead of resizing this view.
     */
    private boolean isVerticalVideo;
    /**
     * Delivers the delayed message 51 posted by scheduleHide back to handleMessage.
     */
    private final DelayedMessageHandler uiHandler = new DelayedMessageHandler(this);

    public ControllerView(Context context) {
        super(context);
    }

    /**
     * Passes the given bottom edge to the gesture controller as its minimum top margin; ignored
     * before initViews.
     */
    public void setTopBarBottom(int bottom) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(bottom)}, this, changeQuickRedirect, false, 75091).isSupported) {
            return;
        }
        if (orientationHelper != null) {
            orientationHelper.setMinTopMargin(bottom);
        }
    }

    /**
     * Records whether the video is vertical and switches the gesture controller's frame layout
     * mode to match.
     */
    public void setModel(VideoWebModel videoWebModel) {
        if (PatchProxy.proxy(new Object[]{videoWebModel}, this, changeQuickRedirect, false, 75092).isSupported) {
            return;
        }
        isVerticalVideo = !videoWebModel.isHorizonVideo();
        orientationHelper.setFrameLayoutMode(isVerticalVideo);
    }

    @Override // com.ss.android.videoweb.sdk.player.VideoTextureView
    public void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 75102).isSupported) {
            return;
        }
        super.initViews(context);
        // 底部工具条
        bottomBar = (LinearLayout) LayoutInflater.from(context).inflate(2131494089, null);
        seekBar = bottomBar.findViewById(2131299319);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PatchProxy.proxy(new Object[]{seekBar, Integer.valueOf(progress), Byte.valueOf(fromUser ? (byte) 1 : 0)}, this, quickRedirect, false, 75084).isSupported) {
                    return;
                }
                // progress is read as a percent of duration: progress 25 with duration 200000
                // gives 0.25 * 200000 = 50000. The time label follows the thumb while dragging,
                // but no seek is issued yet.
                seekPosition = (int) ((((double) progress) * 1.0d / 100.0d) * ((double) duration));
                currentTimeView.setText(TimeFormatUtils.formatTime(seekPosition));
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, quickRedirect, false, 75083).isSupported) {
                    return;
                }
                // The seek happens only on release, so one drag sends a single onProgress with the
                // final seekPosition.
                callback.onProgress(seekPosition);
            }
        });
        currentTimeView = bottomBar.findViewById(2131299321);
        durationView = bottomBar.findViewById(2131299322);
        fullScreenToggle = bottomBar.findViewById(2131299317);
        fullScreenToggle.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 75085).isSupported) {
                    return;
                }
                if (isFullScreen) {
                    exitFullScreen();
                } else {
                    enterFullScreen();
                }
            }
        });
        // -1 is MATCH_PARENT, so the bar spans the full width at 40dp tall, pinned to the bottom,
        // and starts hidden until stop or a tap shows it.
        RelativeLayout.LayoutParams bottomBarLayoutParams = new RelativeLayout.LayoutParams(-1, (int) DisplayUtils.dip2Px(context, 40.0f));
        bottomBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bottomBar.setVisibility(View.INVISIBLE);
        // 加载底部工具栏
        addView(bottomBar, bottomBarLayoutParams);
        // 初始化幕布覆盖的画面
        maskView = new View(context);
        maskView.setBackgroundColor(Color.parseColor("#77000000"));
        RelativeLayout.LayoutParams maskViewLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(maskView, maskViewLayoutParams);
        maskView.setVisibility(View.GONE);
        // 加载播放按钮
        RelativeLayout.LayoutParams playLayoutParam =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        playLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        playButton = new ImageView(context);
        playButton.setImageResource(2131233037);
        playButton.setVisibility(View.INVISIBLE);
        playButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 75086).isSupported) {
                    return;
                }
                // callback.onStart() is called in both branches; the branch only picks the icon,
                // and in playMode 2 it also shows the button with the mask while playing or hides
                // both when not.
                if (callback != null) {
                    if (callback.isPlayingNow()) {
                        playButton.setImageResource(2131233040);
                        playButton.setVisibility(View.VISIBLE);
                        if (playMode == 2) {
                            maskView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        playButton.setImageResource(2131233037);
                        if (playMode == 2) {
                            playButton.setVisibility(View.INVISIBLE);
                            maskView.setVisibility(View.GONE);
                        }
                    }
                    callback.onStart();
                }
            }
        });
        addView(playButton, playLayoutParam);
        // 初始化播放完成之后的重播按钮
        RelativeLayout.LayoutParams replayLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        replayLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        replayButton = new ImageView(context);
        replayButton.setVisibility(View.INVISIBLE);
        replayButton.setImageResource(2131233045);
        replayButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 75087).isSupported) {
                    return;
                }
                // Calls onCompletion2, clears the end-of-play overlay that release shows, then
                // start(), which hides the controls again.
                if (callback != null) {
                    callback.onCompletion2();
                    replayButton.setVisibility(View.INVISIBLE);
                    maskView.setVisibility(View.GONE);
                    start();
                }
            }
        });
        addView(replayButton, replayLayoutParams);
        // A 20dp square at the top right with 4dp margins holds a centred icon; setPlayMode shows
        // it only in playMode 2.
        fullScreenIcon = new ImageView(context);
        // 图标布局
        RelativeLayout.LayoutParams fullScreenIconLp =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fullScreenIconLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        fullScreenIcon.setImageResource(2131233048);
        // 图标容器的布局
        fullScreenContainer = new RelativeLayout(context);
        fullScreenContainer.setBackgroundResource(2131233055);
        RelativeLayout.LayoutParams fullScreenContainerLp =
                new RelativeLayout.LayoutParams((int) DisplayUtils.dip2Px(context, 20.0f), (int) DisplayUtils.dip2Px(context, 20.0f));
        fullScreenContainerLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        fullScreenContainerLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fullScreenContainerLp.rightMargin = (int) DisplayUtils.dip2Px(context, 4.0f);
        fullScreenContainerLp.topMargin = (int) DisplayUtils.dip2Px(context, 4.0f);
        addView(fullScreenContainer, fullScreenContainerLp);
        fullScreenContainer.addView(fullScreenIcon, fullScreenIconLp);
        fullScreenContainer.setVisibility(View.INVISIBLE);
        fullScreenContainer.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 75088).isSupported) {
                    return;
                }
                // Reports a back tap, then also calls onError2 when playback is running.
                if (actionCallback != null) {
                    actionCallback.onBackClick();
                }
                if (callback != null && callback.isPlayingNow()) {
                    callback.onError2();
                }
            }
        });
        // Created last, once every view it may touch exists; this view is passed both as its
        // GestureHost and as the view it attaches to.
        orientationHelper = new VideoGestureController(this, context);
        orientationHelper.attachView(this);
    }

    public void setActionCallback(ActionCallback actionCallback2) {
        actionCallback = actionCallback2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 75101).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Message 51 comes from scheduleHide; it hides the bottom bar and play button only if playback
     * is still running, so a pause before the delay leaves them shown.
     */
    @Override // com.ss.android.videoweb.sdk.utils.DelayedMessageHandler.MessageListener
    public void handleMessage(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 75115).isSupported) {
            return;
        }
        if (message.what == 51 && callback != null && callback.isPlayingNow()) {
            setControlsVisible(true);
        }
    }

    /**
     * playMode 2 makes the gesture controller draggable and shows the top-right button; any other
     * mode disables dragging and hides it. fullScreenContainer is used directly, so initViews must
     * have run.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoTextureView
    public void setPlayMode(int mode) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(mode)}, this, changeQuickRedirect, false, 75096).isSupported) {
            return;
        }
        super.setPlayMode(mode);
        VideoGestureController videoGestureController = orientationHelper;
        if (videoGestureController != null) {
            videoGestureController.setDraggable(mode == 2);
        }
        fullScreenContainer.setVisibility(mode != 2 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * After the superclass starts playback, hides the bottom bar and the play button.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoTextureView, com.ss.android.videoweb.sdk.player.VideoView
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75089).isSupported) {
            return;
        }
        super.start();
        setControlsVisible(true);
    }

    /**
     * Hands the same callback to the gesture controller as its swipe listener, so initViews must
     * have run first.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoTextureView, com.ss.android.videoweb.sdk.player.VideoView
    public void setVideoViewCallback(VideoViewCallback videoViewCallback) {
        if (PatchProxy.proxy(new Object[]{videoViewCallback}, this, changeQuickRedirect, false, 75116).isSupported) {
            return;
        }
        super.setVideoViewCallback(videoViewCallback);
        orientationHelper.setSwipeListener(videoViewCallback);
    }

    /**
     * In playMode 2 nothing more happens; otherwise the bottom bar is shown and a hide is
     * scheduled.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoTextureView, com.ss.android.videoweb.sdk.player.VideoView
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75114).isSupported) {
            return;
        }
        super.stop();
        if (playMode == 2) {
            return;
        }
        bottomBar.setVisibility(View.VISIBLE);
        scheduleHide();
    }

    /**
     * Removing any pending 51 first keeps a single pending hide, so each call restarts the 3000
     * delay instead of stacking hides. Does nothing in playMode 2.
     */
    private void scheduleHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75090).isSupported || playMode == 2) {
            return;
        }
        uiHandler.removeMessages(51);
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(51), 3000);
    }

    /**
     * The seek bar shows current as a percent of total: current 30 of total 120 gives 0.25 * 100 =
     * 25. duration and its label are set only while duration is 0, so a later, different total is
     * ignored.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoTextureView, com.ss.android.videoweb.sdk.player.VideoView
    public void setSize(int current, int total) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(current), Integer.valueOf(total)}, this, changeQuickRedirect, false, 75106).isSupported) {
            return;
        }
        seekBar.setProgress((int) (((((double) current) * 1.0d) / ((double) total)) * 100.0d));
        currentTimeView.setText(TimeFormatUtils.formatTime(current));
        if (duration == 0) {
            duration = total;
            durationView.setText(TimeFormatUtils.formatTime(total));
        }
    }

    /**
     * Always hides the bottom bar; the play button is hidden only when hidePlayButton is true. The
     * null checks let it run before initViews has built the views.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoTextureView
    public void setControlsVisible(boolean hidePlayButton) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hidePlayButton ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 75112).isSupported) {
            return;
        }
        LinearLayout linearLayout = bottomBar;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.INVISIBLE);
        }
        ImageView imageView = playButton;
        if (imageView != null && hidePlayButton) {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Puts the view into its end-of-play state: controls hidden, replay button and mask shown,
     * play button hidden. The replay null check stands in for all views built in initViews.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoTextureView, com.ss.android.videoweb.sdk.player.VideoView
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75098).isSupported) {
            return;
        }
        setControlsVisible(true);
        if (replayButton != null) {
            replayButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.INVISIBLE);
            maskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false when not in full screen; otherwise leaves full screen and returns true,
     * telling the caller whether this call consumed the exit.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoTextureView, com.ss.android.videoweb.sdk.player.VideoView
    public boolean isPlayingState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75103);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!isFullScreen) {
            return false;
        } else {
            exitFullScreen();
            return true;
        }
    }

    public boolean getIsFullScreenMode() {
        return isFullScreen;
    }

    /**
     * An invalid tap only hides the bottom bar. A valid tap while callback reports paused does
     * nothing. In playMode 2 it toggles playback like the play button, calling onError2 when
     * playing and onStart otherwise. In other modes it toggles the bottom bar and play button
     * together, scheduling a hide when showing them and cancelling the pending hide when hiding
     * them.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoGestureController.GestureHost
    public void onSingleTap(View view, boolean isValidTap) {
        if (PatchProxy.proxy(new Object[]{view, Byte.valueOf(isValidTap ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 75094).isSupported) {
            return;
        }
        if (!isValidTap) {
            setControlsVisible(false);
        } else if (callback == null || !callback.isPausedNow()) {
            if (playMode == 2) {
                if (callback != null) {
                    if (callback.isPlayingNow()) {
                        playButton.setVisibility(View.VISIBLE);
                        playButton.setImageResource(2131233040);
                        if (playMode == 2) {
                            maskView.setVisibility(View.VISIBLE);
                        }
                        callback.onError2();
                    } else {
                        playButton.setImageResource(2131233037);
                        callback.onStart();
                        maskView.setVisibility(View.GONE);
                        playButton.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (bottomBar.getVisibility() == 0) {
                bottomBar.setVisibility(View.INVISIBLE);
                playButton.setVisibility(View.INVISIBLE);
                uiHandler.removeMessages(51);
            } else {
                bottomBar.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                scheduleHide();
            }
        }
    }

    /**
     * Hides the bottom bar once a drag gesture moves, leaving the play button as it is.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoGestureController.GestureHost
    public void onGestureMove() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75108).isSupported) {
            return;
        }
        if (bottomBar.getVisibility() == 0) {
            setControlsVisible(false);
        }
    }

    /**
     * Only user seeks dismiss the seek dialog and are forwarded to callback.onProgress; other
     * seeks are ignored.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoGestureController.GestureHost
    public void onSeekEnd(int sec, boolean fromUser) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(sec), Byte.valueOf(fromUser ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 75118).isSupported) {
            return;
        }
        if (fromUser) {
            orientationHelper.dismissSeekDialog();
            if (callback != null) {
                callback.onProgress(sec);
            }
        }
    }

    /**
     * Forwards the gesture controller's window move to the ActionCallback unchanged.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoGestureController.GestureHost
    public void onWindowMoved(int yDiff, int absoluteTop) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(yDiff), Integer.valueOf(absoluteTop)}, this, changeQuickRedirect, false, 75109).isSupported) {
            return;
        }
        if (actionCallback != null) {
            actionCallback.onSizeChanged(yDiff, absoluteTop);
        }
    }

    /**
     * True while the replay button is showing outside playMode 2, which is from release until the
     * replay click.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoGestureController.GestureHost
    public boolean isInteractionBlocked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75117);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return replayButton.getVisibility() == 0 && playMode != 2;
    }

    /**
     * Calls callback.onStart and shows the icon the play-button handler uses when playback was not
     * running; does nothing without a callback.
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75111).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onStart();
            playButton.setImageResource(2131233037);
        }
    }

    /**
     * Reports the callback's state, or false when no callback is set.
     */
    public boolean isPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75110);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (callback != null) {
            return callback.isPlayingNow();
        }
        return false;
    }

    /**
     * Calls callback.onError2 and shows the icon the play-button handler uses while playing; does
     * nothing without a callback.
     */
    public void play() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75093).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onError2();
            playButton.setImageResource(2131233040);
        }
    }

    public boolean isPaused() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75104);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (callback != null) {
            return callback.isPausedNow();
        } else {
            return false;
        }
    }

    /**
     * Shrinks the play button to a 32dp square and shows the mask when not playing; callback is
     * dereferenced directly, so it must already be set.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoTextureView
    public void setCompactMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75107).isSupported) {
            return;
        }
        super.setCompactMode();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
        layoutParams.width = (int) DisplayUtils.dip2Px(getContext(), 32.0f);
        layoutParams.height = (int) DisplayUtils.dip2Px(getContext(), 32.0f);
        playButton.setLayoutParams(layoutParams);
        if (!callback.isPlayingNow()) {
            maskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the play button to its natural size, hides the mask and schedules a hide of the
     * controls, which scheduleHide skips in playMode 2.
     */
    @Override // com.ss.android.videoweb.sdk.player.VideoTextureView
    public void setFullMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75105).isSupported) {
            return;
        }
        super.setFullMode();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        playButton.setLayoutParams(layoutParams);
        maskView.setVisibility(View.GONE);
        scheduleHide();
    }

    /**
     * Vertical video with an ActionCallback hands the exit to onFullScreenChanged(false) and
     * returns without touching layout or the Activity. Otherwise the height goes back to
     * videoHeight at full width, and the orientation request and window flag set by
     * enterFullScreen are undone.
     */
    public void exitFullScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75113).isSupported) {
            return;
        }
        isFullScreen = false;
        orientationHelper.setGestureEnabled(false);
        fullScreenToggle.setImageDrawable(getContext().getResources().getDrawable(2131233034));
        // Looked up before the branch, though it is only used when the layout is restored here.
        Activity activity = getActivity();
        if (isVerticalVideo) {
            ActionCallback actionCallback2 = actionCallback;
            if (actionCallback2 != null) {
                actionCallback2.onFullScreenChanged(false);
                return;
            }
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = videoHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(layoutParams);
        }
        activity.setRequestedOrientation(1);
        activity.getWindow().clearFlags(1024);
    }

    private void enterFullScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75097).isSupported) {
            return;
        }
        isFullScreen = true;
        orientationHelper.setGestureEnabled(true);
        fullScreenToggle.setImageDrawable(getContext().getResources().getDrawable(2131233035));
        Activity activity = getActivity();
        // Vertical video with an action callback hands over to actionCallback; otherwise this
        // view fills its parent.
        if (!isVerticalVideo || actionCallback == null) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(layoutParams);
            }
            // Only horizontal video also changes the Activity orientation and window flags;
            // vertical video without an ActionCallback just fills the parent.
            if (!isVerticalVideo) {
                activity.setRequestedOrientation(0);
                activity.getWindow().setFlags(1024, 1024);
                return;
            }
            return;
        }
        actionCallback.onFullScreenChanged(true);
    }

    /**
     * Passes the height on as the gesture controller's custom height; ignored before initViews.
     */
    public void setPhoneRealHeight(int height) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(height)}, this, changeQuickRedirect, false, 75099).isSupported) {
            return;
        }
        if (orientationHelper != null) {
            orientationHelper.setCustomHeight(height);
        }
    }

    /**
     * Walks the ContextWrapper chain from getContext() until it finds an Activity, reaches a
     * context that is not a wrapper, or gets a null base context. It returns null when none is an
     * Activity. Example: a wrapper around an Activity yields the Activity on the second pass.
     */
    private Activity getActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75095);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        Context context = getContext();
        Activity activity = null;
        do {
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                // no further base context to unwrap
                break;
            }
            if (context == null) {
                break;
            }
        } while (activity == null);
        return activity;
    }
}
