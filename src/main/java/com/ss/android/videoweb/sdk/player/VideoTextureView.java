/*
 * A black, rounded container that holds a TextureVideoView filling its centre and a hidden spinner
 * centred on top of it. It listens to the texture's surface events, forwards their availability
 * and destruction to a VideoViewCallback, and keeps the screen on only while a surface exists.
 * start and stop only show and hide the spinner, and several player methods do nothing or return a
 * constant. setPlayMode picks the spinner's size, and setVideoSize sizes the whole container. Each
 * guarded method first asks PatchProxy and returns early, with its result where there is one, when
 * the call is reported as supported.
 */
package com.ss.android.videoweb.sdk.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.widget.RoundCornerLayout;

/**
 * TextureView implement video play view
 */
public class VideoTextureView extends RoundCornerLayout implements TextureView.SurfaceTextureListener, VideoView {
    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * May stay null, in which case surface events are simply not forwarded.
     */
    protected VideoViewCallback callback;
    private TextureVideoView textureView;
    private ProgressBar progressBar;
    /**
     * Stays 0 until setVideoSize receives positive sizes, and getVideoHeight treats 0 as unset.
     */
    protected int videoHeight;
    protected int playMode;

    public VideoTextureView(Context context) {
        super(context);
        // Runs from the constructor, so textureView and progressBar exist before any other method
        // unless the proxy short-circuits initViews.
        initViews(context);
    }

    @Override
    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    /**
     * The texture view is added before the spinner, so the RelativeLayout draws the spinner on top
     * of the video.
     */
    public void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 75067).isSupported) {
            return;
        }
        textureView = new TextureVideoView(context);
        // The listener is registered before the view is attached, so the first surface-available
        // event already reaches this class.
        textureView.setSurfaceTextureListener(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(textureView, params);
        progressBar = new ProgressBar(context);
        // If the drawable lookup throws, the error is only logged and the spinner keeps its
        // default drawable.
        try {
            // API 21 and later use Context.getDrawable, while older releases go through
            // Resources.getDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                progressBar.setIndeterminateDrawable(context.getDrawable(2131233020));
            } else {
                progressBar.setIndeterminateDrawable(context.getResources().getDrawable(2131233020));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The spinner starts at 44dp converted to pixels, and setCompactMode or setFullMode later
        // replace this size.
        int size = (int) DisplayUtils.dip2Px(context, 44.0F);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(size, size);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Hidden until start() is called.
        progressBar.setVisibility(View.GONE);
        addView(progressBar, progressParams);
        setBackgroundColor(Color.BLACK);
    }

    public void setControlsVisible(boolean visible) {
        //do nothing
    }

    /**
     * Any value other than 2 restores the full layout, so calling this again switches the spinner
     * size back and forth.
     */
    public void setPlayMode(int playMode) {
        if (PatchProxy.proxy(new Object[]{playMode}, this, quickRedirect, false, 75073).isSupported) {
            return;
        }
        this.playMode = playMode;
        // mode 2 uses the compact layout
        if (this.playMode == 2) {
            setCompactMode();
        } else {
            setFullMode();
        }
    }

    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75064).isSupported) {
            return;
        }
        // Only shows the loading spinner; nothing else happens here.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75074).isSupported) {
            return;
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void release() {
        //do nothing
    }

    @Override
    public boolean isPlayingState() {
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.proxy(new Object[]{surface, width, height}, this, quickRedirect, false, 75072).isSupported) {
            return;
        }
        // Set here and cleared in onSurfaceTextureDestroyed, so the screen stays on only while a
        // surface exists.
        textureView.setKeepScreenOn(true);
        if (callback != null) {
            callback.onSurfaceAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        //do nothing
    }

    /**
     * Under the TextureView contract, returning true lets the SurfaceTexture be released. The
     * callback is told first, and the texture is then kept only while the inner view still reports
     * its surface as ready.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{surface}, this, quickRedirect, false, 75076);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        textureView.setKeepScreenOn(false);
        if (callback != null) {
            callback.onSurfaceReleased(surface);
        }
        return !textureView.isSurfaceReady();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        //do nothing
    }

    /**
     * A width or height of zero or less is ignored and leaves videoHeight unchanged. With
     * isConform the video is scaled to the screen width: a screen 1080 wide and a 1920x1080 video
     * give 1080 / 1920 * 1080 = 607.5, stored as 607, and width becomes 1080. Otherwise the given
     * size is used as is.
     */
    public void setVideoSize(int width, int height, boolean isConform) {
        if (PatchProxy.proxy(new Object[]{width, height, Byte.valueOf(isConform ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 75063).isSupported) {
            return;
        }
        if (width > 0 && height > 0) {
            if (isConform) {
                int windowWidth = DisplayUtils.getScreenWidth(getContext());
                // The 1.0 forces floating-point division; integer division would give 1080 / 1920
                // = 0 and a height of 0.
                videoHeight = (int) (windowWidth * 1.0 / width * height);
                width = windowWidth;
            } else {
                videoHeight = height;
            }
            ViewGroup.LayoutParams params = getLayoutParams();
            // Layout params are applied only when the view already has them, but videoHeight is
            // stored either way.
            if (params != null) {
                params.height = videoHeight;
                params.width = width;
                setLayoutParams(params);
            }
        }
    }

    public int getVideoHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75065);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // 0 means setVideoSize has not stored a height yet, so the measured height is used, which
        // is itself 0 before the first measure pass.
        if (videoHeight != 0) {
            return videoHeight;
        }
        return getMeasuredHeight();
    }

    @Override
    public Surface getSurface() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75066);
        if (proxy.isSupported) {
            return (Surface) proxy.result;
        }
        // Returns null when the inner view was never created.
        if (textureView != null) {
            return textureView.getSurface();
        }
        return null;
    }

    @Override
    public void setSurfaceViewVisibility(int visibility) {
        //do nothing
    }

    @Override
    public void setMuted(boolean mute) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(mute ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 75069).isSupported) {
            return;
        }
        // Passes the mute flag straight to the inner view's releaseSurface.
        if (textureView != null) {
            textureView.releaseSurface(mute);
        }
    }

    /**
     * Resizes only the inner texture view, not this container, and relies on the layout params it
     * got when added in initViews.
     */
    public void setTextureViewSize(int width, int height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, quickRedirect, false, 75071).isSupported) {
            return;
        }
        if (textureView != null) {
            ViewGroup.LayoutParams params = textureView.getLayoutParams();
            params.width = width;
            params.height = height;
            textureView.setLayoutParams(params);
        }
    }

    @Override
    public void setSize(int left, int top) {
        //do nothing
    }

    @Override
    public Context getApplicationContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75075);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }
        // Taken from the view's own context.
        return getContext().getApplicationContext();
    }

    public void setCompactMode() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75070).isSupported) {
            return;
        }
        // setControlsVisible does nothing in this class, so only the spinner changes size, to
        // 24dp.
        setControlsVisible(false);
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        params.width = (int) DisplayUtils.dip2Px(getContext(), 24.0F);
        params.height = (int) DisplayUtils.dip2Px(getContext(), 24.0F);
        progressBar.setLayoutParams(params);
    }

    public void setFullMode() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75068).isSupported) {
            return;
        }
        // WRAP_CONTENT lets the ProgressBar use its own intrinsic size, replacing the 44dp set in
        // initViews.
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        progressBar.setLayoutParams(params);
    }

}
