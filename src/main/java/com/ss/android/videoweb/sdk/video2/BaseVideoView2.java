/*
 * Hosts a video inside a rounded-corner layout: a TextureView for frames, a centred loading
 * spinner and a cover image drawn above both. bind supplies the model and the player controller.
 * Surface callbacks hand a Surface to the controller and tell it when the surface is destroyed.
 * onSizeChanged resizes the texture view from the model's video size according to the scale type.
 * setPlayMode switches the spinner size and corner styling between default, mini and fullscreen.
 */
package com.ss.android.videoweb.sdk.video2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.utils.LogUtils;
import com.ss.android.videoweb.sdk.common.BackPressHandler;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.player.TextureVideoView;
import com.ss.android.videoweb.sdk.widget.RoundCornerLayout;

public class BaseVideoView2 extends RoundCornerLayout implements TextureView.SurfaceTextureListener, BackPressHandler, VideoSurfaceProvider {
    public static ChangeQuickRedirect quickRedirect;
    protected AppCompatImageView coverImage;
    private ProgressBar loadingBar;
    protected VideoPlayerController controller;
    private int playMode;
    /**
     * Default scale type 3 fits the whole video inside the view.
     */
    private int scaleType = 3;
    protected VideoWebModel webModel;
    private TextureVideoView textureView;
    /**
     * Set by subclasses when a cover bitmap exists. While false, showCover and hideCover do
     * nothing.
     */
    protected boolean coverVisible;

    public @interface ScaleType {
    }

    public BaseVideoView2(Context context) {
        super(context);
        // initViews is public and overridable and runs inside this constructor, so an override
        // executes before the subclass's own field initializers.
        initViews(context);
    }

    public void initViews(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 75211).isSupported) {
            this.textureView = new TextureVideoView(context);
            this.textureView.setSurfaceTextureListener(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A fixed id lets applyTransition align the cover to the texture view's bounds.
            this.textureView.setId(2131299294);
            addView(this.textureView, layoutParams);
            this.loadingBar = new ProgressBar(context);
            // If the drawable fails to load, the exception is only printed and the spinner keeps
            // its default drawable.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.loadingBar.setIndeterminateDrawable(context.getDrawable(2131233020));
                } else {
                    ProgressBar progressBar = this.loadingBar;
                    progressBar.setIndeterminateDrawable(context.getResources().getDrawable(2131233020));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int size = (int) DisplayUtils.dp2px(context, 44.0f);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(size, size);
            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // Hidden until showLoading is called.
            this.loadingBar.setVisibility(View.GONE);
            addView(this.loadingBar, layoutParams2);
            // Added last, so it draws over the texture view and the spinner.
            this.coverImage = new AppCompatImageView(context);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(this.coverImage, layoutParams3);
            // Transition names are set once here, before any bind.
            applyTransitionNames();
        }
    }

    public void bind(VideoWebModel videoWebModel, VideoPlayerController videoPlayerController) {
        if (!PatchProxy.proxy(new Object[]{videoWebModel, videoPlayerController}, this, quickRedirect, false, 75215).isSupported) {
            this.webModel = videoWebModel;
            this.controller = videoPlayerController;
            // applyTransition reads the model without a null check, so bind needs a non-null
            // model.
            applyTransition(videoWebModel);
        }
    }

    public void hideCover() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75213).isSupported) {
            // Uses alpha rather than visibility, so the layout and the alignment rules stay
            // unchanged.
            if (this.coverVisible) {
                this.coverImage.setAlpha(0.0f);
            }
        }
    }

    public void showCover() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75209).isSupported) {
            if (this.coverVisible) {
                this.coverImage.setAlpha(1.0f);
            }
        }
    }

    public void setPlayMode(int playMode) {
        if (!PatchProxy.proxy(new Object[]{new Integer(playMode)}, this, quickRedirect, false, 75222).isSupported) {
            // playMode starts at 0, so setPlayMode(0) on a new view does nothing. Any other value
            // besides 2 and 3 applies the default mode.
            if (this.playMode == playMode) {
                LogUtils.log("no need to changed play mode");
                return;
            }
            this.playMode = playMode;
            if (this.playMode == 2) {
                applyMiniMode();
            } else if (this.playMode == 3) {
                applyFullscreenMode();
            } else {
                applyDefaultMode();
            }
        }
    }

    public final boolean isModeDefault() {
        // Only exactly 1 counts as default, although applyDefaultMode runs for every value other
        // than 2 and 3.
        return this.playMode == 1;
    }

    public final boolean isModeFullscreen() {
        return this.playMode == 3;
    }

    public final boolean isModeMini() {
        return this.playMode == 2;
    }

    public void showLoading() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75208).isSupported) {
            this.loadingBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75223).isSupported) {
            this.loadingBar.setVisibility(View.GONE);
        }
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (!PatchProxy.proxy(new Object[]{surface, new Integer(width), new Integer(height)}, this, quickRedirect, false, 75220).isSupported) {
            // The screen stays on while the surface exists; onSurfaceTextureDestroyed clears the
            // flag.
            this.textureView.setKeepScreenOn(true);
            if (this.controller != null) {
                // The texture view's own Surface is preferred. If it has none, a new Surface
                // wrapping the texture is created on each callback.
                Surface surface2 = getSurface();
                if (surface2 == null) {
                    surface2 = new Surface(surface);
                }
                this.controller.onSurfaceSizeChanged(surface2, width, height);
            }
        }
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{surface}, this, quickRedirect, false, 75225);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The screen-on flag is cleared and the controller is notified before the return value is
        // decided.
        this.textureView.setKeepScreenOn(false);
        VideoPlayerController videoPlayerController = this.controller;
        if (videoPlayerController != null) {
            videoPlayerController.onSurfaceDestroyed(surface);
        }
        // Under the SurfaceTextureListener contract, true lets the TextureView release the
        // SurfaceTexture and false keeps it. So the texture is kept whenever the texture view
        // still reports its surface ready.
        return !this.textureView.isSurfaceReady();
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public Surface getSurface() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75210);
        if (proxy.isSupported) {
            return (Surface) proxy.result;
        }
        TextureVideoView textureVideoView = this.textureView;
        return textureVideoView != null ? textureVideoView.getSurface() : null;
    }

    public void setMuted(boolean mute) {
        if (!PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 75214).isSupported) {
            TextureVideoView textureVideoView = this.textureView;
            if (textureVideoView != null) {
                textureVideoView.releaseSurface(mute);
            }
        }
    }

    public View getTextureView() {
        return this.textureView;
    }

    public View getCoverImgView() {
        return this.coverImage;
    }

    public void setScaleType(int scaleType) {
        if (!PatchProxy.proxy(new Object[]{new Integer(scaleType)}, this, quickRedirect, false, 75216).isSupported) {
            if (this.scaleType == scaleType) {
                return;
            }
            this.scaleType = scaleType;
            // Layout is only requested here; the new value takes effect when onSizeChanged next
            // runs.
            requestLayout();
        }
    }

    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        RelativeLayout.LayoutParams layoutParams;
        if (!PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(oldWidth), new Integer(oldHeight)}, this, quickRedirect, false, 75224).isSupported) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            // A zero dimension or a missing model leaves the texture view's params untouched.
            if (width != 0 && height != 0 && this.textureView != null) {
                VideoWebModel videoWebModel = this.webModel;
                if (videoWebModel != null) {
                    layoutParams = (RelativeLayout.LayoutParams) this.textureView.getLayoutParams();
                    float viewRatio = ((float) width) / ((float) height);
                    // Example: a 1920x1080 video gives a videoRatio of about 1.778.
                    float videoRatio = ((float) videoWebModel.getVideoWidth()) / ((float) videoWebModel.getVideoHeight());
                    int scaleType = this.scaleType;
                    // Type 3 fits inside. A 1080x600 view (ratio 1.8) against 1.778 is wider than
                    // the video, so the height is 600 and the width is (int)(600 * 1.778) = 1066,
                    // leaving side bars.
                    if (scaleType == 3) {
                        if (viewRatio >= videoRatio) {
                            layoutParams.height = height;
                            layoutParams.width = (int) (((float) height) * videoRatio);
                        } else {
                            layoutParams.width = width;
                            layoutParams.height = (int) (((float) width) / videoRatio);
                        }
                    } else if (scaleType == 6) {
                        if (viewRatio >= videoRatio) {
                            layoutParams.width = width;
                            layoutParams.height = (int) (((float) width) / videoRatio);
                        } else {
                            layoutParams.height = height;
                            layoutParams.width = (int) (((float) height) * videoRatio);
                        }
                    } else if (scaleType == 9) {
                        layoutParams.height = height;
                        layoutParams.width = (int) (((float) height) * videoRatio);
                        // This reuses the width parameter for the scaled video width; the
                        // view's own width is read from getWidth() below.
                        width = layoutParams.width;
                        if (width >= getWidth()) {
                            // The negative margin shifts the video left by half its overflow: (720
                            // - 2275) * 0.5 ≈ -777, which crops equally on both sides.
                            layoutParams.leftMargin = (int) ((getWidth() - width) * 0.5);
                        } else {
                            LogUtils.log("视频宽度小于屏幕宽度");
                        }
                    } else {
                        // Any other type stretches the video to the view's exact size, ignoring
                        // the ratio.
                        layoutParams.height = height;
                        layoutParams.width = width;
                    }
                    // ALIGN_PARENT_LEFT goes with the margin for type 9. All other types center
                    // the video.
                    if (this.scaleType == 9) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    } else {
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    }
                    // Setting the params again triggers a new layout of the texture view with the
                    // new size and rules.
                    this.textureView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public void applyDefaultMode() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75212).isSupported) {
            // Default styling: the spinner wraps its content, and the corner radius and stroke are
            // both 0.
            ViewGroup.LayoutParams layoutParams = this.loadingBar.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.loadingBar.setLayoutParams(layoutParams);
            setRoundCorner(0);
            setStrokeWidth(0);
            applyRoundCorner(this);
        }
    }

    public void applyMiniMode() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75218).isSupported) {
            ViewGroup.LayoutParams layoutParams = this.loadingBar.getLayoutParams();
            // Mini styling: a 24 dp spinner, a 3 dp corner radius and a 1 dp stroke, all converted
            // to pixels for this screen.
            layoutParams.width = (int) DisplayUtils.dp2px(getContext(), 24.0f);
            layoutParams.height = (int) DisplayUtils.dp2px(getContext(), 24.0f);
            this.loadingBar.setLayoutParams(layoutParams);
            setRoundCorner((int) DisplayUtils.dp2px(getContext(), 3.0f));
            setStrokeWidth((int) DisplayUtils.dp2px(getContext(), 1.0f));
            applyRoundCorner(this);
        }
    }

    public void applyFullscreenMode() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75221).isSupported) {
            // Fullscreen uses the same styling values as the default mode.
            ViewGroup.LayoutParams layoutParams = this.loadingBar.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.loadingBar.setLayoutParams(layoutParams);
            setRoundCorner(0);
            setStrokeWidth(0);
            applyRoundCorner(this);
        }
    }

    private void applyTransitionNames() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75217).isSupported) {
            ViewCompat.setTransitionName(this.textureView, getContext().getString(2131755297));
            ViewCompat.setTransitionName(this.coverImage, getContext().getString(2131755296));
        }
    }

    private void applyTransition(VideoWebModel videoWebModel) {
        if (!PatchProxy.proxy(new Object[]{videoWebModel}, this, quickRedirect, false, 75219).isSupported) {
            // With a transition, the background is set to color 0, and the cover is pinned to the
            // texture view's edges so both share the same bounds.
            if (videoWebModel.isUseTransition()) {
                setBackgroundColor(0);
                if (this.coverImage != null && this.textureView != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.coverImage.getLayoutParams();
                    // Without these rules, the cover would keep filling the whole view instead of
                    // matching the scaled video.
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, this.textureView.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, this.textureView.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, this.textureView.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, this.textureView.getId());
                    this.coverImage.setLayoutParams(layoutParams);
                }
            } else {
                // Without a transition, the fixed background color is set instead.
                setBackgroundColor(-16777216);
            }
        }
    }

    public boolean onBackPressed() {
        // Returning false leaves the back press to other handlers; subclasses may consume it.
        return false;
    }
}
