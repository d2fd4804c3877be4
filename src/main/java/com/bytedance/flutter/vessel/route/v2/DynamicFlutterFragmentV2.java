/*
 * Hosts one Flutter route inside an Android fragment and drives a FlutterEngine from
 * FlutterEngineManager through the fragment lifecycle. onCreate restores the route, params, dill
 * path, view token and unique route name; onCreateView builds or reuses the DynamicFlutterViewV2;
 * onActivityCreated calls tryPrepareFlutterEnv, which gets the engine and plugin registry and
 * registers the route, app-lifecycle and page-lifecycle listeners. Visibility from onResume,
 * setUserVisibleHint and ActivityStack reaches onShowFragment, which attaches the view and pushes
 * or shows the route. It also reaches onHideFragment, which detaches the view at once or after
 * draws and a delay.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.engine.TrickLifecyclePlugin;
import com.bytedance.flutter.vessel.monitor.IPageInfo;
import com.bytedance.flutter.vessel.monitor.detail.PageLaunchMonitor;
import com.bytedance.flutter.vessel.route.ActivityStack;
import com.bytedance.flutter.vessel.route.AppLifecycleManager;
import com.bytedance.flutter.vessel.route.PageLifecycleManager;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.route.viewbuilder.PluginRegisterCallback;
import com.bytedance.flutter.vessel.support.Fragment;
import com.bytedance.flutter.vessel.utils.RouteUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridgefluimpl.spec.flutter.FlutterBridgeImpl;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses customise it through the overridable hooks showScreenShotWhenHide,
 * interruptFlutterEnvPrepare, interceptPushRoute, onRegisterPlugins, createFlutterViewBuilder and
 * createFlutterEngine. Three flags gate the work: mFlutterEnvIsPrepared, mFlutterViewIsAttached
 * and mIsRoutePushed.
 */
public abstract class DynamicFlutterFragmentV2 extends Fragment implements IPageInfo,
        ActivityStack.AppLifecycleListener,
        RouteAppPlugin.IRouteCallback {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result isSupported,
     * the method returns at once, handing back result.result cast to its own return type where it
     * has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "FC_BASE";
    /**
     * Bundle keys shared by applyArguments, onCreate and onSaveInstanceState; the view token uses
     * the literal key "viewToken" in all three places instead of a constant.
     */
    private static final String LAUNCHER_ROUTE_KEY = "route";
    private static final String LAUNCHER_PARAM_KEY = "params";
    private static final String LAUNCHER_PACKAGE_DILL_PATH_KEY = "package_dill_path";
    /**
     * Written only to saved state, never to the launch arguments, because a first creation derives
     * the unique name itself.
     */
    private static final String KEY_UNIQUE_ROUTE_NAME = "key_unique_route_name";
    protected String mRoute;
    /**
     * After onCreate this is always a Map, since anything else is replaced by an empty HashMap;
     * onSaveInstanceState relies on that when it casts it to Serializable.
     */
    protected Object mParams;
    protected String mDynamicDillPath;
    /**
     * A non-empty token makes createFlutterEngine obtain an engine keyed by this token, and
     * onDestroy reports the page to the manager; an empty token gets a fresh engine that onDestroy
     * destroys.
     */
    protected String mViewToken;
    protected DynamicFlutterViewV2 mDynamicFlutterView;
    protected PluginRegistry mPluginRegistry;
    protected PageLifecycleManager mPageLifecycleManager;

    protected FlutterEngine mFlutterEngine;

    /**
     * Set to true by the first setUserVisibleHint call and never cleared, after which showing also
     * requires getUserVisibleHint().
     */
    protected boolean mUsedInViewPager;

    //flutter环境是否准备完毕
    protected boolean mFlutterEnvIsPrepared;

    // flutterView是否展示在FlutterEngine上
    protected boolean mFlutterViewIsAttached;
    /**
     * True once navigateTo has been sent or a route answer succeeded; popRoute and onHotRestart
     * clear it. It decides whether onShowFragment calls showPage or pushRoute.
     */
    protected boolean mIsRoutePushed;
    /**
     * tryPrepareFlutterEnv does nothing until this is true, because it needs getActivity() and the
     * already created view.
     */
    protected boolean mOnActivityCreatedCalled;

    protected boolean mAutoHideCover = true;

    protected String mUniqueRouteName;
    protected boolean mEngineIsPreCreated; //每个页面在create的时候check对应的viewToken的Engine是否预创建
    /**
     * Defaults to false; when true the cover is shown even for a pre-created engine, and it stays
     * up until a successful route answer or hideCoverView hides it.
     */
    protected boolean mAlwaysShowCoverBeforeRouteSuccess;

    /**
     * Replaces any earlier arguments with a fresh Bundle, so it must run before the fragment's
     * onCreate, which reads them. The unique route name is not passed here; onCreate derives it
     * from the route.
     */
    public static void applyArguments(DynamicFlutterFragmentV2 fragment, String route,
                                      Serializable params, String pacakgeDillPath,
                                      String viewToken) {
        if (PatchProxy.proxy(new Object[]{fragment, route, params, pacakgeDillPath, viewToken}, null, changeQuickRedirect, true, 10094).isSupported) {
            return;
        }

        Bundle args = new Bundle();
        args.putString(LAUNCHER_ROUTE_KEY, route);
        args.putSerializable(LAUNCHER_PARAM_KEY, params);
        args.putString(LAUNCHER_PACKAGE_DILL_PATH_KEY, pacakgeDillPath);
        args.putString("viewToken", viewToken);
        fragment.setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10084).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments, so a recreated fragment keeps its earlier unique
        // route name. That name keys the page monitor, the route callback and the engine manager's
        // page bookkeeping.
        if (savedInstanceState != null) {
            mRoute = savedInstanceState.getString(LAUNCHER_ROUTE_KEY);
            mParams = savedInstanceState.getSerializable(LAUNCHER_PARAM_KEY);
            mDynamicDillPath = savedInstanceState.getString(LAUNCHER_PACKAGE_DILL_PATH_KEY);
            mViewToken = savedInstanceState.getString("viewToken");
            mUniqueRouteName = savedInstanceState.getString(KEY_UNIQUE_ROUTE_NAME);
        } else if (getArguments() != null) {
            mRoute = getArguments().getString(LAUNCHER_ROUTE_KEY);
            mParams = getArguments().getSerializable(LAUNCHER_PARAM_KEY);
            mDynamicDillPath = getArguments().getString(LAUNCHER_PACKAGE_DILL_PATH_KEY);
            mViewToken = getArguments().getString("viewToken");
            mUniqueRouteName = RouteUtils.getUniqueRouteName(mRoute, this);
        }

        // A non-Map value, for example a String, is dropped for an empty map, so the later casts
        // to Map and Serializable both hold.
        if (mParams == null || !(mParams instanceof Map)) {
            mParams = new HashMap();
        }

        // The start timestamp and monitor notification come before the route check, so they are
        // recorded even when creation then fails.
        PageLaunchMonitor.recordTimestamp(mUniqueRouteName, "start_create_container");
        PageLaunchMonitor.notifyOnCreate((Map) mParams, mUniqueRouteName, this);

        // A null or empty route fails the fragment's creation with IllegalArgumentException.
        if (TextUtils.isEmpty(mRoute)) {
            throw new IllegalArgumentException("route is empty");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 10098).isSupported) {
            return;
        }

        super.onSaveInstanceState(outState);
        // Mirrors every key onCreate restores, including the unique route name, so a restored
        // fragment skips RouteUtils and reuses it.
        outState.putString(LAUNCHER_ROUTE_KEY, mRoute);
        outState.putSerializable(LAUNCHER_PARAM_KEY, (Serializable) mParams);
        outState.putString(LAUNCHER_PACKAGE_DILL_PATH_KEY, mDynamicDillPath);
        outState.putString("viewToken", mViewToken);
        outState.putString(KEY_UNIQUE_ROUTE_NAME, mUniqueRouteName);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10089);
        if (result.isSupported) {
            return (View) result.result;
        }
        Log.d(TAG, this + " onCreateView");
        // 已创建的FlutterView直接复用，重新挂载首帧监听
        if (mDynamicFlutterView != null) {
            // Removing before adding keeps exactly one registration when the kept view is handed
            // back to a new view hierarchy.
            mDynamicFlutterView.removeOnFirstFrameRenderedListener(mFirstFrameListener);
            mDynamicFlutterView.addOnFirstFrameRenderedListener(mFirstFrameListener);
            return mDynamicFlutterView;
        }

        // The builder comes from createFlutterViewBuilder, so a subclass can return its own
        // configured builder.
        mDynamicFlutterView = createFlutterViewBuilder().build();

        // A transparent background goes with the hide-time cover that onHideFragment shows when
        // this hook returns true.
        if (showScreenShotWhenHide()) {
            mDynamicFlutterView.setTransparentBackground();
        }

        // 添加监听器，监听Flutter层App绘制完第一帧
        mDynamicFlutterView.addOnFirstFrameRenderedListener(mFirstFrameListener);
        return mDynamicFlutterView;
    }

    /**
     * Records the first rendered Flutter frame under this page's unique route name; the
     * no-longer-displayed event is ignored.
     */
    protected FlutterUiDisplayListener mFirstFrameListener = new FlutterUiDisplayListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFlutterUiDisplayed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10076).isSupported) {
                return;
            }

            PageLaunchMonitor.recordFirstFrame(mUniqueRouteName);
        }

        @Override
        public void onFlutterUiNoLongerDisplayed() {

        }
    };


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10092).isSupported) {
            return;
        }

        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, this + " onActivityCreated");
        // The flag must be set before tryPrepareFlutterEnv, which returns false without it; the
        // end timestamp is recorded after that call, so it includes getting the engine.
        mOnActivityCreatedCalled = true;
        tryPrepareFlutterEnv();
        PageLaunchMonitor.recordTimestamp(mUniqueRouteName, "end_create_container");
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10101).isSupported) {
            return;

        }

        super.onResume();
        Log.d(TAG, this + " onResume");

        // A resumed ViewPager page that is not the current tab stays hidden; a later
        // setUserVisibleHint(true) shows it.
        if (mUsedInViewPager && !getUserVisibleHint()) {
            Log.d(TAG, this + " mUsedInViewPager && !getUserVisibleHint(), return");

            return;
        }
        // 通过栈顶Activity判断页面可见性
        if (!getTopActivityName(getContext()).equals(getActivity().getComponentName().getClassName())) {
            Log.d(TAG, this + "Current Activity is not TopActivty");
            return;
        }
        onShowFragment();
    }

    /**
     * 获取TopActivity
     */
    public static String getTopActivityName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10095);
        if (result.isSupported) {
            return (String) result.result;
        }

        String topActivityName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        if (runningTaskInfo != null) {
            ComponentName topActivity = runningTaskInfo.get(0).topActivity;
            topActivityName = topActivity.getClassName();
        }
        return topActivityName;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10103).isSupported) {
            return;
        }

        Log.d(TAG, this + " onPause");
        // Takes the delayed-detach path (detachEngine false) before super.onPause, so a quick
        // resume can cancel the detach.
        onHideFragment(false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10106).isSupported) {
            return;
        }

        Log.d(TAG, this + " onDestroyView");
        // Only a prepared page has an engine here. The monitor is told whether the route was
        // pushed before popRoute clears mIsRoutePushed.
        if (mFlutterEngine != null) {
            mPageLifecycleManager.onDestroy();
            PageLaunchMonitor.notifyOnDestroy(mUniqueRouteName, mIsRoutePushed);
            popRoute();
        }

        // The view itself is kept in mDynamicFlutterView, so a later onCreateView returns it again
        // instead of building a new one.
        if (mDynamicFlutterView != null) {
            mDynamicFlutterView.removeOnFirstFrameRenderedListener(mFirstFrameListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10091).isSupported) {
            return;
        }

        Log.d(TAG, this + " onDestroy");

        // Each link of the engine, DartExecutor and FlutterJNI chain is null-checked before asking
        // the JNI layer to schedule a background frame.
        if (mFlutterEngine != null
                && mFlutterEngine.getDartExecutor() != null
                && mFlutterEngine.getDartExecutor().getFlutterJNI() != null) {
            mFlutterEngine.getDartExecutor().getFlutterJNI().scheduleBackgroundFrame();
        }

        // With no view token the engine belongs to this fragment alone and is destroyed here. With
        // a token, the manager is only told which page left, and it keeps the engine decision.
        if (TextUtils.isEmpty(mViewToken)) {

            FlutterEngineManager.getInstance().destroyEngine(mFlutterEngine);
        } else {

            FlutterEngineManager.getInstance().onPageDestroyed(mViewToken, mUniqueRouteName);
        }
        mFlutterEngine = null;
        // Removes the ActivityStack listener that tryPrepareFlutterEnv added.
        ActivityStack.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * Hook, false by default; returning true makes onCreateView set a transparent background and
     * onHideFragment show the cover.
     */
    public boolean showScreenShotWhenHide() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The boolean goes to PatchProxy as a byte, 1 for true and 0 for false; the other boolean
        // hooks here use the same encoding.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10104).isSupported) {
            return;
        }

        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, this + " setUserVisibleHint " + isVisibleToUser);
        // Any call, even with false, marks the fragment as living in a ViewPager for the rest of
        // its life.
        mUsedInViewPager = true;
        if (isVisibleToUser) {
            // Visible but not yet resumed: onResume shows the page later, since it then sees
            // getUserVisibleHint() true.
            if (!isResumed()) {
                Log.d(TAG, this + " !isResumed(), return");
                return;
            }
            onShowFragment();
        } else {
            onHideFragment(false);
        }
    }

    /**
     * 当前页面是否拦截准备FlutterEnv的操作，默认false，子类可以重写，实现个性化
     */
    public boolean interruptFlutterEnvPrepare() {
        return false;
    }

    /**
     * 判断环境是否准备完毕。包括flutterEngine 创建和pluginResigtry准备完毕
     *
     * @return 尝试预加载是否成功
     */
    public boolean tryPrepareFlutterEnv() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10099);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        Log.d(TAG, this + " tryPrepareFlutterEnv");
        // Before onActivityCreated there is no activity to attach the engine to.
        if (!mOnActivityCreatedCalled) {
            Log.d(TAG, this + " !mIsActivityCreated, return");
            return false;
        }

        // Only the call that finishes preparation returns true; later calls return false here.
        if (mFlutterEnvIsPrepared) {
            Log.d(TAG, this + " mFlutterEnvIsPrepared, return");
            return false;
        }

        // An interrupted attempt shows the cover and leaves mFlutterEnvIsPrepared false, so a
        // later call can still prepare.
        if (interruptFlutterEnvPrepare()) {
            Log.d(TAG, this + " interruptFlutterEnvPrepare, return");
            mDynamicFlutterView.showCover();
            return false;
        }

        // An engine counts as pre-created only if the token is non-empty and the manager already
        // holds an engine for it; an empty token always gives false.
        mEngineIsPreCreated = !TextUtils.isEmpty(mViewToken)
                && FlutterEngineManager.getInstance().hasEngine(mViewToken);

        Log.d(TAG, this + " engineIsPreCreated " + mEngineIsPreCreated + " for view token: " + mViewToken);

        // The cover hides a freshly started engine until it renders the route; a pre-created
        // engine is shown directly unless mAlwaysShowCoverBeforeRouteSuccess is set.
        if (!mEngineIsPreCreated || mAlwaysShowCoverBeforeRouteSuccess) {
            mDynamicFlutterView.showCover();
        }


        mFlutterEngine = createFlutterEngine();
        mPluginRegistry = FlutterEngineManager.getInstance().getPluginRegistryOfEngine(mFlutterEngine);

        // Registering under the unique route name lets RouteAppPlugin call this fragment's
        // IRouteCallback methods, such as onRouteChannelReady and onHotRestart.
        if (mPluginRegistry != null) {
            RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
            if (plugin != null) {
                plugin.registerRouteCallback(mUniqueRouteName, this);
            }
        }
        // attachActivity needs mFlutterEngine, so it must follow createFlutterEngine.
        attachActivity();

        ActivityStack.getInstance().addListener(this);

        AppLifecycleManager.addAppLifecycleListener(getActivity(), mPluginRegistry);

        // onShowFragment, onHideFragment and onDestroyView all call this manager. The first two
        // guard on mFlutterEnvIsPrepared, and onDestroyView checks that an engine exists.
        mPageLifecycleManager = new PageLifecycleManager(mUniqueRouteName, mPluginRegistry);

        // Set before the show attempt below because onShowFragment returns false while this flag
        // is unset.
        mFlutterEnvIsPrepared = true;

        // Catches up on visibility that arrived before preparation, using the same ViewPager rule
        // as onResume and setUserVisibleHint; the top-activity check is not repeated here.
        if (mUsedInViewPager) {
            if (isResumed() && getUserVisibleHint()) {
                onShowFragment();
            }
        } else {
            if (isResumed()) {
                onShowFragment();
            }
        }
        return true;
    }

    /**
     * activity生命周期回调
     * 当activity OnPause或者OnResume时回调
     */
    @Override
    public void onLifecycleChanged(boolean isGoingBackground) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isGoingBackground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10093).isSupported) {
            return;
        }

        // Only going to background is handled, with detachEngine true for an immediate detach;
        // coming back is handled by onResume.
        if (isGoingBackground) {
            onHideFragment(true);
        }
    }

    /**
     * Returns true only when the route was pushed or shown and onAppear fired.
     */
    public boolean onShowFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10090);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        Log.d(TAG, this + " onShowFragment");
        if (!mFlutterEnvIsPrepared) {
            Log.d(TAG, this + " !mFlutterEnvIsPrepared, return");
            return false;
        }
        // pushRoute and showPage both refuse to run until this flag is set, so it must come first.
        mFlutterViewIsAttached = true;
        attachActivity();

        // Cancels a delayed detach left by an earlier hide, which would otherwise detach the view
        // that is being attached next.
        mDynamicFlutterView.mCoverView.removeCallbacks(detachRunnable);
        mDynamicFlutterView.attachToFlutterEngine(mFlutterEngine);
        if (mPluginRegistry != null && getActivity() != null && mDynamicFlutterView != null) {
            FlutterBridgeImpl flutterBridge = VesselBridgeManager.getVesselPluginHolder(mPluginRegistry)
                    .getFlutterBridge();
            if (flutterBridge != null) {
                flutterBridge.delegate(getActivity(), mDynamicFlutterView);
            }
        }

        // Also drops the pending draw listener and frame callback, the other two paths by which an
        // earlier hide could still run detachRunnable.
        mDynamicFlutterView.mCoverView.getViewTreeObserver().removeOnDrawListener(lastListener);
        Choreographer.getInstance().removeFrameCallback(detachCallback);
        // A pushed route only needs showPage; otherwise the route is pushed, which also covers a
        // pre-created engine seeing this page for the first time.
        if (mIsRoutePushed) {
            // 页面可见了，通知native端 页面已经准备好展示
            if (showPage()) {
                mPageLifecycleManager.onAppear();
                return true;
            }
        } else {
            // When a subclass intercepts, nothing is pushed here; it must later call
            // continuePushRouteAfterIntercept.
            if (!interceptPushRoute()) {
                // FlutterEngine有可能是被预创建的，此时第一次进入这个页面，还需要调用create_page。后面的逻辑和第一次进来时一样
                if (pushRoute()) {
                    mPageLifecycleManager.onAppear();
                    return true;
                }
            } else {
                Log.d(TAG, "pushRoute call is intercepted");
            }
        }
        return false;
    }

    /**
     * 用于页面是否需要在normalRoute之前独自处理一些事情，当处理完成的时候，通过continuePushRouteAfterIntercept接口继续push Route
     */
    public boolean interceptPushRoute() {
        return false;
    }

    /**
     * Uses the same visibility rule as tryPrepareFlutterEnv but does not attach the view, so
     * pushRoute succeeds only if onShowFragment already set mFlutterViewIsAttached.
     */
    public boolean continuePushRouteAfterIntercept() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10086);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        Log.d(TAG, "continuePushRouteAfterIntercept");
        if (mUsedInViewPager) {
            if (isResumed() && getUserVisibleHint()) {
                // FlutterEngine有可能是被预创建的，此时第一次进入这个页面，还需要调用create_page。后面的逻辑和第一次进来时一样
                if (pushRoute()) {
                    mPageLifecycleManager.onAppear();
                    return true;
                }
            }
        } else {
            if (isResumed()) {
                // FlutterEngine有可能是被预创建的，此时第一次进入这个页面，还需要调用create_page。后面的逻辑和第一次进来时一样
                if (pushRoute()) {
                    mPageLifecycleManager.onAppear();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 延迟销毁FlutterView的runnable
     * 主要是页面在执行onPause时触发，延迟销毁FlutterEngine，此期间页面又进入onResume周期，取消销毁
     */
    Runnable detachRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10077).isSupported) {
                return;
            }
            // Removes its own delayed post and the draw listener, so whichever path runs it first
            // also cancels the other.
            mDynamicFlutterView.mCoverView.removeCallbacks(this);
            mDynamicFlutterView.mCoverView.getViewTreeObserver().removeOnDrawListener(lastListener);
            // The engine leaves the activity only when the activity is finishing; otherwise it
            // stays attached for a return to this page.
            if (getActivity() != null && getActivity().isFinishing()) {
                mFlutterEngine.getActivityControlSurface().detachFromActivity();
            }
            mDynamicFlutterView.detachFromFlutterEngine();
        }
    };

    /**
     * Only the newest hide's draw listener is kept here; it is null until the first delayed hide.
     */
    ViewTreeObserver.OnDrawListener lastListener = null;

    /**
     * 保证draw过两次，再销毁view
     * onHideFragment过程中，需要保证页面结构已经完全绘制完成，否则detach之后，Flutter页面会重置为初始状态
     * 通过添加OnDrawListener监听页面绘制完成事件
     * 通过post一个延迟的detachRunnable重新绑定销毁FlutterView操作到主线程执行
     * 整个过程在第二次draw之后执行，但有可能会出现第一帧未画完，就进入detach逻辑，所以延迟detach
     */
    public boolean onHideFragment(final boolean detachEngine) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(detachEngine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10088);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        Log.d(TAG, this + " onHideFragment");
        // Before preparation there is no engine, view attachment or PageLifecycleManager to act
        // on.
        if (!mFlutterEnvIsPrepared) {
            Log.d(TAG, this + " !mFlutterEnvIsPrepared, return");
            return false;
        }
        if (showScreenShotWhenHide()) {
            mDynamicFlutterView.showCover();
        }

        // Skips the first draw and posts detachCallback once on the second: draw 1 clears frist,
        // draw 2 posts it and sets hasDetach, and draw 3 and later do nothing.
        ViewTreeObserver.OnDrawListener drawListener = new ViewTreeObserver.OnDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            boolean hasDetach;
            boolean frist = true;

            @Override
            public void onDraw() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10079).isSupported) {
                    return;
                }

                if (!frist) {
                    if (!hasDetach) {
                        hasDetach = true;
                        Choreographer.getInstance().postFrameCallback(detachCallback);
                    }
                }
                frist = false;
            }
        };

        // onDisappear fires on both paths, before any detach.
        mPageLifecycleManager.onDisappear();

        // The immediate path comes from going to background: no draw wait, no delay, and any
        // pending draw listener is removed first.
        if (detachEngine) {
            //删除监听
            mDynamicFlutterView.mCoverView.getViewTreeObserver().removeOnDrawListener(lastListener);
            mDynamicFlutterView.detachFromFlutterEngine();
            if (getActivity() != null && getActivity().isFinishing()) {
                mFlutterEngine.getActivityControlSurface().detachFromActivity();
            }

        } else {
            // Only the latest draw listener is tracked; an earlier one is removed here before it
            // is replaced, so showing the page or a later detach removes the only registered one.
            mDynamicFlutterView.mCoverView.getViewTreeObserver().removeOnDrawListener(lastListener);
            lastListener = drawListener;
            mDynamicFlutterView.mCoverView.getViewTreeObserver().addOnDrawListener(drawListener);
            mDynamicFlutterView.mCoverView.removeCallbacks(detachRunnable);
            // After 300 ms the runnable runs even if the cover has not drawn twice; if the draw
            // path runs it first, the runnable cancels this post.
            mDynamicFlutterView.mCoverView.postDelayed(detachRunnable, 300);
        }
        return true;
    }


    /**
     * Runs detachRunnable on the frame after the cover's second draw; onShowFragment removes it if
     * the page is shown again first.
     */
    Choreographer.FrameCallback detachCallback = new Choreographer.FrameCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void doFrame(long frameTimeNanos) {
            if (PatchProxy.proxy(new Object[]{Long.valueOf(frameTimeNanos)}, this, changeQuickRedirect, false, 10078).isSupported) {
                return;
            }

            detachRunnable.run();
        }

    };

    public String getUniquePageName() {
        return mUniqueRouteName;
    }

    /**
     * Passes the engine's activity control surface, the hosting activity and its lifecycle to
     * TrickLifecyclePlugin; it needs a non-null engine and activity, so it runs from preparation
     * and from every show.
     */
    public void attachActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10109).isSupported) {
            return;
        }

        Log.d(TAG, this + " attachActivity");
        TrickLifecyclePlugin.tryAttachActivity(
                mFlutterEngine.getActivityControlSurface(),
                getActivity(),
                getActivity().getLifecycle());
    }


    /**
     * Every guard must hold: prepared, view attached, not yet pushed, plugin present, channel
     * ready; otherwise false with no side effect. mIsRoutePushed is set once navigateTo has been
     * sent, so a show before the answer arrives does not push again; onRouteResultSuccess sets it
     * again.
     */
    public boolean pushRoute() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10110);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        Log.d(TAG, this + " tryPushCurrentRoute");
        if (!mFlutterEnvIsPrepared) {
            Log.d(TAG, this + " !mFlutterEnvIsPrepared, return");
            return false;
        }
        if (!mFlutterViewIsAttached) {
            Log.d(TAG, this + " !mFlutterViewIsAttached, return");
            return false;
        }
        if (mIsRoutePushed) {
            Log.d(TAG, this + " mIsRoutePushed, return");
            return false;
        }
        RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
        if (plugin == null) {
            Log.d(TAG, this + " plugin == null, return");
            return false;
        }
        if (!plugin.isRouteChannelReady()) {
            Log.d(TAG, this + " !plugin.isRouteChannelReady(), return");
            return false;
        }
        if (mPluginRegistry == null) {
            Log.d(TAG, this + " mPluginRegistry == null, return");
            return false;
        }
        // The shared callback's success marks the route pushed and hides the cover.
        plugin.navigateTo(mRoute, mUniqueRouteName, mParams, mRouteResultCallback);
        mIsRoutePushed = true;
        return true;
    }

    /**
     * Has the same guards as pushRoute except the mIsRoutePushed check; it leaves that flag
     * unchanged and asks the plugin to show the page by its unique name.
     */
    public boolean showPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10100);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        Log.d(TAG, this + " showPage");
        if (!mFlutterEnvIsPrepared) {
            Log.d(TAG, this + " !mFlutterEnvIsPrepared, return");
            return false;
        }
        if (!mFlutterViewIsAttached) {
            Log.d(TAG, this + " !mPageIsReallyUsing, return");
            return false;
        }

        if (mPluginRegistry == null) {
            Log.d(TAG, this + " mPluginRegistry == null, return");
            return false;
        }
        RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
        if (plugin == null) {
            Log.d(TAG, this + " plugin == null, return");

            return false;
        }
        if (!plugin.isRouteChannelReady()) {
            Log.d(TAG, this + " !plugin.isRouteChannelReady(), return");
            return false;
        }
        // Uses the same callback as navigateTo, so a successful answer also hides the cover.
        plugin.showPage(mUniqueRouteName, mRouteResultCallback);
        return true;
    }


    /**
     * Only a pushed route is popped; mIsRoutePushed is cleared after the pop so
     * showPage is not used for a page Flutter no longer holds.
     */
    public boolean popRoute() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10085);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (!mIsRoutePushed) {
            return false;
        }
        Log.d(TAG, this + " popRoute");
        if (!mFlutterEnvIsPrepared) {
            Log.d(TAG, this + " !mFlutterEnvIsPrepared, return");
            return false;
        }
        if (mPluginRegistry == null) {
            Log.d(TAG, this + " mPluginRegistry == null, return");
            return false;
        }
        RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
        if (plugin == null) {
            Log.d(TAG, this + " plugin == null, return");

            return false;
        }
        // Pops by unique route name, so only this page's entry is addressed.
        plugin.popFlutter(mUniqueRouteName);
        mIsRoutePushed = false;
        return true;
    }

    /**
     * One instance serves both navigateTo and showPage. Only success does anything; on error or
     * notImplemented nothing here hides the cover, though hideCoverView still can.
     */
    protected RouteResultCallback mRouteResultCallback = new RouteResultCallback();

    class RouteResultCallback implements MethodChannel.Result {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void success(Object result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10083).isSupported) {
                return;
            }

            onRouteResultSuccess(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {

        }

        @Override
        public void notImplemented() {

        }
    }


    /**
     * Falls back to an empty string when no route was set.
     */
    @Override
    public String getPageId() {
        if (mRoute != null) {
            return mRoute;
        }
        return "";
    }

    @Override
    public String getDillPluginName() {
        return "";
    }

    /**
     * Ignores the answer's value; it marks the route pushed and hides the cover, passing true to
     * hideCover.
     */
    public void onRouteResultSuccess(Object result) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10108);
        if (proxy.isSupported) return;
        Log.d(TAG, this + " RouteResultCallback.success");
        mIsRoutePushed = true;

        mDynamicFlutterView.hideCover(true);
    }

    @Override
    public void onHotRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10096).isSupported) {
            return;
        }

        Log.d(TAG, this + " onHotRestart");
        // Clearing the flag first lets pushRoute send navigateTo again after a hot restart.
        mIsRoutePushed = false;
        pushRoute();
        // Posting defers showPage until the view's message queue runs, and getHost() skips it if
        // the fragment is no longer hosted by then.
        mDynamicFlutterView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10080).isSupported) {
                    return;
                }

                if (getHost() != null) {
                    showPage();
                }
            }
        });
    }

    @Override
    public void onRouteChannelReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10105).isSupported) {
            return;
        }


        // 在onShowFragment方法调用的时候，有可能channel还没有初始化好。
        // 所以这里需要监听routeChannel的最后一个回调事件，来保证代码会被执行到
        Log.d(TAG, this + " onRouteChannelReady");
        // pushRoute's guards make an early call harmless: it returns false until the view is
        // attached and the channel is ready.
        pushRoute();
    }

    @Override
    public void finishPage(Map<String, Object> backResult) {
        if (PatchProxy.proxy(new Object[]{backResult}, this, changeQuickRedirect, false, 10087).isSupported) {
            return;
        }

        // Only logs; backResult is not used.
        Log.d(TAG, this + " finishPage");
    }

    @Override
    public void hideCoverView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10107).isSupported) {
            return;
        }

        mAutoHideCover = true;
        // The flag is set either way, but the cover is hidden only while the view is attached to
        // the engine.
        if (mFlutterViewIsAttached && mDynamicFlutterView != null) {
            mDynamicFlutterView.hideCover(true);
        }
    }

    public DynamicFlutterViewBuilderV2 createFlutterViewBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10102);
        if (result.isSupported) {
            return (DynamicFlutterViewBuilderV2) result.result;
        }

        // Hook for subclasses; the default builder uses only the fragment's context.
        return new DynamicFlutterViewBuilderV2(getContext());
    }

    /**
     * Empty hook that the plugin-registration callback built in createFlutterEngine forwards to.
     */
    public void onRegisterPlugins(PluginRegistry pluginRegistry) {

    }

    public void onRegisterPlugins(FlutterEngine flutterEngine, PluginRegistry pluginRegistry) {

    }

    public FlutterEngine createFlutterEngine() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10097);
        if (result.isSupported) {
            return (FlutterEngine) result.result;
        }

        Log.d(TAG, this + " createFlutterEngine");
        // Forwards both registration variants to the overridable onRegisterPlugins hooks, so
        // subclasses add plugins without touching the engine manager.
        PluginRegisterCallback callback = new PluginRegisterCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPluginRegister(PluginRegistry pluginRegistry) {
                if (PatchProxy.proxy(new Object[]{pluginRegistry}, this, changeQuickRedirect, false, 10081).isSupported) {
                    return;
                }

                onRegisterPlugins(pluginRegistry);
            }

            @Override
            public void onPluginRegister(FlutterEngine flutterEngine, PluginRegistry pluginRegistry) {
                if (PatchProxy.proxy(new Object[]{flutterEngine, pluginRegistry}, this, changeQuickRedirect, false, 10082).isSupported) {
                    return;
                }


                onRegisterPlugins(flutterEngine, pluginRegistry);
            }
        };
        // A non-empty token obtains an engine keyed by token and unique route name; an empty token
        // creates an engine, passing null in place of the token. Both pass the dill path and the
        // callback.
        return !TextUtils.isEmpty(mViewToken) ? FlutterEngineManager.getInstance().obtainFlutterEngine(getContext(), mViewToken, mUniqueRouteName, mDynamicDillPath, callback) :
                FlutterEngineManager.getInstance().createFlutterEngine(getContext(), null, mDynamicDillPath, callback);
    }

}
