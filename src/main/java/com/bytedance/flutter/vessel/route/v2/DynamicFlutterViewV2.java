/*
 * A FlutterView with a cover layer above its render surface and a two-state lifecycle. While
 * PREPARING, the cover is the builder's custom view or an ImageView showing the builder's
 * drawable. onPrepared, which hideCover(true) also calls, replaces that cover with an empty
 * ImageView, and later showCover calls display a screenshot of the current frame in it. The static
 * hover flag is shared by all instances and decides whether hover events reach FlutterView.
 * setVisibility and detachFromFlutterEngine act on the render surface when it is a SurfaceView.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.RenderSurface;

public class DynamicFlutterViewV2 extends FlutterView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 日志标签
     */
    private static String TAG = "FC_BASE";

    /**
     * 当前状态
     */
    protected State currentState = State.PREPARING;

    /**
     * 真实的flutterView
     */
    protected RenderSurface mFlutterView;

    /**
     * 截图层
     */
    protected View mCoverView;

    @Deprecated
    private Drawable mCoverDrawable;

    /**
     * 控制flutterView的hover事件是否生效
     */
    private static boolean sIsHoverEventForAccessibilityEnabled = false;

    /**
     * The first child is taken to be the render surface created by the FlutterView constructor.
     */
    public DynamicFlutterViewV2(Context context, DynamicFlutterViewBuilderV2 builder) {
        super(context, builder.mRenderMode, builder.mTransparencyMode);
        this.mFlutterView = (RenderSurface) getChildAt(0);
        // A custom cover view takes precedence; otherwise an ImageView shows the builder's
        // drawable.
        if (builder.mCoverView != null) {
            mCoverView = builder.mCoverView;
        } else {
            mCoverDrawable = builder.mCoverDrawable;
            mCoverView = new ImageView(context);
            ((ImageView) mCoverView).setImageDrawable(mCoverDrawable);
        }
        // The cover is added after the surface, so it draws above it, and it starts hidden.
        addView(mCoverView);
        mCoverView.setVisibility(View.GONE);
    }

    /**
     * 控制flutterView的hover事件是否生效
     *
     * @param isEnable 是否生效
     */
    public static void setIsHoverEventForAccessibilityEnabled(boolean isEnable) {
        // Static, so the setting applies to every instance, including ones already built.
        sIsHoverEventForAccessibilityEnabled = isEnable;
    }

    /**
     * 页面准备完成
     */
    public void onPrepared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10164).isSupported) {
            return;
        }
        //重复调用检查
        if (currentState == State.PREPARED) {
            return;
        }

        // Nothing in this class sets the state back to PREPARING, so the cover swap below happens
        // at most once per instance.
        currentState = State.PREPARED;
        // The builder's cover is discarded. The new ImageView has no image and default visibility,
        // so it stays visible until hideCover hides it or showScreenShotCover fills it.
        removeView(mCoverView);
        mCoverView = new ImageView(getContext());
        addView(mCoverView);
    }

    public void setTransparentBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10157).isSupported) {
            return;
        }
        if (mFlutterView instanceof SurfaceView) {
            ((SurfaceView) mFlutterView).setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 显示截图当做cover
     */
    public void showScreenShotCover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10159).isSupported) {
            return;
        }
        FlutterRenderer renderer = mFlutterView.getAttachedRenderer();
        // A screenshot needs both an attached renderer and an engine. The cast requires mCoverView
        // to be an ImageView, which always holds after onPrepared. If either check fails, there
        // is no bitmap, or the cover is not an ImageView, the cover stays as it was.
        if (renderer != null && isAttachedToFlutterEngine()) {
            Bitmap bitmap = renderer.getBitmap();
            if (bitmap != null && mCoverView instanceof ImageView) {
                ((ImageView) mCoverView).setImageBitmap(bitmap);
                mCoverView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示originalCover
     */
    @Deprecated
    public void showOriginalCover() {
        // Shows whichever cover is current: the builder's cover before onPrepared, the empty
        // ImageView after it.
        mCoverView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示Cover,如果是Prepared,显示截图,如果是PREPARING，显示默认背景
     */
    public void showCover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10160).isSupported) {
            return;
        }
        Log.d(TAG, "showCover.currentState:" + currentState);
        // After PREPARED, the cover becomes visible only if a screenshot succeeds. Before that,
        // the builder's cover is simply made visible.
        if (currentState == State.PREPARED) {
            showScreenShotCover();
        } else {
            mCoverView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏截图层
     *
     * @param redraw true:标记状态为已经绘制完成
     */
    public void hideCover(boolean redraw) {
        if (PatchProxy.proxy(new Object[]{new Byte(redraw ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10158).isSupported) {
            return;
        }
        Log.d(TAG, "hideCover.currentState:" + currentState);
        // The first hideCover(true) swaps in the screenshot ImageView, and the line below then
        // hides that new view.
        if (redraw) {
            onPrepared();
        }
        mCoverView.setVisibility(View.GONE);
    }

    /**
     * 获取cover view
     *
     * @return view
     */
    public View getCoverView() {
        return mCoverView;
    }

    /**
     * 未开启无障碍hover时屏蔽hover事件
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10161);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // When the flag is off, hover events are dropped and false is returned.
        if (sIsHoverEventForAccessibilityEnabled) {
            return super.onHoverEvent(event);
        }
        return false;
    }

    /**
     * 解绑后恢复SurfaceView的透明度
     */
    @Override
    public void detachFromFlutterEngine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10162).isSupported) {
            return;
        }
        // super detaches first; then a SurfaceView render surface gets full opacity again.
        super.detachFromFlutterEngine();
        if (mFlutterView instanceof SurfaceView) {
            ((SurfaceView) mFlutterView).setAlpha(1.0f);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 10163).isSupported) {
            return;
        }
        // Only a SurfaceView render surface takes the visibility. super is not called, so this
        // view and its cover keep their own visibility, and any other surface ignores the call.
        if (mFlutterView instanceof SurfaceView) {
            ((SurfaceView) mFlutterView).setVisibility(visibility);
        }
    }

    /**
     * 状态控制
     */
    protected enum State {
        /**
         * New instances start in PREPARING; onPrepared moves them to PREPARED.
         */
        PREPARING,
        PREPARED;

        public static ChangeQuickRedirect changeQuickRedirect;
    }


}
