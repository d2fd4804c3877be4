/*
 * Fluent builder for DynamicFlutterViewV2 that collects the render mode, transparency mode, cover
 * drawable and an optional custom cover view. build() passes the builder itself to the view
 * constructor, which reads these package-private fields directly.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.embedding.android.FlutterView;

public class DynamicFlutterViewBuilderV2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    /**
     * Defaults are the surface render mode, opaque transparency and a white ColorDrawable cover.
     */
    FlutterView.RenderMode mRenderMode = FlutterView.RenderMode.surface;

    FlutterView.TransparencyMode mTransparencyMode = FlutterView.TransparencyMode.opaque;

    Drawable mCoverDrawable = new ColorDrawable(Color.WHITE);

    /**
     * Null by default. When it is set, the view uses it as the cover and ignores mCoverDrawable.
     */
    View mCoverView;

    /**
     * 构造
     */
    public DynamicFlutterViewBuilderV2(Context context) {
        mContext = context;
    }

    /**
     * 渲染模式
     */
    public DynamicFlutterViewBuilderV2 setRenderMode(FlutterView.RenderMode renderMode) {
        mRenderMode = renderMode;
        return this;
    }

    /**
     * 透明模式
     */
    public DynamicFlutterViewBuilderV2 setTransparencyMode(FlutterView.TransparencyMode transparencyMode) {
        mTransparencyMode = transparencyMode;
        return this;
    }

    /**
     * 遮盖背景
     *
     * @param coverDrawable 展示背景
     */
    public DynamicFlutterViewBuilderV2 setCoverDrawable(Drawable coverDrawable) {
        // Used only while no cover view has been set.
        mCoverDrawable = coverDrawable;
        return this;
    }


    /**
     * 遮挡view
     *
     * @param coverView 遮挡view
     */
    public DynamicFlutterViewBuilderV2 setCoverView(View coverView) {
        mCoverView = coverView;
        return this;
    }

    public DynamicFlutterViewV2 build() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10154);
        if (result.isSupported) {
            return (DynamicFlutterViewV2) result.result;
        }
        // Setters called after build() do not affect a view that has already been built.
        return new DynamicFlutterViewV2(mContext, this);
    }
}
