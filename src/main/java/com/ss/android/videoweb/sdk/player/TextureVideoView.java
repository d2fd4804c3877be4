/*
 * Wraps a TextureView so that a single Surface and SurfaceTexture can survive the view being
 * detached and attached again. Every texture lifecycle event is passed on to a listener supplied
 * from outside. The internal listener, installed from the constructor, keeps the surface fields up
 * to date. setSurfaceTextureListener is overridden to store the outside listener rather than
 * replace the internal one. Whether a texture is reused, released when destroyed, or released on
 * detach depends on the reuse flag, the API level and VideoWebManager switches read at call time.
 * A separate measuring mode turns the measure specs into UNSPECIFIED and takes its sizes from the
 * layout params.
 */
package com.ss.android.videoweb.sdk.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.fragment.VideoWebManager;

public class TextureVideoView extends TextureView {

    public static ChangeQuickRedirect patchRedirect; // PatchRedirect For Hotfix
    private static String logTag = "TextureVideoView";
    /**
     * When true, onMeasure passes UNSPECIFIED specs, and the suggested minimum sizes are taken
     * from the layout params.
     */
    private boolean forceMeasureUnspecified;
    /**
     * Starts as true. initReuseFlag may clear it during construction, and setReuseSurfaceTexture
     * can change it at any later time.
     */
    private boolean reuseSurfaceTexture = true;//SurfaceTexture重用标志

    /**
     * Set true once the reuse path has a Surface ready; cleared by releaseSurface and by a detach
     * that keeps the surface.
     */
    public boolean surfaceCreated;
    /**
     * Set only in the reuse path of the available callback; isSurfaceReady reads it.
     */
    public boolean surfaceAvailable;
    /**
     * Set true in the reuse path when the texture becomes available, and set false on every
     * destroyed callback.
     */
    public boolean surfaceAttached;
    /**
     * getSurface hands this out, so it is null from any release until the next available callback.
     */
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    /**
     * May be null; every forward checks it before calling.
     */
    public SurfaceTextureListener externalSurfaceListener;//外部设置的SurfaceTexture 生命周期监听器

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initReuseFlag runs before the listener is installed, so the reuse flag is already
        // settled when the first texture callback arrives.
        initView(context);
        initReuseFlag();
        initSurfaceListener();
    }

    private void initView(Context context) {

    }

    //初始化重用标志
    private void initReuseFlag() {
        // In each method below, when PatchProxy reports isSupported the body is skipped, or the
        // proxied result is returned instead.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75200).isSupported) {
            return;
        }
        // On API 20 or lower with VideoWebManager's texture-view fix switch on, reuse is turned
        // off for this instance.
        if (isReuseRequired()) {//该机型不重用SurfaceTexture
            reuseSurfaceTexture = false;
        }
    }

    //初始化view的SurfaceTextureListener
    private void initSurfaceListener() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75198).isSupported) {
            return;
        }
        // super is called on purpose: this class's own setSurfaceTextureListener only stores the
        // outside listener and would not install this one.
        super.setSurfaceTextureListener(new SurfaceTextureListener() {
            public static ChangeQuickRedirect patchRedirect; // PatchRedirect For Hotfix

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                if (PatchProxy.proxy(new Object[]{surfaceTexture, new Integer(width), new Integer(height)}, this, patchRedirect, false, 75195).isSupported) {
                    return;
                }
                if (isReuseSurfaceTexture()) {
                    // 可重用机型曝光，使用SurfaceTexture重建Surface
                    surfaceAvailable = true;
                    // A Surface left from an earlier texture is thrown away when it was never
                    // marked created or is no longer valid, so the next branch builds a fresh one.
                    if (surface != null && (!surfaceCreated || !surface.isValid())) {
                        surface.release();
                        surface = null;
                        TextureVideoView.this.surfaceTexture = null;
                    }
                    // On the first availability, or after the discard above, the incoming texture
                    // is wrapped and remembered.
                    if (surface == null) {
                        surface = new Surface(surfaceTexture);
                        TextureVideoView.this.surfaceTexture = surfaceTexture;
                    } else {
                        // The Surface is still valid from an earlier attach. On API 16 and above
                        // the stored texture is put back into the view, so the existing Surface
                        // keeps drawing into the same texture. Below API 16 a new Surface wraps
                        // the incoming texture, while the stored texture field stays as it was.
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//使用内部成员设置
                                if (TextureVideoView.this.surfaceTexture != null) {
                                    setSurfaceTexture(TextureVideoView.this.surfaceTexture);
                                }
                            } else {
                                if (TextureVideoView.this.surfaceTexture != null) {
                                    surface = new Surface(surfaceTexture);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    surfaceAttached = true;
                    surfaceCreated = true;
                } else {
                    // Without reuse, every availability wraps the incoming texture and overwrites
                    // both fields.
                    surface = new Surface(surfaceTexture);
                    TextureVideoView.this.surfaceTexture = surfaceTexture;
                }
                if (externalSurfaceListener != null) {//SurfaceTexture可用回调
                    // The listener receives the stored texture. In the reuse path on API 16 and
                    // above this can be the earlier texture rather than the one just passed in.
                    externalSurfaceListener.onSurfaceTextureAvailable(TextureVideoView.this.surfaceTexture, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (PatchProxy.proxy(new Object[]{surface, new Integer(width), new Integer(height)}, this, patchRedirect, false, 75196).isSupported) {
                    return;
                }
                if (externalSurfaceListener != null) {//SurfaceTexture尺寸变化回调
                    externalSurfaceListener.onSurfaceTextureSizeChanged(surface, width, height);
                }
            }

            //如果返回true，SurfaceTexture将被释放，之后不应再使用
            //如果资源要跨SurfaceTexture实例的释放而重用，则返回false
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // This starting value is always overwritten below before it is returned.
                boolean shouldRelease = true;//默认允许释放视频资源
                PatchProxyResult result = PatchProxy.proxy(new Object[]{surface}, this, patchRedirect, false, 75197);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (isReuseSurfaceTexture()) {//可重用机型
                    // In reuse mode, a Surface never marked created is dropped now so the next
                    // availability rebuilds it; a created one is kept so it can be attached again.
                    if (!surfaceCreated && TextureVideoView.this.surface != null) {//surface未创建，释放surface并且重置surfaceTexture和surface
                        TextureVideoView.this.surface.release();
                        TextureVideoView.this.surface = null;
                        TextureVideoView.this.surfaceTexture = null;
                    }
                }
                surfaceAttached = false;
                // Release is requested only when an outside listener exists and itself returns
                // true; with no listener the texture is kept.
                if (externalSurfaceListener != null && externalSurfaceListener.onSurfaceTextureDestroyed(surface)) {//外部SurfaceTexture 销毁回调
                    shouldRelease = true;
                } else {
                    shouldRelease = false;
                }
                // isSurfaceKept overrides the listener's answer: the texture stays alive here, and
                // onDetachedFromWindow releases it instead.
                if (isSurfaceKept()) {//是否一直持有surfaceTexture,如果一直持有，则surfaceTexture不被释放
                    shouldRelease = false;
                }
                // Returning true lets TextureView release the texture. releaseSurface(false)
                // clears the fields and releases the objects only when isReuseRequired holds.
                if (shouldRelease) {//如果释放，则释放SurfaceTexture
                    releaseSurface(false);
                }
                return shouldRelease;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                if (PatchProxy.proxy(new Object[]{surface}, this, patchRedirect, false, 75194).isSupported) {
                    return;
                }
                if (externalSurfaceListener != null) {
                    externalSurfaceListener.onSurfaceTextureUpdated(surface);
                }
            }
        });
    }

    /**
     * 设置是否重用SurfaceTexture,默认重用
     *
     * @param reuse 是否重用SurfaceTexture
     */
    public void setReuseSurfaceTexture(boolean reuse) {
        this.reuseSurfaceTexture = reuse;
    }

    /**
     * 是否重用SurfaceTexture
     */
    public boolean isReuseSurfaceTexture() {
        return reuseSurfaceTexture;
    }

    /**
     * 返回SurfaceTexture是否准备好，是否已可用
     *
     * @return true表示SurfaceTexture可用，未释放
     */
    public boolean isSurfaceReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75201);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when reuse is on and the reuse path has received an available callback since
        // the last release.
        return isReuseSurfaceTexture() && surfaceAvailable;
    }

    /**
     * 对外代理普通View的设置SurfaceTexture生命周期监听器方法
     */
    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        // super is not called, so the internal listener stays installed and this listener only
        // receives the calls it forwards.
        this.externalSurfaceListener = listener;
    }

    /**
     * 手动释放SurfaceTexture和Surface
     */
    public void releaseSurface(boolean force) {
        if (PatchProxy.proxy(new Object[]{force ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 75206).isSupported) {
            return;
        }
        // force on its own releases only when reuse is on, while isReuseRequired releases whatever
        // force is.
        if ((force && isReuseSurfaceTexture()) || isReuseRequired()) {
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
        }
        // The fields are cleared in every case, so getSurface returns null until the next
        // available callback. When the branch above was skipped, the objects are dropped here
        // without being released.
        surfaceCreated = false;
        surfaceAvailable = false;
        surfaceTexture = null;
        surface = null;
    }

    public Surface getSurface() {
        return surface;
    }

    private boolean isReuseRequired() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75205);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checked on every call, so a change to the manager switch takes effect on the next check.
        if (Build.VERSION.SDK_INT <= 20 && VideoWebManager.getInstance().isTextureViewFixEnabled()) {
            return true;
        }
        return false;
    }

    public boolean isSurfaceKept() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75199);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same API gate as isReuseRequired but with a different manager switch. When this is true,
        // the destroyed callback never releases, and detach does the release instead.
        if (Build.VERSION.SDK_INT <= 20
                && VideoWebManager.getInstance().isDestroyWhenRemoveTextureViewEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75207).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // The kept texture and Surface are released here, because onSurfaceTextureDestroyed
        // returned false for them.
        if (isSurfaceKept()) {
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            surfaceCreated = false;
            surfaceAvailable = false;
            surfaceTexture = null;
            surface = null;
        }
    }

    public void setForceMeasureUnspecified(boolean forceMeasureUnspecified) {
        this.forceMeasureUnspecified = forceMeasureUnspecified;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, 75203).isSupported) {
            return;
        }
        // The sizes are kept but both modes become UNSPECIFIED, so View's default measuring uses
        // the suggested minimum sizes below instead of the parent's limit. For example, AT_MOST
        // 1080 with a layout width of 720 measures as 720.
        if (forceMeasureUnspecified) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public int getSuggestedMinimumWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75202);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Takes the larger of the minimum width (or the background's minimum width) and the layout
        // params width. MATCH_PARENT and WRAP_CONTENT are negative, so in those cases the minimum
        // wins. Layout params must already be set.
        if (forceMeasureUnspecified) {
            Drawable background = getBackground();
            int bgSize = background == null ? getMinimumWidth() : Math.max(getMinimumWidth(), background.getMinimumWidth());
            int layoutSize = getLayoutParams().width;
            return Math.max(bgSize, layoutSize);
        }
        return super.getSuggestedMinimumWidth();
    }

    @Override
    public int getSuggestedMinimumHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75204);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Same rule as the width, except that the background's minimum height is not taken into
        // account.
        if (forceMeasureUnspecified) {
            int layoutSize = getLayoutParams().height;
            return Math.max(getMinimumHeight(), layoutSize);

        }
        return super.getSuggestedMinimumHeight();
    }
}
