/*
 * Adds a control panel and playback syncing on top of the base video view. bind registers a
 * playback listener on the controller and, on the first call only, builds a panel type chosen from
 * the model, adds it above the other views and forwards its fullscreen toggles to actionCallback.
 * Player events then drive the loading spinner, the cover alpha and the panel's state.
 * setCoverBitmap decides whether the cover takes part at all, and back presses are consumed only
 * while the panel is touch-locked.
 */
package com.ss.android.videoweb.sdk.video2;

import android.view.ViewGroup;
import android.view.View;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.utils.LogUtils;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.player.PlaybackCallback;
import com.ss.android.videoweb.sdk.video2.controls.BaseControlPanel;
import com.ss.android.videoweb.sdk.video2.controls.CenterImagePanel;
import com.ss.android.videoweb.sdk.video2.controls.MiniControlPanel;
import com.ss.android.videoweb.sdk.video2.controls.ReplayPanel;
import com.ss.android.videoweb.sdk.video2.controls.SeekControlPanel;

public class DetailVideoView2 extends BaseVideoView2 {
    public static ChangeQuickRedirect quickRedirect;
    public BaseControlPanel controlView;
    /**
     * Registered on the controller in bind, and each callback works only through this view's
     * members.
     */
    private PlaybackCallback playerListener = new PlaybackCallback() {
        public static ChangeQuickRedirect quickRedirect;
        // Ensures the panel's onHide is requested only on the first render start.
        private boolean hideHandled;

        public void onVolumeChanged() {
        }

        public void onStop() {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75230).isSupported) {
                // A stop shows the spinner and the cover. INVISIBLE hides the panel but keeps its
                // layout space.
                DetailVideoView2.this.showLoading();
                DetailVideoView2.this.showCover();
                if (DetailVideoView2.this.controlView != null) {
                    DetailVideoView2.this.controlView.setVisibility(View.INVISIBLE);
                }
            }
        }

        public void onRelease() {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75235).isSupported) {
                // A release reverses onStop: the spinner and the cover are hidden and the panel is
                // shown again.
                DetailVideoView2.this.hideLoading();
                DetailVideoView2.this.hideCover();
                if (DetailVideoView2.this.controlView != null) {
                    DetailVideoView2.this.controlView.setVisibility(View.VISIBLE);
                }
            }
        }

        public void onRenderStart(boolean z) {
            if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 75232).isSupported) {
                DetailVideoView2.this.hideLoading();
                DetailVideoView2.this.hideCover();
                // This flag is set even when no panel exists yet, so a panel added later never
                // gets this first onHide.
                if (!(this.hideHandled || DetailVideoView2.this.controlView == null)) {
                    DetailVideoView2.this.controlView.onHide();
                }
                this.hideHandled = true;
            }
        }

        public void onProgress(int current, int duration) {
            // Progress is forwarded only when a panel exists.
            if (!PatchProxy.proxy(new Object[]{new Integer(current), new Integer(duration)}, this, quickRedirect, false, 75238).isSupported && DetailVideoView2.this.controlView != null) {
                DetailVideoView2.this.controlView.onProgressUpdate(current, duration);
            }
        }

        public void onCompletion() {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75236).isSupported) {
                DetailVideoView2.this.hideCover();
                if (DetailVideoView2.this.controlView != null) {
                    // On completion the cover is hidden and the panel is told to hide itself.
                    DetailVideoView2.this.controlView.onAutoHide();
                }
            }
        }

        public void onPause(boolean z) {
            if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 75233).isSupported && DetailVideoView2.this.controlView != null) {
                DetailVideoView2.this.controlView.onPause();
            }
        }

        public void onResume() {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75234).isSupported && DetailVideoView2.this.controlView != null) {
                DetailVideoView2.this.controlView.onPlay();
            }
        }

        public void onError(int code, String msg) {
            if (!PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, quickRedirect, false, 75237).isSupported) {
                LogUtils.log("DetailVideoView2", "onError:" + code + " desc:" + msg);
                if (DetailVideoView2.this.controlView != null) {
                    DetailVideoView2.this.controlView.onError();
                }
            }
        }

        public void onPlay() {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75229).isSupported) {
                // The spinner stays visible until onRenderStart hides it, and the panel receives
                // its onComplete callback here.
                DetailVideoView2.this.showLoading();
                if (DetailVideoView2.this.controlView != null) {
                    DetailVideoView2.this.controlView.onComplete();
                }
            }
        }

        public void onFullscreenChanged() {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75231).isSupported) {
                if (DetailVideoView2.this.controlView != null) {
                    // The panel is reset and setMuted(true) is passed to the texture view.
                    DetailVideoView2.this.controlView.onReset();
                }
                DetailVideoView2.this.setMuted(true);
            }
        }
    };
    public ActionCallback actionCallback;

    public interface ActionCallback {
        void onActionToggled(boolean z);
    }

    public DetailVideoView2(Context context) {
        super(context);
    }

    public void initViews(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 75242).isSupported) {
            super.initViews(context);
        }
    }

    public void bind(VideoWebModel videoWebModel, VideoPlayerController videoPlayerController) {
        if (!PatchProxy.proxy(new Object[]{videoWebModel, videoPlayerController}, this, quickRedirect, false, 75245).isSupported) {
            super.bind(videoWebModel, videoPlayerController);
            // The listener is added on every bind call, while the panel below is built only on the
            // first one.
            this.controller.addListener(this.playerListener);
            if (this.controlView == null) {
                // Checks run in order: immersive wins, then horizontal; anything else gets the
                // mini panel.
                if (videoWebModel.isImmersiveVideo()) {
                    this.controlView = new ReplayPanel(getContext());
                } else if (videoWebModel.isHorizonVideo()) {
                    // A horizontal video gets the centre image panel only when the bottom bar is
                    // enabled and the page is not a new middle page; otherwise it gets the seek
                    // panel.
                    this.controlView = videoWebModel.isEnableBottomBar() && !videoWebModel.isNewMiddlePage().booleanValue() ? new CenterImagePanel(getContext()) : new SeekControlPanel(getContext());
                } else {
                    this.controlView = new MiniControlPanel(getContext());
                }
                this.controlView.setVideoWebModel(videoWebModel);
                this.controlView.setVideoController(videoPlayerController);
                // Fullscreen toggles from the panel reach actionCallback, if one is set.
                this.controlView.setControlCallback(new BaseControlPanel.FullscreenCallback() {
                    public static ChangeQuickRedirect quickRedirect;

                    public void onFullscreenChanged(boolean isFullscreen) {
                        if (!PatchProxy.proxy(new Object[]{new Byte(isFullscreen ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 75228).isSupported && DetailVideoView2.this.actionCallback != null) {
                            DetailVideoView2.this.actionCallback.onActionToggled(isFullscreen);
                        }
                    }
                });
                // Added after the cover, so the panel sits on top of every other child.
                addView(this.controlView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The panel starts in its released state.
                this.controlView.onRelease();
            }
        }
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void showControls() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75239).isSupported) {
            BaseControlPanel baseControlPanel = this.controlView;
            if (baseControlPanel != null) {
                baseControlPanel.onShow();
            }
        }
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        if (!PatchProxy.proxy(new Object[]{coverBitmap}, this, quickRedirect, false, 75244).isSupported) {
            // This needs bind first, because a null webModel also takes this path. In that case
            // the cover is set GONE and coverVisible is false, so showCover and hideCover become
            // no-ops.
            if (coverBitmap == null || this.coverImage == null || this.webModel == null) {
                if (this.coverImage != null) {
                    this.coverImage.setVisibility(View.GONE);
                }
                this.coverVisible = false;
                return;
            }
            this.coverImage.setImageBitmap(coverBitmap);
            // From here on, showCover and hideCover control this bitmap's alpha.
            this.coverVisible = true;
        }
    }

    public boolean onBackPressed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75240);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Back is consumed only while the panel reports a touch lock.
        return (this.controlView == null || !this.controlView.isTouchLocked()) ? false : true;
    }

    public void setPlayMode(int playMode) {
        if (!PatchProxy.proxy(new Object[]{new Integer(playMode)}, this, quickRedirect, false, 75241).isSupported) {
            // The base method returns early when the mode is unchanged, but the panel still
            // receives setMode on every call.
            super.setPlayMode(playMode);
            BaseControlPanel baseControlPanel = this.controlView;
            if (baseControlPanel != null) {
                baseControlPanel.setMode(playMode);
            }
        }
    }

    public void setBlackBackground() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75243).isSupported) {
            setBackgroundColor(-16777216);
        }
    }
}
