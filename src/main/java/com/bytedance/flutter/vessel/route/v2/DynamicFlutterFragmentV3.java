/*
 * Hosts a Flutter page inside an Android Fragment, backed by a spawned engine, and drives a route
 * on the Dart side through RouteAppPlugin. onCreate reads the route, params, dill path and
 * entrypoints from saved state or the arguments, then tryPrepareFlutterEnv creates the engine,
 * attaches the activity, registers route callbacks and builds a PageLifecycleManager. Setting
 * mFlutterEnvIsPrepared gates every later show, hide, push and pop. Visibility events from
 * onResume, onPause, setUserVisibleHint and app background changes all lead into onShowFragment or
 * onHideFragment, which push the route once, re-show it, or hide the view after drawing settles.
 * onDestroyView pops the route and onDestroy hands the engine back to FlutterEngineManager.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.bytedance.flutter.vessel.utils.FlutterLoaderUtils;
import com.bytedance.flutter.vessel.utils.RouteUtils;
import com.bytedance.transbridgefluimpl.spec.flutter.FlutterBridgeImpl;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 动态Fragment，使用DynamicFlutterViewV2进行显示，支持隐藏时的截图覆盖层
 * 效果是当Fragment切换显示的时候，会有当前截图展示在最上层
 */
public abstract class DynamicFlutterFragmentV3 extends Fragment
        implements IPageInfo, ActivityStack.AppLifecycleListener, RouteAppPlugin.IRouteCallback {
    /**
     * Passed to FlutterEngineManager when the engine is created and again when it is released in
     * onDestroy; onCreate never reassigns it, so it keeps this default unless a subclass sets it.
     */
    protected String mViewToken = "spawnEngine";
    /**
     * After onCreate this is always a Map, because any missing or non-Map value is replaced by an
     * empty HashMap.
     */
    protected Object mParams;
    protected String mRoute;
    protected String mDynamicDillPath;
    protected String mDartEntrypoint;
    protected String mDartEntrypointLibrary;
    /**
     * Becomes true on the first setUserVisibleHint call; from then on onResume and
     * continuePushRouteAfterIntercept also require the user-visible hint.
     */
    protected boolean mUsedInViewPager;
    protected FlutterEngine mFlutterEngine;
    /**
     * May be null when the manager has no registry for the engine; pushRoute, showPage and
     * popRoute then return false.
     */
    protected PluginRegistry mPluginRegistry;
    protected DynamicFlutterViewV2 mDynamicFlutterView;
    protected boolean mFlutterViewcontext;
    /**
     * Set as soon as navigateTo is sent, cleared by popRoute and onHotRestart; onShowFragment uses
     * it to choose between pushing and only showing.
     */
    protected boolean mIsRoutePushed; // 标记路由是否已Push成功
    protected boolean mFlutterEnvIsPrepared; // 标记Flutter环境已准备完成
    protected boolean mEngineIsPreCreated;
    protected boolean mOnActivityCreatedCalled; // 标记是否调用 onActivityCreated 方法
    protected boolean mAutoHideCover = true;//是否允许自动隐藏
    protected boolean mAlwaysShowCoverBeforeRouteSuccess;
    /**
     * Created only in tryPrepareFlutterEnv, so it is null until the environment is prepared; every
     * onAppear, onDisappear and onDestroy call sits behind that check or behind a non-null engine.
     */
    protected PageLifecycleManager mPageLifecycleManager;
    //记录隐藏和展示的时间戳
    private long mHideTimestamp;
    private long mShowTimestamp;

    /**
     * Flutter第一帧渲染回调
     */
    protected FlutterUiDisplayListener mFirstFrameListener = new FlutterUiDisplayListener() {

        @Override
        public void onFlutterUiDisplayed() {
            // Keyed by the unique route name so the first-frame time lands on the same monitor
            // record as the create timestamps.
            PageLaunchMonitor.recordFirstFrame(mUniqueRouteName);
        }

        @Override
        public void onFlutterUiNoLongerDisplayed() {
        }
    };


    /**
     * Writes the keys route, params, package_dill_path and viewToken; onCreate reads the first
     * three when there is no saved state. The entrypoint keys are not written, so mDartEntrypoint
     * stays null and createFlutterEngine uses the route as the entrypoint.
     */
    public static void applyArguments(DynamicFlutterFragmentV3 fragment,
                                      String route,
                                      Serializable params,
                                      String packageDillPath,
                                      String viewToken) {
        Bundle bundle = new Bundle();
        bundle.putString("route", route);
        bundle.putSerializable("params", params);
        bundle.putString("package_dill_path", packageDillPath);
        bundle.putString("viewToken", viewToken);
        fragment.setArguments(bundle);
    }

    /**
     * Generated from the route and this instance on first creation and restored afterwards; it
     * keys the route plugin callback, the monitor records and the PageLifecycleManager.
     */
    protected String mUniqueRouteName; //唯一的路由名称，用于标记路由名

    public boolean interruptFlutterEnvPrepare() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored state has priority over the arguments. The unique route name is taken from
        // saved state rather than generated again, so it matches what the route plugin and monitor
        // already hold. The entrypoint keys are written in onSaveInstanceState as well, so a
        // restore keeps them.
        if (savedInstanceState != null) {
            mRoute = savedInstanceState.getString("route");
            mParams = savedInstanceState.getSerializable("params");
            mDynamicDillPath = savedInstanceState.getString("package_dill_path");
            mUniqueRouteName = savedInstanceState.getString("key_unique_route_name");
            mDartEntrypoint = savedInstanceState.getString("dartEntrypoint");
            mDartEntrypointLibrary = savedInstanceState.getString("dartEntrypointLibrary");
        } else if (getArguments() != null) {
            mRoute = getArguments().getString("route");
            mParams = getArguments().getSerializable("params");
            mDynamicDillPath = getArguments().getString("package_dill_path");
            mDartEntrypoint = getArguments().getString("dartEntrypoint");
            mDartEntrypointLibrary = getArguments().getString("dartEntrypointLibrary");
            mUniqueRouteName = RouteUtils.getUniqueRouteName(mRoute, this);
        }

        // A value of any other Serializable type is dropped here, which is what lets the Map casts
        // below and the Serializable cast in onSaveInstanceState succeed.
        if (mParams == null || !(mParams instanceof Map)) {
            mParams = new HashMap<>();
        }

        // Set before tryPrepareFlutterEnv, which is where the engine gets created.
        FlutterLoaderUtils.getFlutterLoader().setExtraDartParams(new JSONObject((Map) mParams));

        // The engine is created here, before any view exists; onCreateView later attaches the view
        // to it.
        tryPrepareFlutterEnv();

        PageLaunchMonitor.recordTimestamp(mUniqueRouteName, "start_create_container");
        PageLaunchMonitor.notifyOnCreate((Map) mParams, mUniqueRouteName, this);
        // This check runs last, so even when it throws, the engine has already been prepared and
        // the monitor notified.
        if (TextUtils.isEmpty(mRoute)) {
            throw new IllegalArgumentException("route is empty");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes exactly the keys onCreate reads from saved state; mParams is either the
        // Serializable value it was given or a HashMap, so the cast holds.
        super.onSaveInstanceState(outState);
        outState.putString("route", mRoute);
        outState.putSerializable("params", (Serializable) mParams);
        outState.putString("package_dill_path", mDynamicDillPath);
        outState.putString("key_unique_route_name", mUniqueRouteName);
        outState.putString("dartEntrypoint", mDartEntrypoint);
        outState.putString("dartEntrypointLibrary", mDartEntrypointLibrary);
    }

    public String getUniquePageName() {
        return mUniqueRouteName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("FC_BASE", this + " onCreateView");
        // A view built by an earlier onCreateView call is returned unchanged. The listener is
        // removed before being added so that it is registered only once.
        if(mDynamicFlutterView != null) {
            mDynamicFlutterView.removeOnFirstFrameRenderedListener(mFirstFrameListener);
            mDynamicFlutterView.addOnFirstFrameRenderedListener(mFirstFrameListener);
            return mDynamicFlutterView;
        }

        // The builder comes from createFlutterViewBuilder, which subclasses may override.
        mDynamicFlutterView = createFlutterViewBuilder()
                .build();
        // In screenshot mode the view starts transparent and covered; onRouteResultSuccess removes
        // the cover once the route answers.
        if (showScreenShotWhenHide()) {
            mDynamicFlutterView.setTransparentBackground();
            // always add a screen shot before first mDynamicFlutterView show.
            mDynamicFlutterView.showCover();
        }
        mDynamicFlutterView.attachToFlutterEngine(mFlutterEngine);
        mDynamicFlutterView.addOnFirstFrameRenderedListener(mFirstFrameListener);

        return mDynamicFlutterView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("FC_BASE", this + " onActivityCreated");
        mOnActivityCreatedCalled = true;
        PageLaunchMonitor.recordTimestamp(mUniqueRouteName, "end_create_container");
    }

    /**
     * Fragment恢复时，若可见且所在Activity位于栈顶，则执行显示逻辑
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("FC_BASE", this + " onResume");

        // Inside a ViewPager only the page the user sees is shown on resume; other pages wait for
        // setUserVisibleHint(true).
        if (mUsedInViewPager && !getUserVisibleHint()) {
            Log.d("FC_BASE", this + " mUsedInViewPager && !getUserVisibleHint(), return");
            return;
        }

        // Compares the class name of the task's top activity with the hosting activity; if another
        // activity is on top, the fragment stays hidden.
        if (!getTopActivityName(getContext()).equals(getActivity().getComponentName().getClassName())) {
            Log.d("FC_BASE", this + "Current Activity is not TopActivty");
            return;
        }

        onShowFragment();
    }

    /**
     * Requests one running task from ActivityManager and returns the class name of its top
     * activity, or null when the list is null.
     */
    public static String getTopActivityName(Context context) {
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            return runningTaskInfos.get(0).topActivity.getClassName();
        } else {
            return null;
        }
    }

    /**
     * Fragment暂停时执行隐藏逻辑
     */
    @Override
    public void onPause() {
        Log.d("FC_BASE", this + " onPause");
        // A non-stopping hide: the engine stays attached, and the delayed step sets the view GONE
        // only when the user-visible hint is false.
        onHideFragment(false);
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.d("FC_BASE", this + " onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.d("FC_BASE", this + " onDestroyView");
        // Route teardown happens only when an engine exists. The monitor reads mIsRoutePushed
        // before popRoute clears it, so this order matters.
        if (mFlutterEngine != null) {
            mPageLifecycleManager.onDestroy();
            PageLaunchMonitor.notifyOnDestroy(mUniqueRouteName, mIsRoutePushed);
            popRoute();
        }
        if (mDynamicFlutterView != null) {
            // The view itself stays in mDynamicFlutterView and is reused by the next onCreateView;
            // only the listener is dropped.
            mDynamicFlutterView.removeOnFirstFrameRenderedListener(mFirstFrameListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d("FC_BASE", this + " onDestroy");
        // Each link of the engine, executor and JNI chain is null-checked before a background
        // frame is scheduled.
        if (mFlutterEngine != null
                &&mFlutterEngine.getDartExecutor() != null
                && mFlutterEngine.getDartExecutor().getFlutterJNI() != null) {
            mFlutterEngine.getDartExecutor().getFlutterJNI().scheduleBackgroundFrame();
        }
        // Reached even when mFlutterEngine is null, since the manager call sits outside the null
        // check.
        FlutterEngineManager.getInstance().onCardPageDestroy(mFlutterEngine, mViewToken, mUniqueRouteName);
        mFlutterEngine = null; // help gc
        ActivityStack.getInstance().removeListener(this); // remove listener after destroy
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.v("FC_BASE", this + " setUserVisibleHint " + isVisibleToUser);
        // Any call, visible or not, marks the fragment as paged, which changes how onResume
        // behaves from then on.
        mUsedInViewPager = true;
        if (isVisibleToUser) {
            // The hint can arrive before the fragment is resumed; in that case onResume does the
            // showing.
            if (!isResumed()) {
                Log.d("FC_BASE", this + " !isResumed(), return");
                return;
            }
            onShowFragment();
        } else {
            onHideFragment(false);
        }
    }

    /**
     * 尝试创建Flutter引擎和环境，如果环境已准备过，则不再创建
     *
     * @return 是否进行了环境准备，如果此时环境已经准备完毕，则返回false
     */
    public boolean tryPrepareFlutterEnv() {
        Log.d("FC_BASE", this + " tryPrepareFlutterEnv");
        // Repeated calls return false without creating a second engine.
        if (mFlutterEnvIsPrepared) {
            Log.d("FC_BASE", this + " mFlutterEnvIsPrepared, return");
            return false;
        }
        // The engine must exist first, because attachActivity and the registry lookup both use it.
        // mUniqueRouteName must already be set, since the callback key and PageLifecycleManager
        // read it.
        mFlutterEngine = createFlutterEngine();
        attachActivity();
        mPluginRegistry = FlutterEngineManager.getInstance().getPluginRegistryOfEngine(mFlutterEngine);
        if (mPluginRegistry != null) {
            RouteAppPlugin routeAppPlugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
            if (routeAppPlugin != null) {
                // Registered under the unique route name so the plugin can reach this fragment's
                // route callbacks.
                routeAppPlugin.registerRouteCallback(mUniqueRouteName, this);
            }

        }

        // Delivers onLifecycleChanged; onDestroy removes the listener again.
        ActivityStack.getInstance().addListener(this);
        AppLifecycleManager.addAppLifecycleListener(getActivity(), mPluginRegistry);
        mPageLifecycleManager = new PageLifecycleManager(mUniqueRouteName, mPluginRegistry);
        mFlutterEnvIsPrepared = true;
        return true;
    }

    @Override
    public void onLifecycleChanged(boolean isFront) {
        // The listener passes true when the app goes to the background (isFront carries that
        // flag despite its name); this fragment is then hidden with an immediate stop.
        if (isFront) {
            onHideFragment(true);
        }
    }

    /**
     * Fragment显示的时候执行，无论是Activity被唤醒还是ViewPager切换
     */
    public boolean onShowFragment() {
        Log.d("FC_BASE", " onShowFragment");
        if (!mFlutterEnvIsPrepared) {
            Log.d("FC_BASE", this + " !mFlutterEnvIsPrepared, return");
            return false;
        }
        // The activity is re-attached on every show, because a stopping hide may have detached the
        // engine from it when the activity was finishing.
        attachActivity();
        // Cancels the delayed hide step posted by onHideFragment so it cannot set the view GONE
        // after it becomes visible.
        mDynamicFlutterView.mCoverView.removeCallbacks(detachRunnable);
        // Re-attaches the view, which a stopping hide detaches from the engine.
        mDynamicFlutterView.attachToFlutterEngine(mFlutterEngine);



        //桥设置
        if (mPluginRegistry != null && getActivity() != null && mDynamicFlutterView != null) {
            FlutterBridgeImpl flutterBridge = VesselBridgeManager.getVesselPluginHolder(mPluginRegistry).getFlutterBridge();
            if (flutterBridge != null) {
                flutterBridge.delegate(getActivity(), mDynamicFlutterView);
            }
        }

        // Removes the pending draw listener and frame callback so no deferred hide step runs after
        // showing.
        mDynamicFlutterView.mCoverView.getViewTreeObserver().removeOnDrawListener(lastListener);
        Choreographer.getInstance().removeFrameCallback(detachCallback);

        // Returns true only when onAppear was called. Once the route is pushed, a show only asks
        // Dart to show it again. Otherwise the route is pushed unless a subclass intercepts, and
        // showPage follows without its result being checked.
        if (mIsRoutePushed) { // 已Push过，则进行ShowPage
            if (showPage()) {
                mPageLifecycleManager.onAppear();
                return true;
            }
        } else if (!interceptPushRoute()) {
            if (pushRoute()) {
                showPage();
                mPageLifecycleManager.onAppear();
                return true;
            }
        } else {
            Log.d("FC_BASE", "pushRoute call is intercepted");
        }

        return false;
    }

    //子类实现调用的当pushRoute被拦截的情况时继续pushRoute的情况
    public boolean continuePushRouteAfterIntercept() {
        Log.d("FC_BASE", "continuePushRouteAfterIntercept");
        // Needs the fragment resumed and, in a ViewPager, visible too; unlike onShowFragment, this
        // path calls only pushRoute and not showPage.
        if (mUsedInViewPager) {
            if (isResumed() && getUserVisibleHint() && pushRoute()) {
                mPageLifecycleManager.onAppear();
                return true;
            }
        } else {
            if (isResumed() && pushRoute()) {
                mPageLifecycleManager.onAppear();
                return true;
            }
        }
        return false;
    }

    //拦截pushRoute，子类可重写该方法
    public boolean interceptPushRoute() {
        return false;
    }

    /**
     * Last step of a non-stopping hide, run either 300 ms after the hide or one frame after the
     * second draw. It removes the other trigger, and since it only removes callbacks and sets
     * visibility, a second run changes nothing.
     */
    Runnable detachRunnable = new Runnable() {
        @Override
        public void run() {
            mDynamicFlutterView.mCoverView.removeCallbacks(this);
            mDynamicFlutterView.mCoverView.getViewTreeObserver().removeOnDrawListener(lastListener);
            // The view is set GONE only when the user-visible hint is false, as after
            // setUserVisibleHint(false).
            if (!getUserVisibleHint()) {
                mDynamicFlutterView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Puts the hide step on the next Choreographer frame instead of running it inside the draw
     * pass.
     */
    Choreographer.FrameCallback detachCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            detachRunnable.run();

        }
    };
    /**
     * The draw listener from the latest non-stopping hide; removed on show, on a stopping hide, or
     * by the next hide.
     */
    ViewTreeObserver.OnDrawListener lastListener = null;

    /**
     * Fragment隐藏的时候执行，无论是Activity被压后台还是ViewPager切换
     *
     * @param needStop 是否需要立刻停止
     */
    public boolean onHideFragment(boolean needStop) {
        Log.d("FC_BASE", this + " onHideFragment");
        if (!mFlutterEnvIsPrepared) {
            Log.d("FC_BASE", this + " !mFlutterEnvIsPrepared, return");
            return false;
        }

        // The cover is shown before anything else so the screenshot hides the view while it is
        // being detached or hidden.
        if (showScreenShotWhenHide()) {
            Log.d("FC_BASE", this + " showCover");
            mDynamicFlutterView.showCover();
        }

        // Skips the first draw and, on the second, posts detachCallback once. Trace: first draw
        // sets frist to false, second draw posts the callback and sets hasDetach, and later draws
        // do nothing.
        ViewTreeObserver.OnDrawListener dawlistener = new ViewTreeObserver.OnDrawListener() {
            boolean frist = true;
            boolean hasDetach;

            @Override
            public void onDraw() {

                if (!frist && !hasDetach) {
                    hasDetach = true;
                    Choreographer.getInstance().postFrameCallback(detachCallback);
                }
                frist = false;

            }
        };


        // onDisappear fires on every hide of a prepared environment, in both modes.
        mPageLifecycleManager.onDisappear();
        // A stopping hide detaches the view from the engine at once, and detaches the engine from
        // the activity only when the activity is finishing; no delayed step is posted.
        if (needStop) {
            mDynamicFlutterView.mCoverView.getViewTreeObserver().removeOnDrawListener(lastListener);
            mDynamicFlutterView.detachFromFlutterEngine();
            if (getActivity() != null && getActivity().isFinishing()) {
                // 需要彻底停止，则移除已连接的Activity
                mFlutterEngine.getActivityControlSurface().detachFromActivity();
            }
        } else {
            // Only the most recent draw listener is remembered, so a later show or stop can remove
            // it. An older listener from a repeated hide without a show between is removed first.
            mDynamicFlutterView.mCoverView.getViewTreeObserver().removeOnDrawListener(lastListener);
            lastListener = dawlistener;
            mDynamicFlutterView.mCoverView.getViewTreeObserver().addOnDrawListener(dawlistener);
            // Fallback for when fewer than two draws happen: the hide step then runs from this 300
            // ms post.
            mDynamicFlutterView.mCoverView.postDelayed(detachRunnable, 300);

        }
        return true;
    }

    public void attachActivity() {
        Log.d("FC_BASE", this + " attachActivity");
        // Uses getActivity() without a null check, so it must only run while the fragment is
        // attached; onCreate and onShowFragment call it in that state.
        TrickLifecyclePlugin.tryAttachActivity(
                mFlutterEngine.getActivityControlSurface(),
                getActivity(),
                getActivity().getLifecycle());
    }


    /**
     * 尝试进行Push动作，Push只允许一次成功，显隐切换不应该重复Push
     */
    public boolean pushRoute() {
        Log.d("FC_BASE", this + " tryPushCurrentRoute");
        // Checks run in order: environment prepared, not yet pushed, user-visible, plugin present,
        // channel ready. A not-ready channel returns false, and onRouteChannelReady retries later.
        if (!mFlutterEnvIsPrepared) {
            Log.d("FC_BASE", this + " !mFlutterEnvIsPrepared, return");
            return false;
        }
        if (mIsRoutePushed) {                             //当前Fragment的路由已经Push过了，标记不需要再重复Push
            Log.d("FC_BASE", this + " mIsRoutePushed, return");
            return false;
        }
        if (!this.getUserVisibleHint()) {
            Log.d("FC_BASE", this + " getUserVisibleHint false");
            return false;
        }

        RouteAppPlugin routeAppPlugin =
                RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);

        if (routeAppPlugin == null) {
            Log.d("FC_BASE", this + " plugin == null, return");
            return false;
        }

        if (!routeAppPlugin.isRouteChannelReady()) {
            Log.d("FC_BASE", this + " !plugin.isRouteChannelReady(), return");
            return false;
        }

        //插件没有注册成功
        if (mPluginRegistry == null) {
            Log.d("FC_BASE", this + " mPluginRegistry == null, return");
            return false;
        }

        // The anonymous callback inherits success from RouteResultCallback, so a successful
        // navigateTo also calls onRouteResultSuccess; errors are only logged and leave the flag
        // set.
        routeAppPlugin.navigateTo(mRoute, mUniqueRouteName, mParams,
                new RouteResultCallback() {
                    @Override
                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                        //Push出错时仅打印日志
                        Log.d("FC_BASE", this + "pushRoute:" + errorCode
                                + errorMessage);
                    }
                });

        // Set right after sending, without waiting for the Dart reply, so a hide followed by a
        // show does not push twice.
        mIsRoutePushed = true;
        return true;
    }

    /**
     * 执行展示本地Page动作
     */
    public boolean showPage() {
        Log.d("FC_BASE", this + " showPage");
        // Same checks as pushRoute minus the pushed and visibility checks; the answer arrives
        // through mRouteResultCallback.
        if (!mFlutterEnvIsPrepared) {
            Log.d("FC_BASE", this + " !mFlutterEnvIsPrepared, return");
            return false;
        }

        //插件没有注册成功
        if (mPluginRegistry == null) {
            Log.d("FC_BASE", this + " mPluginRegistry == null, return");
            return false;
        }

        RouteAppPlugin routeAppPlugin =
                RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);

        if (routeAppPlugin == null) {
            Log.d("FC_BASE", this + " plugin == null, return");
            return false;
        }

        if (!routeAppPlugin.isRouteChannelReady()) {
            Log.d("FC_BASE", this + " !plugin.isRouteChannelReady(), return");
            return false;
        }

        routeAppPlugin.showPage(mUniqueRouteName, mRouteResultCallback);
        return true;
    }

    public DynamicFlutterViewBuilderV2 createFlutterViewBuilder() {
        // Overridable; onCreateView builds the view from it only once per fragment view.
        return new DynamicFlutterViewBuilderV2(getContext());
    }

    /**
     * 执行Page的Pop动作，但有一定条件，已经Pop的页面，不应该再次执行Pop
     */
    public boolean popRoute() {
        // Clearing the flag after popFlutter makes a second call return false, so each push is
        // popped at most once.
        if (!mIsRoutePushed) { //如果页面已经Pop过了，不应再执行Pop动作
            return false;
        }

        Log.d("FC_BASE", this + " popRoute");

        if (!mFlutterEnvIsPrepared) {
            Log.d("FC_BASE", this + " !mFlutterEnvIsPrepared, return");
            return false;
        }

        //插件没有注册成功
        if (mPluginRegistry == null) {
            Log.d("FC_BASE", this + " mPluginRegistry == null, return");
            return false;
        }
        RouteAppPlugin routeAppPlugin =
                RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
        if (routeAppPlugin == null) {
            Log.d("FC_BASE", this + " plugin == null, return");
            return false;
        }
        routeAppPlugin.popFlutter(mUniqueRouteName);
        mIsRoutePushed = false;
        return true;
    }

    @Override
    public void onHotRestart() {
        Log.d("FC_BASE", this + " onHotRestart");
        /** 重置Push状态，重新执行一次push流程 **/
        mIsRoutePushed = false;
        pushRoute();
        mDynamicFlutterView.post(new Runnable() {
            @Override
            public void run() {
                if (getHost() != null) {
                    showPage();
                }
            }
        });
    }

    @Override
    public void onRouteChannelReady() {
        Log.d("FC_BASE", this + " onRouteChannelReady");
        /** 尝试重新执行Push **/
        pushRoute();
    }

    @Override
    public void finishPage(Map<String, Object> params) {
        Log.d("FC_BASE", this + " finishPage");
        // do nothing on case that cannot finish a fragment
    }

    @Override
    public void hideCoverView() {
        // hideCover receives the current user-visible hint.
        mAutoHideCover = true;
        if (mDynamicFlutterView != null) {
            Log.d("FC_BASE", this + " hideCoverView");
            boolean isVisibleToUser = getUserVisibleHint();
            mDynamicFlutterView.hideCover(isVisibleToUser);
        }
    }

    @Override
    public String getPageId() {
        // Falls back to an empty string before the route is known.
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
     * 隐藏时是否显示截图覆盖层
     */
    public boolean showScreenShotWhenHide() {
        // Overriding this to return true enables the transparent background, a cover at view
        // creation, a cover on each hide and cover removal after a successful route answer.
        return false;
    }

    /**
     * 创建FlutterEngine并注册Plugin
     *
     * @return FlutterEngine实例
     */
    public FlutterEngine createFlutterEngine() {
        Log.d("FC_BASE", this + " createFlutterEngine");
        // Forwards both registration variants to the overridable onRegisterPlugins hooks.
        PluginRegisterCallback callback = new PluginRegisterCallback() {
            @Override
            public void onPluginRegister(PluginRegistry registry) {
                onRegisterPlugins(registry);
            }

            @Override
            public void onPluginRegister(FlutterEngine flutterEngine, PluginRegistry registry) {
                onRegisterPlugins(flutterEngine, registry);
            }
        };

        // Uses mDartEntrypoint when it is set and the route otherwise, which is the usual case for
        // fragments configured through applyArguments.
        return FlutterEngineManager.getInstance().createAndRunSpawnEngine(getActivity(),
                (mDartEntrypoint == null ? mRoute : mDartEntrypoint),
                mViewToken,
                mDynamicDillPath,
                callback,
                false,
                mDartEntrypointLibrary, mUniqueRouteName);
    }

    /**
     * 注册插件的回调，子类可重写
     *
     * @param registry 插件注册表
     */
    public void onRegisterPlugins(PluginRegistry registry) {
    }

    /**
     * 带{@link FlutterEngine}的注册插件回调，子类可重写
     *
     * @param flutterEngine flutter引擎
     * @param registry 插件注册表
     */
    public void onRegisterPlugins(FlutterEngine flutterEngine, PluginRegistry registry) {

    }

    /**
     * Only success has an effect; error and notImplemented are ignored. pushRoute subclasses it to
     * log errors.
     */
    class RouteResultCallback implements MethodChannel.Result {
        @Override
        public void success(@Nullable Object result) {
            onRouteResultSuccess(result);
        }

        @Override
        public void error(String errorCode, @Nullable String errorMessage, @Nullable Object result) {

        }

        @Override
        public void notImplemented() {

        }
    }

    /**
     * A single shared instance passed to every showPage call.
     */
    protected RouteResultCallback mRouteResultCallback = new RouteResultCallback();

    public void onRouteResultSuccess(Object result) {
        // The route is marked as pushed once navigateTo has been sent; a successful showPage
        // answer marks it again.
        mIsRoutePushed = true;
        // In screenshot mode, the first successful push or show removes the cover shown since
        // onCreateView.
        if (showScreenShotWhenHide()) {
            hideCoverView();
        }
    }
}
