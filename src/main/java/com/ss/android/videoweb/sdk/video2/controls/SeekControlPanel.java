/*
 * Main control bar for the player: it inflates the normal controller layout over ProgressPanel's
 * thin bar and switches between the two. showWidgets hides the thin bar and hideWidgets shows it,
 * so the thin bar stands in for the full controls while they are hidden, and onAutoHide hides them
 * and, in fullscreen mode, asks the fullscreen callback to leave fullscreen. Seek-bar drags become
 * seekTo calls on the host controller, using the duration recorded by the first onProgressUpdate,
 * and fullscreen-button clicks become requests on the callback.
 */
package com.ss.android.videoweb.sdk.video2.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.utils.LogUtils;
import com.ss.android.videoweb.sdk.utils.TimeFormatUtils;

import java.util.Set;

/**
 * The control ui pack for the player. For normal usage.
 */
public class SeekControlPanel extends ProgressPanel {
    public static ChangeQuickRedirect seekRedirect;
    private SeekBar seekBar;
    public TextView timeText;
    private TextView durationText;
    private ImageView fullscreenButton;
    /**
     * Bottom layer of the layout, added to the auto-hide widget set alongside the controls.
     */
    private View bottomBar;
    /**
     * Set from the first onProgressUpdate only; 0 before that, so drags then map to position 0.
     */
    public int duration;
    /**
     * Updated by every seek-bar progress change, by the user or not, and sent to the controller
     * when a drag stops.
     */
    public int targetPosition;

    public SeekControlPanel(Context context) {
        this(context, null);
    }

    public SeekControlPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekControlPanel(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    public void initView(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, seekRedirect, false, 75293);
        if (proxyResult.isSupported) {
            return;
        }
        // The superclass inflates the progress layout first; this layout comes after it in the
        // child order, so its views draw above the thin bar.
        super.initView(context);
        LayoutInflater.from(context).inflate(R.layout.sdk_layout_controller_normal, this, true);
        stateIcon = findViewById(R.id.quick_start_video_state);
        timeText = findViewById(R.id.current_time);
        seekBar = findViewById(R.id.seek_bar);
        durationText = findViewById(R.id.duration);
        fullscreenButton = findViewById(R.id.fullscreen);
        bottomBar = findViewById(R.id.bottom_layer);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 75289);
                if (proxyResult.isSupported) {
                    return;
                }
                // Reads progress as a percent: 40 with duration 200000 gives 80000. Multiplying by
                // 1.0 first keeps progress / 100 from being integer division.
                targetPosition = (int) ((progress * 1.0 / 100) * duration);
                timeText.setText(TimeFormatUtils.formatTime(targetPosition));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{seekBar}, this, patchRedirect, false, 75288);
                if (proxyResult.isSupported) {
                    return;
                }
                // Without a host controller a drag only moves the bar and the time text.
                if (videoController == null) {
                    return;
                }
                // note: the seek target position.
                videoController.seekTo(targetPosition);
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 75290);
                if (proxyResult.isSupported) {
                    return;
                }
                if (controlCallback == null) {
                    return;
                }
                // Leaves fullscreen from fullscreen mode and enters it from floating mode; any
                // other mode only logs.
                if (isFullscreenMode()) {
                    controlCallback.onFullscreenChanged(false);
                } else if (isFloatingMode()) {
                    controlCallback.onFullscreenChanged(true);
                } else {
                    LogUtils.log("invalid state. floating mode should not show fullscreen button");
                }
            }
        });
    }

    @Override
    public void onPostInit(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, seekRedirect, false, 75291);
        if (proxyResult.isSupported) {
            return;
        }
        super.onPostInit(context);
    }

    @Override
    public void onFloatingMode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, seekRedirect, false, 75294);
        if (proxyResult.isSupported) {
            return;
        }
        super.onFloatingMode();
        // should check the hide-operation for fullscreen-button-visibility.
        if (!shouldHideFullScreenButton()) {
            // Enter-fullscreen icon for floating mode, where a click sends true.
            fullscreenButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videoweb_control_fullscreen));
        }

    }

    @Override
    public void onFullscreenMode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, seekRedirect, false, 75292);
        if (proxyResult.isSupported) {
            return;
        }
        // should check the hide-operation for fullscreen-button-visibility.
        if (!shouldHideFullScreenButton()) {
            // Exit icon for fullscreen mode, where a click sends false.
            fullscreenButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videoweb_control_exit_fullscreen));
        }
    }

    @Override
    public void onProgressUpdate(int currentMs, int duration) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(currentMs), new Integer(duration)}, this, seekRedirect, false, 75295);
        if (proxyResult.isSupported) {
            return;
        }
        // The superclass updates the thin bar first, only while it is visible, which is while the
        // widgets are hidden. setProgress below can then fire onProgressChanged, which writes the
        // target time, rounded down to a whole percent, into timeText; the later timeText line
        // puts the exact currentMs back. For 30500 of 120000 ms the bar gets 25 and targetPosition
        // 30000.
        super.onProgressUpdate(currentMs, duration);
        // seek-bar-progress update.
        seekBar.setProgress((int) ((1.0 * currentMs / duration) * 100));
        // mm:ss-time-text update.
        timeText.setText(TimeFormatUtils.formatTime(currentMs));
        // duration text update.
        if (this.duration == 0) {
            // Only the first call stores the duration and its text; later calls with a different
            // duration change neither.
            this.duration = duration;
            durationText.setText(TimeFormatUtils.formatTime(this.duration));
        }
    }

    @Override
    public Set<View> getAutoHideWidgets() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, seekRedirect, false, 75297);
        if (proxyResult.isSupported) {
            return (Set<View>) proxyResult.result;
        }
        // Adds this bar's widgets, including the bottom layer, to the set from the superclass and
        // returns that same set.
        Set<View> widgets = super.getAutoHideWidgets();
        widgets.add(timeText);
        widgets.add(seekBar);
        widgets.add(durationText);
        widgets.add(fullscreenButton);
        // including bottom Toolbar.
        widgets.add(bottomBar);
        return widgets;
    }

    /**
     * hides the widgets and shows the thin progress bar instead.
     */
    @Override
    public void hideWidgets(boolean hideAnimation) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(hideAnimation ? (byte) 1 : (byte) 0)}, this, seekRedirect, false, 75298);
        if (proxyResult.isSupported) {
            return;
        }
        super.hideWidgets(hideAnimation);
        // Made visible after the superclass hides the widgets, so the thin bar takes their place;
        // showWidgets reverses this.
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * shows the widgets and hides the thin progress bar.
     */
    @Override
    public void showWidgets(boolean fromAutoHide) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(fromAutoHide ? (byte) 1 : (byte) 0)}, this, seekRedirect, false, 75296);
        if (proxyResult.isSupported) {
            return;
        }
        super.showWidgets(fromAutoHide);
        // GONE, so the thin bar takes no space while the full controls show, and
        // ProgressPanel.onProgressUpdate skips it.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * when auto hide: if you are in fullscreen-subMode, switch back.
     */
    @Override
    public void onAutoHide() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, seekRedirect, false, 75299);
        if (proxyResult.isSupported) {
            return;
        }
        // The widgets are hidden without animation before the fullscreen exit request; in
        // fullscreen mode controlCallback must be set by this point, since it is used here without
        // a null check.
        hideWidgets(false);
        if (isFullscreenMode()) {
            controlCallback.onFullscreenChanged(false);
        }
    }

    @Override
    public void onRelease() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, seekRedirect, false, 75300);
        if (proxyResult.isSupported) {
            return;
        }
        // 如果全屏按钮隐藏了，清除它的点击监听和图片
        if (shouldHideFullScreenButton()) {
            if (null != fullscreenButton) {
                fullscreenButton.setOnClickListener(null);
                fullscreenButton.setImageDrawable(null);
            }
        }
    }
}
