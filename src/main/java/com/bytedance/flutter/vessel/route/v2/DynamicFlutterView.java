/*
 * Extends FlutterView with an ImageView cover that sits above the render surface. The cover shows
 * either a screenshot of the current Flutter frame or the drawable from the builder. The builder
 * supplies the render mode, transparency mode and cover drawable. The cover starts hidden, and the
 * show and hide methods only change its image and visibility.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.RenderSurface;

public class DynamicFlutterView extends FlutterView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RenderSurface mFlutterView;
    ImageView mCoverView;

    private Drawable mCoverDrawable;

    public DynamicFlutterView(Context context, DynamicFlutterViewBuilder dynamicFlutterViewBuilder) {
        super(context, dynamicFlutterViewBuilder.mRenderMode, dynamicFlutterViewBuilder.mTransparencyMode);
        // The first child is taken to be the render surface created by the FlutterView
        // constructor.
        this.mFlutterView = (RenderSurface) getChildAt(0);
        mCoverDrawable = dynamicFlutterViewBuilder.mCoverDrawable;
        mCoverView = new ImageView(context);
        // The cover is added after the surface, so it is drawn above it, and it stays hidden until
        // one of the show methods runs.
        addView(mCoverView);
        mCoverView.setVisibility(View.GONE);
    }

    public void setTransparentBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10148).isSupported) {
            return;
        }
        if (mFlutterView instanceof SurfaceView) {
            ((SurfaceView) mFlutterView).setBackgroundColor(Color.TRANSPARENT);
        }
    }


    public RenderSurface getFlutterView() {
        return mFlutterView;
    }

    public void showScreenShotCover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10149).isSupported) {
            return;
        }
        // A renderer and a non-null bitmap are both needed; if either is missing, the cover is
        // left unchanged.
        FlutterRenderer renderer = mFlutterView.getAttachedRenderer();
        if (renderer != null) {
            Bitmap bitmap = renderer.getBitmap();
            if (bitmap != null) {
                mCoverView.setImageBitmap(bitmap);
                mCoverView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showOriginalCover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10152).isSupported) {
            return;
        }
        // With a null drawable, the cover is still made visible with whatever image it holds,
        // which is none after hideCover.
        if (mCoverDrawable != null) {
            mCoverView.setImageDrawable(mCoverDrawable);
        }
        mCoverView.setVisibility(View.VISIBLE);
    }

    public void hideCover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10150).isSupported) {
            return;
        }
        mCoverView.setVisibility(View.GONE);
        // Clearing the image drops the reference to the screenshot or drawable. showOriginalCover
        // sets the drawable again.
        mCoverView.setImageDrawable(null);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        // Hover events are never handled and are not passed to super.
        return false;
    }

    /**
     * 解绑后恢复SurfaceView的透明度
     */
    @Override
    public void detachFromFlutterEngine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10151).isSupported) {
            return;
        }
        // super detaches first; then a SurfaceView render surface gets full opacity again.
        super.detachFromFlutterEngine();
        if (mFlutterView instanceof SurfaceView) {
            ((SurfaceView) mFlutterView).setAlpha(1.0f);
        }
    }
}
