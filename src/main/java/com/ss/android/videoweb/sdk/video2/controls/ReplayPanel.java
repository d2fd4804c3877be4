/*
 * Replay overlay with a centered icon and a label placed just below it. onPanelStateChanged shows
 * or removes the label, and floating mode enlarges the icon to a fixed 64dp square. Layout params
 * for both children come from scheduleShortHide, which builds a new wrap-content set on each call.
 */
package com.ss.android.videoweb.sdk.video2.controls;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;

public final class ReplayPanel extends AbstractVideoControlPanel {

    public static ChangeQuickRedirect replayRedirect;
    /**
     * Created in initView and afterwards only shown or hidden by onPanelStateChanged.
     */
    private TextView replayText;

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return scheduleShortHide();
    }

    public ReplayPanel(Context context) {
        super(context);
    }


    @Override
    public void onPanelStateChanged(boolean attemptToShow) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(attemptToShow ? (byte) 1 : (byte) 0)}, this, replayRedirect, false, 75306);
        if (proxyResult.isSupported) {
            return;
        }
        // GONE rather than INVISIBLE also removes the label from layout while hidden.
        if (attemptToShow) {
            replayText.setVisibility(VISIBLE);
        } else {
            replayText.setVisibility(GONE);
        }
    }

    @Override
    public void initView(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, replayRedirect, false, 75307);
        if (proxyResult.isSupported) {
            return;
        }
        super.initView(context);
        // icon
        {
            stateIcon = new ImageView(context);
            stateIcon.setVisibility(INVISIBLE);
            // the text below is placed relative to this id.
            stateIcon.setId(R.id.replay_panel_state);
            stateIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Wrap-content and centered; onFloatingMode later replaces this size.
            LayoutParams params = scheduleShortHide();
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            stateIcon.setLayoutParams(params);
            addView(stateIcon, params);
        }
        // text
        {
            replayText = new TextView(context);
            replayText.setText(R.string.controller_replay_text);
            // Size in dp so the label scales with screen density; the color is opaque white.
            replayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            replayText.setTextColor(Color.parseColor("#ffffff"));
            LayoutParams params = scheduleShortHide();
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.BELOW, R.id.replay_panel_state);
            int margin = (int) DisplayUtils.dipToPx(context, 7);
            // A negative top margin pulls the label up by 7dp so it overlaps the bottom of the
            // icon.
            params.topMargin = (0 - margin);
            addView(replayText, params);
        }
    }

    /**
     * creates wrap-content layout params.
     */
    public RelativeLayout.LayoutParams scheduleShortHide() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, replayRedirect, false, 75305);
        if (proxyResult.isSupported) {
            return (RelativeLayout.LayoutParams) proxyResult.result;
        }
        // A new object on each call, so the icon and the label never share params.
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getReplayDrawableResId() {
        return R.drawable.videoweb_control_replay;
    }

    /**
     * Overrides without calling super, so in floating mode only the icon size changes here.
     */
    @Override
    public void onFloatingMode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, replayRedirect, false, 75308);
        if (proxyResult.isSupported) {
            return;
        }
        // the state icon is 64dp square in floating mode.
        int width = 64;
        // The dp value is converted to px for the current display and then used for both width and
        // height.
        width = (int) DisplayUtils.dipToPx(getContext(), width);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) stateIcon.getLayoutParams();

        // Leaves the icon unchanged if it has no layout params.
        if (layoutParams == null) {
            return;
        }

        layoutParams.width = width;
        layoutParams.height = width;
        stateIcon.setLayoutParams(layoutParams);

    }
}
