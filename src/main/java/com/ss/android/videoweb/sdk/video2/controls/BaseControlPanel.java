/*
 * Base view for the video control overlays: it holds the host controller, page model, fullscreen
 * callback and display mode, and gives subclasses empty hooks to override. The constructor runs
 * initView and then onPostInit, setMode turns a change of mode into a call to one mode hook, and
 * the two touch overrides make a panel that is not VISIBLE pass touches on. setMode and the touch
 * overrides first offer the call to PatchProxy.proxy and return early when its result is
 * supported.
 */
package com.ss.android.videoweb.sdk.video2.controls;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.utils.DelayedMessageHandler;
import com.ss.android.videoweb.sdk.utils.LogUtils;
import com.ss.android.videoweb.sdk.video2.VideoPlayerController;

public abstract class BaseControlPanel extends RelativeLayout implements DelayedMessageHandler.MessageListener {

    /**
     * Redirect passed to PatchProxy.proxy by this class's methods; each subclass and each
     * anonymous listener below declares its own.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * the host video controller.
     */
    protected VideoPlayerController videoController;
    protected VideoWebModel videoWebModel;
    /**
     * Built with this panel as its MessageListener, whose callback is handleMessage; field
     * initializers of this class run before the constructor body, so the handler already exists
     * inside initView.
     */
    protected final DelayedMessageHandler messageHandler = new DelayedMessageHandler(this);
    /**
     * for notification of fullscreen changed.
     */
    protected FullscreenCallback controlCallback;
    // the host mode: 1 floating, 2 normal, 3 fullscreen.
    protected int mode;

    public BaseControlPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both hooks run here, after RelativeLayout's constructor but before any subclass field
        // initializer, so a subclass field assigned in initView must not have an initializer or it
        // would be overwritten once this constructor returns.
        initView(context);
        onPostInit(context);
    }

    public void setVideoWebModel(VideoWebModel videoWebModel) {
        this.videoWebModel = videoWebModel;
    }

    // only for extension, called from the constructor.
    public void initView(Context context) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    // only for extension, called from the constructor after initView.
    public void onPostInit(Context context) {

    }

    public void onProgressUpdate(int currentMs, int duration) {

    }

    public final void setVideoController(VideoPlayerController videoController) {
        this.videoController = videoController;
    }

    public final void setControlCallback(FullscreenCallback callback) {
        this.controlCallback = callback;
    }

    public final boolean isFloatingMode() {
        return mode == 1;
    }

    public final boolean isFullscreenMode() {
        return mode == 3;
    }

    public final boolean isNormalMode() {
        return mode == 2;
    }

    public final void setMode(int mode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(mode)}, this, patchRedirect, false, 75287);
        if (proxyResult.isSupported) {
            return;
        }
        // Setting the same mode again does nothing, so a hook fires only on a real change; since
        // mode starts at 0, the first call with 1, 2 or 3 always fires one.
        if (this.mode == mode) {
            return;
        }
        // The value is stored before the hook runs, so isFullscreenMode and the others already
        // report the new mode inside the hook; a value outside 1 to 3 is stored too but only
        // logged.
        this.mode = mode;
        if (this.mode == 2) {
            onNormalMode();
        } else if (this.mode == 3) {
            onFullscreenMode();
        } else if (this.mode == 1) {
            onFloatingMode();
        } else {
            // log it for not init mode.
            LogUtils.log("BaseControlPanel", "not init mode");
        }
    }

    public void onFullscreenMode() {

    }

    public void onFloatingMode() {

    }

    public void onNormalMode() {

    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void onPlay() {

    }

    public void onPause() {

    }

    public void onAutoHide() {

    }

    public void onComplete() {

    }

    public void onError() {

    }

    public void onReset() {

    }

    public boolean isTouchLocked() {
        return false;
    }

    public void onRelease() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 75285);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // while hidden, intercept all touches so the child views don't get them.
        if (getVisibility() != VISIBLE) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 75286);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // while hidden, don't consume touches.
        if (getVisibility() != VISIBLE) {
            // Together with onInterceptTouchEvent returning true while hidden, returning false
            // here hands the event back up to the parent, so neither this panel nor its children
            // handle it.
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Subclasses call it with true to ask for fullscreen and false to ask to leave it.
     */
    public interface FullscreenCallback {
        void onFullscreenChanged(boolean fullscreen);
    }
}
