/*
 * Adds a centered state icon on top of the thin progress bar that ProgressPanel inflates, and
 * gives auto-hide no effect.
 */
package com.ss.android.videoweb.sdk.video2.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Progress panel with a centered state icon.
 */
public class CenterImagePanel extends ProgressPanel {
    public static ChangeQuickRedirect centerRedirect;

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used for children added without layout params, which then get wrap-content
        // RelativeLayout params.
        return scheduleShortHide();
    }

    public CenterImagePanel(Context context) {
        this(context, null);
    }

    public CenterImagePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterImagePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, centerRedirect, false, 75302);
        if (proxyResult.isSupported) {
            return;
        }
        // The superclass inflates the progress layout first, so the icon added below comes later
        // in the child order and draws above it.
        super.initView(context);
        stateIcon = new ImageView(context);
        stateIcon.setVisibility(View.INVISIBLE);
        stateIcon.setId(R.id.center_square_panel_state);
        stateIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params;
        params = scheduleShortHide();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Wrap-content size with CENTER_IN_PARENT keeps the icon at its content's size in the
        // middle of the panel.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        stateIcon.setLayoutParams(params);
        addView(stateIcon, params);
    }

    /**
     * creates wrap-content layout params.
     *
     * @return
     */
    public RelativeLayout.LayoutParams scheduleShortHide() {
        // Returns a new params object on every call, so callers can set rules and sizes on it
        // without affecting other views.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, centerRedirect, false, 75301);
        if (proxyResult.isSupported) {
            return (RelativeLayout.LayoutParams) proxyResult.result;
        }
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Overrides without calling super, so the parent classes' auto-hide step does not run for this
     * panel.
     */
    @Override
    public void onAutoHide() {
        // just should do nothing here.

    }
}
