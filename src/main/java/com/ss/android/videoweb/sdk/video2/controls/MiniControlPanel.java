/*
 * Full control bar without the thin progress bar: it inflates the normal controller layout, turns
 * seek-bar drags into a seek on the host controller, and turns fullscreen-button clicks into
 * requests on the fullscreen callback. Playback progress arrives through onProgressUpdate, which
 * moves the seek bar and current-time text and records the duration once; the drag listener reads
 * that duration to map a percentage back to milliseconds. Entering normal mode hides the widgets,
 * and onRelease clears the fullscreen button when shouldHideFullScreenButton returns true.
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

public class MiniControlPanel extends AbstractVideoControlPanel {

    public static ChangeQuickRedirect miniRedirect;
    private SeekBar seekBar;
    public TextView timeText;
    private TextView durationText;
    private ImageView fullscreenButton;
    /**
     * Total length in ms as first passed to onProgressUpdate; it stays 0 until then, so a drag
     * before the first update maps to position 0.
     */
    public int duration;
    /**
     * Last position computed from the seek bar, sent to the controller when a drag stops.
     */
    public int targetPosition;

    public MiniControlPanel(Context context) {
        this(context, null);
    }

    public MiniControlPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniControlPanel(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    public void initView(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, miniRedirect, false, 75315);
        if (proxyResult.isSupported) {
            return;
        }
        super.initView(context);
        LayoutInflater.from(context).inflate(R.layout.sdk_layout_controller_normal, this, true);
        stateIcon = findViewById(R.id.quick_start_video_state);
        timeText = findViewById(R.id.current_time);
        seekBar = findViewById(R.id.seek_bar);
        durationText = findViewById(R.id.duration);
        fullscreenButton = findViewById(R.id.fullscreen);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 75310);
                if (proxyResult.isSupported) {
                    return;
                }
                // Reads progress as a percent of 0 to 100: progress 25 with duration 120000 gives
                // 30000. fromUser is ignored, so programmatic setProgress calls update
                // targetPosition and the text too.
                targetPosition = (int) ((progress * 1.0 / 100) * duration);
                timeText.setText(TimeFormatUtils.formatTime(targetPosition));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{seekBar}, this, patchRedirect, false, 75309);
                if (proxyResult.isSupported) {
                    return;
                }
                // Without a host controller a drag only moves the bar and the time text.
                if (videoController == null) {
                    return;
                }
                videoController.seekTo(targetPosition);
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 75311);
                if (proxyResult.isSupported) {
                    return;
                }
                if (controlCallback == null) {
                    return;
                }
                // Fullscreen asks to leave fullscreen and floating asks to enter it; normal mode
                // or an unset mode only logs, so the click does nothing there.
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, miniRedirect, false, 75312);
        if (proxyResult.isSupported) {
            return;
        }
        super.onPostInit(context);
    }

    @Override
    public void onFloatingMode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, miniRedirect, false, 75316);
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, miniRedirect, false, 75314);
        if (proxyResult.isSupported) {
            return;
        }
        // should check the fullscreen-button-visibility.
        if (!shouldHideFullScreenButton()) {
            // Exit icon for fullscreen mode, where a click sends false.
            fullscreenButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videoweb_control_exit_fullscreen));
        }
    }

    @Override
    public void onNormalMode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, miniRedirect, false, 75313);
        if (proxyResult.isSupported) {
            return;
        }
        super.onNormalMode();
        // Entering normal mode hides the widgets at once, passing false for hideAnimation.
        hideWidgets(false);
    }

    @Override
    public void onProgressUpdate(int currentMs, int duration) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(currentMs), new Integer(duration)}, this, miniRedirect, false, 75317);
        if (proxyResult.isSupported) {
            return;
        }
        // seekbar
        seekBar.setProgress((int) ((1.0 * currentMs / duration) * 100));
        // current-time-text-view
        timeText.setText(TimeFormatUtils.formatTime(currentMs));
        // setProgress above can fire onProgressChanged, which writes the target time, rounded down
        // to a whole percent, into timeText; setting timeText afterwards puts the exact currentMs
        // back. For 30500 of 120000 ms the bar gets 25 and targetPosition 30000. Only the first
        // call stores the duration and its text, so a later, different duration argument changes
        // neither.
        if (this.duration == 0) {
            this.duration = duration;
            durationText.setText(TimeFormatUtils.formatTime(this.duration));
        }
    }

    @Override
    public Set<View> getAutoHideWidgets() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, miniRedirect, false, 75318);
        if (proxyResult.isSupported) {
            return (Set<View>) proxyResult.result;
        }
        // Adds this bar's four widgets to the set returned by the superclass and returns that same
        // set.
        Set<View> widgets = super.getAutoHideWidgets();
        widgets.add(timeText);
        widgets.add(seekBar);
        widgets.add(durationText);
        widgets.add(fullscreenButton);
        return widgets;
    }


    @Override
    public void onRelease() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, miniRedirect, false, 75319);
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
