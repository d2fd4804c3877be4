/*
 * Adds a thin progress bar to the control panel and keeps it in step with playback while it is
 * visible.
 */
package com.ss.android.videoweb.sdk.video2.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

// control panel with a thin progress bar.
public abstract class ProgressPanel extends AbstractVideoControlPanel {

    public static ChangeQuickRedirect progressRedirect;
    /**
     * Found in the inflated progress layout; subclasses such as SeekControlPanel toggle its
     * visibility.
     */
    protected ProgressBar progressBar;

    public ProgressPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, progressRedirect, false, 75303);
        if (proxyResult.isSupported) {
            return;
        }
        super.initView(context);
        // Inflates and attaches into this panel, so layouts that subclasses inflate after
        // super.initView come later in the child order.
        View view = LayoutInflater.from(context).inflate(R.layout.sdk_layout_controller_progress, this);
        progressBar = view.findViewById(R.id.progressBar);
    }

    @Override
    public void onProgressUpdate(int currentMs, int duration) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(currentMs), new Integer(duration)}, this, progressRedirect, false, 75304);
        if (proxyResult.isSupported) {
            return;
        }
        super.onProgressUpdate(currentMs, duration);
        // update only at visible.
        int progress = (int) ((currentMs * 100.0f) / duration);
        if (progressBar.getVisibility() == VISIBLE) {
            progressBar.setProgress(progress);
        }
    }
}
