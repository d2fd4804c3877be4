package com.bytedance.flutter.vessel.route.v2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.bridge.VesselPluginHolder;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.PluginRegistry;

import java.io.Serializable;
import java.util.Map;

/**
 * Flutter page opened by the vessel router: reads the route, view token, dynamic dill path and
 * params from its intent, lets subclasses register plug-ins on its engine, wraps its content view
 * (onCreateContentView) and keeps a screenshot cover of the page while it is paused.
 */
public class DynamicFlutterActivity extends FlutterActivity {
    protected Map<String, Object> mParams;
    protected String mRoute;
    protected String mViewToken;
    protected String mDynamicDillPath;

    private FrameLayout mContainer;
    private View mFlutterContent;
    private ImageView mCoverView;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mRoute = getIntent().getStringExtra("route");
        mViewToken = getIntent().getStringExtra("viewToken");
        mDynamicDillPath = getIntent().getStringExtra("package_dill_path");
        Serializable params = getIntent().getSerializableExtra("params");
        if (params instanceof Map) {
            mParams = (Map<String, Object>) params;
        }
        super.onCreate(savedInstanceState);
        // The engine's plug-ins registered before it had this activity, so its bridge is bound
        // globally: bind it to this page's view, as the vessel's fragment does when shown.
        VesselPluginHolder holder = VesselBridgeManager.getVesselPluginHolder(FlutterEngineManager.getInstance().getPluginRegistryOfEngine(getFlutterEngine()));
        if (holder != null && holder.getFlutterBridge() != null) {
            holder.getFlutterBridge().delegate(this, mFlutterContent);
        }
    }

    /** The page's engine comes from the engine manager (the pre-created one for its view token, or a new one), which tells the app's engine listeners. */
    @Override
    public FlutterEngine provideFlutterEngine(android.content.Context context) {
        return FlutterEngineManager.getInstance().obtainFlutterEngine(context, mViewToken, mRoute, mRoute, null);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        if (!TextUtils.isEmpty(mRoute)) {
            flutterEngine.getNavigationChannel().setInitialRoute(mRoute);
        }
        onRegisterPlugins(flutterEngine, new ShimPluginRegistry(flutterEngine));
    }

    /**
     * Registers plug-ins through the old registry; the engine overload calls it unless a subclass
     * overrides that one.
     */
    public void onRegisterPlugins(PluginRegistry registry) {
    }

    public void onRegisterPlugins(FlutterEngine engine, PluginRegistry registry) {
        onRegisterPlugins(registry);
    }

    /**
     * The Flutter view goes into a container that also holds the cover; subclasses may wrap the
     * container (for example in a slide-back layout).
     */
    @Override
    public void setContentView(View view) {
        mFlutterContent = view;
        mContainer = new FrameLayout(this);
        mContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCoverView = new ImageView(this);
        mCoverView.setScaleType(ImageView.ScaleType.FIT_XY);
        mCoverView.setVisibility(View.GONE);
        mContainer.addView(mCoverView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(onCreateContentView(mContainer));
    }

    public View onCreateContentView(View view) {
        return view;
    }

    /**
     * The cover shows the last frame once the page has been paused with screenshots on; before
     * that it is the page's own content.
     */
    public View getCoverView() {
        if (mCoverView != null && mCoverView.getDrawable() != null) {
            return mCoverView;
        }
        return mContainer != null ? mContainer : mFlutterContent;
    }

    @Override
    protected void onPause() {
        if (showScreenShotWhenPaused()) {
            takeScreenShot();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCoverView != null) {
            mCoverView.setVisibility(View.GONE);
        }
    }

    private void takeScreenShot() {
        if (mFlutterContent == null || mCoverView == null) {
            return;
        }
        int width = mFlutterContent.getWidth();
        int height = mFlutterContent.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mFlutterContent.draw(new Canvas(bitmap));
            mCoverView.setImageBitmap(bitmap);
            mCoverView.setVisibility(View.VISIBLE);
        } catch (Throwable ignored) {
            // no memory for the screenshot: the page keeps no cover
        }
    }

    protected boolean showScreenShotWhenPaused() {
        return false;
    }

    /**
     * Lifecycle flavour flag that subclasses turn on; false by default.
     */
    protected boolean isAlignmentWithIOSLifecycle() {
        return false;
    }
}
