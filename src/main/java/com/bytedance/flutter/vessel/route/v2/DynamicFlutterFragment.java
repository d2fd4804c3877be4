/*
 * Hosts a Flutter page inside a fragment and keeps the Dart-side route in step with the fragment's
 * lifecycle. applyArguments stores the route, params, dill path and view token in the fragment's
 * Bundle, and onCreate reads them back. onCreate then gets an engine: one shared under the view
 * token, or a fresh one when the token is empty. It also registers this fragment for route
 * callbacks. onShow attaches the view to the engine, pushes the route once, and shows the page,
 * while onHide detaches the view. onDestroy pops the route and then destroys or releases the
 * engine. The mIsRoutePushed flag ties navigation, popping and the result callback together.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.engine.TrickLifecyclePlugin;
import com.bytedance.flutter.vessel.monitor.IPageInfo;
import com.bytedance.flutter.vessel.monitor.detail.PageLaunchMonitor;
import com.bytedance.flutter.vessel.route.AppLifecycleManager;
import com.bytedance.flutter.vessel.route.PageLifecycleManager;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.route.viewbuilder.PluginRegisterCallback;
import com.bytedance.flutter.vessel.support.Fragment;
import com.bytedance.flutter.vessel.utils.AdsLandingPagePatch;
import com.bytedance.flutter.vessel.utils.CpuBoostUtils;
import com.bytedance.flutter.vessel.utils.ReflectUtils;
import com.bytedance.flutter.vessel.utils.RouteUtils;
import com.bytedance.transbridgefluimpl.spec.flutter.FlutterBridgeImpl;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses must supply isShowing, which gates both onShow from onResume and navigation when the
 * route channel becomes ready; the other public hooks have defaults that subclasses may override.
 */
public abstract class DynamicFlutterFragment extends Fragment implements IPageInfo, RouteAppPlugin.IRouteCallback {
    protected DynamicFlutterView mDynamicFlutterView;
    protected FlutterEngine mFlutterEngine;
    protected PluginRegistry mPluginRegistry;
    protected String mRoute;
    protected Object mParams;
    protected String mDynamicDillPath;
    protected String mUniqueRouteName;
    protected String mViewToken;
    /**
     * Set as soon as navigateTo is sent and again by any successful route result, and cleared only
     * by popCurrentRoute, so the route is pushed at most once per fragment.
     */
    protected boolean mIsRoutePushed;
    protected PageLifecycleManager mPageLifecycleManager;
    protected FlutterUiDisplayListener mFirstFrameListener = new FlutterUiDisplayListener() {
        @Override
        public void onFlutterUiNoLongerDisplayed() {
        }

        @Override
        public void onFlutterUiDisplayed() {
            // Keyed by the unique route name, so first-frame timing is matched to the same page as
            // the create timestamps recorded in onCreate and onCreateView.
            PageLaunchMonitor.recordFirstFrame(mUniqueRouteName);
        }
    };

    /**
     * The Bundle keys here must match the ones onCreate reads, and this must run before the
     * fragment is created, because onCreate only reads arguments then.
     */
    public static void applyArguments(DynamicFlutterFragment flutterFragment, String route, Serializable params, String packageDillPath, String viewToken) {
        final Bundle arguments = new Bundle();
        arguments.putString("route", route);
        arguments.putSerializable("params", params);
        arguments.putString("package_dill_path", packageDillPath);
        arguments.putString("viewToken", viewToken);
        flutterFragment.setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CpuBoostUtils.tryBoost();
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mRoute = getArguments().getString("route");
            mParams = getArguments().getSerializable("params");
            mDynamicDillPath = getArguments().getString("package_dill_path");
            mViewToken = getArguments().getString("viewToken");
            // Built from the route and this instance, so it is the key used for monitoring, route
            // callbacks, page lifecycle events and the engine manager.
            mUniqueRouteName = RouteUtils.getUniqueRouteName(mRoute, this);
            // A missing or non-Map value, such as a String, is replaced by an empty HashMap, so
            // the Map cast below and later navigateTo calls always receive a map.
            if (mParams == null || !(mParams instanceof Map)) {
                mParams = new HashMap<>();
            }
            PageLaunchMonitor.recordTimestamp(mUniqueRouteName, "start_create_container");
            PageLaunchMonitor.notifyOnCreate((Map) mParams, mUniqueRouteName, this);
        }

        // Must come after the arguments are read, because engine creation uses the view token,
        // unique name and dill path; without arguments these are null and a one-off engine is
        // created.
        mFlutterEngine = createFlutterEngine();

        // config plugins
        mPluginRegistry = FlutterEngineManager.getInstance()
                .getPluginRegistryOfEngine(mFlutterEngine);
        // With no registry there is no route callback and no page lifecycle manager, which is why
        // later methods null-check mPluginRegistry and mPageLifecycleManager.
        if (mPluginRegistry != null) {
            RouteAppPlugin flutterPlugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
            if (flutterPlugin != null) {
                flutterPlugin.registerRouteCallback(mUniqueRouteName, this);
            }
            AppLifecycleManager.addAppLifecycleListener(getActivity(), mPluginRegistry);
            mPageLifecycleManager = new PageLifecycleManager(mUniqueRouteName, mPluginRegistry);
        }

        // Requires the fragment to already have an activity, since attachActivity dereferences
        // getActivity() directly.
        attachActivity();
    }

    /**
     * Restricts viewport pre-sizing to the first onShow; onShow clears it at its end.
     */
    private boolean isFirstShow = true;

    public final void onShow() {
        // Fetched before attaching the view so the same JNI handle is used both for pre-sizing and
        // for the frame scheduled at the end.
        FlutterJNI flutterEngineJNI = getEngineJNI();

        boolean isPreTransViewSize = false;
        if (mDynamicFlutterView != null) {
            mDynamicFlutterView.attachToFlutterEngine(mFlutterEngine);

            if (mPluginRegistry != null && getActivity() != null && mDynamicFlutterView != null) {
                FlutterBridgeImpl flutterBridge = VesselBridgeManager.getVesselPluginHolder(mPluginRegistry).getFlutterBridge();
                if (flutterBridge != null) {
                    flutterBridge.delegate(getActivity(), mDynamicFlutterView);
                }
            }

            isPreTransViewSize = tryPretransViewPortSize(flutterEngineJNI);
        }

        tryNavigateToRoute();

        showPage();

        if (isPreTransViewSize) {
            // Looked up by name through reflection, and only reached when viewport metrics were
            // actually pushed, so a frame is drawn at the pre-set size right after the route is
            // shown.
            ReflectUtils.invokeMethod(FlutterJNI.class, "scheduleFrameNow", flutterEngineJNI);
        }
        isFirstShow = false;
    }

    public String getUniquePageName() {
        return mUniqueRouteName;
    }

    @Override
    public void hideCoverView() {
        // nothing
    }

    public final void onHide() {
        if (mDynamicFlutterView != null) {
            // The cover is put up before detaching, and only when a subclass opts in; otherwise
            // the view simply detaches.
            if (showScreenShotWhenHide()) {
                mDynamicFlutterView.showScreenShotCover();
            }
            mDynamicFlutterView.detachFromFlutterEngine();
        }
    }

    private void attachActivity() {
        // Runs on every onCreate and onResume, so the engine is re-attached to the activity after
        // each resume.
        TrickLifecyclePlugin.tryAttachActivity(mFlutterEngine.getActivityControlSurface(), getActivity(), getActivity().getLifecycle());
    }

    @Override
    public void onResume() {
        super.onResume();

        attachActivity();

        // for page enter from background.
        if (isShowing()) {
            onShow();
        }
    }

    @Override
    public void onPause() {
        if (mPageLifecycleManager != null) {
            mPageLifecycleManager.onDisappear();
        }
        // The engine's activity link is cut only when the activity is finishing; a plain pause
        // keeps it attached and only detaches the view in onHide.
        if (getActivity().isFinishing()) {
            mFlutterEngine.getActivityControlSurface().detachFromActivity();
        }
        // for page enter background.
        onHide();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPageLifecycleManager != null) {
            mPageLifecycleManager.onDestroy();
        }
        PageLaunchMonitor.notifyOnDestroy(mUniqueRouteName, mIsRoutePushed);

        // The route is popped before the engine is destroyed or released, so popFlutter still goes
        // through a live engine.
        popCurrentRoute();

        if (mFlutterEngine != null && mFlutterEngine.getDartExecutor() != null && mFlutterEngine.getDartExecutor().getFlutterJNI() != null) {
            mFlutterEngine.getDartExecutor().getFlutterJNI().scheduleBackgroundFrame();
        }
        // An empty token means this fragment created a one-off engine and destroys it; otherwise
        // the engine is shared under the token and the manager is only told this page is gone.
        if (TextUtils.isEmpty(mViewToken)) {
            FlutterEngineManager.getInstance().destroyEngine(mFlutterEngine);
        } else {
            FlutterEngineManager.getInstance().onPageDestroyed(mViewToken, mUniqueRouteName);
        }
    }

    private void tryNavigateToRoute() {
        // Needs a non-empty route, a registry and a ready channel; if the channel is not ready
        // yet, onRouteChannelReady retries later.
        if (!mIsRoutePushed && !TextUtils.isEmpty(mRoute) && mPluginRegistry != null) {
            RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
            if (plugin != null && plugin.isRouteChannelReady()) {
                AdsLandingPagePatch.appendAdsLandingPagePatch(getActivity(), mRoute, mParams, false);
                plugin.navigateTo(mRoute, mUniqueRouteName, mParams, new RouteResultCallback());
                // Set right after sending rather than waiting for success, so a second onShow
                // cannot push the same route again.
                mIsRoutePushed = true;
            }
        }
    }

    private void showPage() {
        if (mPluginRegistry == null) {
            return;
        }
        RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
        // onAppear fires only when showPage was really sent, so page lifecycle events match what
        // the Dart side saw.
        if (plugin != null && plugin.isRouteChannelReady()) {
            plugin.showPage(mUniqueRouteName, new RouteResultCallback());
            if (mPageLifecycleManager != null) {
                mPageLifecycleManager.onAppear();
            }
        }
    }


    private void popCurrentRoute() {
        // Pops only a route this fragment pushed, then clears the flag so a repeated call does
        // nothing.
        if (mIsRoutePushed && !TextUtils.isEmpty(mRoute) && !TextUtils.isEmpty(mUniqueRouteName) && mPluginRegistry != null) {
            RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
            if (plugin != null) {
                plugin.popFlutter(mUniqueRouteName);
            }
            mIsRoutePushed = false;
        }
    }

    @Override
    public void onHotRestart() {
        // Unlike tryNavigateToRoute, this ignores mIsRoutePushed, because a hot restart clears the
        // Dart-side stack and the route must be pushed again.
        if (!TextUtils.isEmpty(mRoute) && mPluginRegistry != null) {
            final RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
            if (plugin != null && plugin.isRouteChannelReady()) {
                plugin.navigateTo(mRoute, mUniqueRouteName, mParams, new RouteResultCallback());

                // show the page again only while the view is attached to the engine
                if (mDynamicFlutterView.isAttachedToFlutterEngine()) {
                    // Posted to the view's queue, so showPage is sent after the navigateTo call
                    // above has been issued.
                    mDynamicFlutterView.post(new Runnable() {
                        @Override
                        public void run() {
                            plugin.showPage(mUniqueRouteName, new RouteResultCallback());
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onRouteChannelReady() {
        // When the page is not showing, nothing is done here; the next onShow performs the
        // navigation instead.
        if (isShowing()) {
            tryNavigateToRoute();
        }
    }

    public abstract boolean isShowing();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // A view kept from an earlier onCreateView is reused. The listener is removed before it is
        // added so it is never registered twice.
        if (mDynamicFlutterView != null) {
            mDynamicFlutterView.removeOnFirstFrameRenderedListener(mFirstFrameListener);
            mDynamicFlutterView.addOnFirstFrameRenderedListener(mFirstFrameListener);
            return mDynamicFlutterView;
        }

        mDynamicFlutterView = createFlutterViewBuilder()
                .build();
        mDynamicFlutterView.showOriginalCover();
        // When hidden pages show a screenshot cover, the Flutter view gets a transparent
        // background.
        if (showScreenShotWhenHide()) {
            mDynamicFlutterView.setTransparentBackground();
        }
        mDynamicFlutterView.addOnFirstFrameRenderedListener(mFirstFrameListener);

        PageLaunchMonitor.recordTimestamp(mUniqueRouteName, "end_create_container");
        return mDynamicFlutterView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDynamicFlutterView != null) {
            mDynamicFlutterView.removeOnFirstFrameRenderedListener(mFirstFrameListener);
        }
    }

    public DynamicFlutterViewBuilder createFlutterViewBuilder() {
        return new DynamicFlutterViewBuilder(getContext());
    }

    private FlutterEngine createFlutterEngine() {
        // Forwards both registration overloads to the overridable onRegisterPlugins hooks, so
        // subclasses can add plugins while the engine is set up.
        PluginRegisterCallback registerCallback = new PluginRegisterCallback() {
            @Override
            public void onPluginRegister(PluginRegistry pluginRegistry) {
                onRegisterPlugins(pluginRegistry);
            }

            @Override
            public void onPluginRegister(FlutterEngine flutterEngine, PluginRegistry pluginRegistry) {
                onRegisterPlugins(flutterEngine, pluginRegistry);
            }
        };

        if (!TextUtils.isEmpty(mViewToken)) {
            // With a token, the manager may hand back an engine already tied to that token;
            // needPreCreate is passed through for that lookup.
            return FlutterEngineManager.getInstance().obtainFlutterEngine(getContext(), mViewToken, mUniqueRouteName, mDynamicDillPath, registerCallback, needPreCreate());
        } else {
            return FlutterEngineManager.getInstance().createFlutterEngine(getContext(), null, mDynamicDillPath, registerCallback);
        }
    }

    public void onRegisterPlugins(PluginRegistry pluginRegistry) {
        // default null implementor
    }

    public void onRegisterPlugins(FlutterEngine flutterEngine, PluginRegistry pluginRegistry) {
        // default null implementor
    }

    // if user set "viewToken", engine will be associated with viewToken. otherwise, engine "just use once".
    public boolean needPreCreate() {
        return false;
    }

    @Override
    public String getPageId() {
        // A null route gives an empty id rather than null.
        return mRoute != null ? mRoute : "";
    }

    @Override
    public String getDillPluginName() {
        return "";
    }

    @Override
    public void finishPage(Map<String, Object> result) {
        // TODO. it hasn't complement now.
    }

    public boolean showScreenShotWhenHide() {
        return false;
    }

    public Size pretransViewPortSize() {
        return null;
    }

    private boolean tryPretransViewPortSize(FlutterJNI engineJNI) {
        boolean isPreTransViewSize = false;
        // Pre-sizing needs the global flag, the first show and a live JNI handle; later shows skip
        // it.
        if (VesselEnvironment.preTransViewSizeOnFragment && isFirstShow && engineJNI != null) {
            Size size = pretransViewPortSize();
            // A size such as 0x800 or a null size fails here, and no viewport metrics are sent.
            isPreTransViewSize = size != null && size.getWidth() > 0 && size.getHeight() > 0;
            if (isPreTransViewSize) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The display density is used as the device pixel ratio; for example, 2.75 is sent
                // with the subclass width and height unchanged.
                float devicePixelRatio = displayMetrics.density;
                isPreTransViewSize = devicePixelRatio > 0;
                if (isPreTransViewSize) {
                    // Every padding and inset is zero. Only the device pixel ratio and a positive
                    // size reach this call, because each check above must pass first.
                    mFlutterEngine.getDartExecutor().getFlutterJNI().setViewportMetrics(devicePixelRatio, size.getWidth(), size.getHeight(),
                            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                }
            }
        }
        return isPreTransViewSize;
    }

    private FlutterJNI getEngineJNI() {
        FlutterJNI flutterEngineJNI = null;
        // Each link in the engine chain is null-checked, so a missing engine or executor yields
        // null instead of throwing.
        if (mFlutterEngine != null && mFlutterEngine.getDartExecutor() != null && mFlutterEngine.getDartExecutor().getFlutterJNI() != null) {
            flutterEngineJNI = mFlutterEngine.getDartExecutor().getFlutterJNI();
        }
        return flutterEngineJNI;
    }

    /**
     * Every route call shares this result handling: success marks the route as pushed and removes
     * the view's cover, while errors and unimplemented replies change nothing, so the cover stays
     * up.
     */
    class RouteResultCallback implements MethodChannel.Result {

        @Override
        public void success(Object result) {
            mIsRoutePushed = true;
            mDynamicFlutterView.hideCover();
        }

        @Override
        public void error(String errorCode, String errorMessage, Object result) {
        }

        @Override
        public void notImplemented() {
        }
    }
}
