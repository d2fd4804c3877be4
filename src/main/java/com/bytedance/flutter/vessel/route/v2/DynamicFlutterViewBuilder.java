/*
 * Fluent builder that collects the render mode, transparency mode and cover drawable, then passes
 * itself to the DynamicFlutterView constructor. The constructor reads these package-private fields
 * directly.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.embedding.android.FlutterView;

public class DynamicFlutterViewBuilder {
    private Context mContext;

    /**
     * Defaults are the surface render mode, opaque transparency and a white ColorDrawable cover.
     */
    FlutterView.RenderMode mRenderMode = FlutterView.RenderMode.surface;

    FlutterView.TransparencyMode mTransparencyMode = FlutterView.TransparencyMode.opaque;

    Drawable mCoverDrawable = new ColorDrawable(Color.WHITE);
    public static ChangeQuickRedirect changeQuickRedirect;

    public DynamicFlutterViewBuilder(Context context) {
        mContext = context;
    }

    public DynamicFlutterViewBuilder setRenderMode(FlutterView.RenderMode renderMode) {
        mRenderMode = renderMode;
        return this;
    }

    public DynamicFlutterViewBuilder setTransparencyMode(FlutterView.TransparencyMode transparencyMode) {
        mTransparencyMode = transparencyMode;
        return this;
    }

    public DynamicFlutterViewBuilder setCoverDrawable(Drawable coverDrawable) {
        // A null value is stored as given. DynamicFlutterView.showOriginalCover then keeps the
        // cover's current image.
        mCoverDrawable = coverDrawable;
        return this;
    }

    public DynamicFlutterView build() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10153);
        if (result.isSupported) {
            return (DynamicFlutterView) result.result;
        }
        // The builder passes itself so the view can read its fields.
        return new DynamicFlutterView(mContext, this);
    }
}
