/*
 * Hosts one Flutter route in a FlutterView. runApp starts the app bundle at its main entry point
 * and then calls tryNavigateToRoute. That method registers this view with the route plugin under
 * its unique name and pushes the route if the route channel is ready; if it is not,
 * onRouteChannelReady retries later. When the push succeeds, RouterResult sets mIsRoutePushed and
 * runs the queued first-frame listeners. onFirstFrame runs them itself only when there is no route
 * or the route is already pushed. popCurrentRoute asks the plugin to pop by the unique name and
 * resets the pushed state.
 */
package com.bytedance.flutter.vessel.route.viewbuilder;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.monitor.detail.PageLaunchMonitor;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.utils.RouteUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StringCodec;
import io.flutter.view.FlutterMain;
import io.flutter.view.FlutterRunArguments;
import io.flutter.view.FlutterView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 类介绍：根据路由名字创建FlutterView
 */

public class DynamicFlutterSurfaceView extends FlutterView implements RouteAppPlugin.IRouteCallback, IDynamicFlutterView {
    /**
     * Each PatchProxy.proxy guard below passes this field; when the result reports isSupported,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mRoute;
    /**
     * Opaque route arguments, handed unchanged to navigateTo.
     */
    private Object mParams;
    /**
     * Key under which the plugin registers this view and later pops its route. It is null after
     * popCurrentRoute, and also after the one-argument constructor until setRoute runs.
     */
    private String mUniqueRouteName;
    /**
     * String channel on flutter/lifecycle; in this class it only sends the resumed state from
     * onPostResume.
     */
    private final BasicMessageChannel<String> lifecycleMessages;
    /**
     * Listeners waiting for the routed first frame. The list is cleared after each run, so a
     * listener fires once.
     */
    private final List<RouteFirstFrameCallback> mRouteFirstFrameCallbacks;
    /**
     * Set true only by RouterResult.success and reset by popCurrentRoute. It stops
     * tryNavigateToRoute from pushing again once a push has succeeded.
     */
    public boolean mIsRoutePushed = false;

    public DynamicFlutterSurfaceView(Context context, String route, Object params) {
        super(context);
        lifecycleMessages = new BasicMessageChannel<>(this, "flutter/lifecycle", StringCodec.INSTANCE);
        mRouteFirstFrameCallbacks = new LinkedList<>();
        mRoute = route;
        mParams = params;
        // Appends the identity hash so two views on the same route get distinct keys. For example,
        // route home on a view hashing to 12345 becomes home_12345.
        mUniqueRouteName = mRoute + "_" + hashCode();
    }

    /**
     * With this constructor mRoute stays null until setRoute is called, so tryNavigateToRoute and
     * onHotRestart return without navigating.
     */
    public DynamicFlutterSurfaceView(Context context) {
        super(context);
        lifecycleMessages = new BasicMessageChannel<>(this, "flutter/lifecycle", StringCodec.INSTANCE);
        mRouteFirstFrameCallbacks = new LinkedList<>();
    }

    @Override
    public void addRouteFirstFrameCallback(RouteFirstFrameCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 10194).isSupported) {
            return;
        }
        mRouteFirstFrameCallbacks.add(callback);
    }

    /**
     * 添加路由参数
     */
    public void setParams(Object params) {
        // Only later navigateTo calls see the new value; a route that is already pushed keeps the
        // arguments it was sent with.
        mParams = params;
    }

    /**
     * 设置路由名字
     */
    public void setRoute(String route) {
        if (PatchProxy.proxy(new Object[]{route}, this, changeQuickRedirect, false, 10195).isSupported) {
            return;
        }
        mRoute = route;
        // Unlike the three-argument constructor, this derives the unique name through RouteUtils.
        mUniqueRouteName = RouteUtils.getUniqueRouteName(mRoute, this);
    }

    /**
     * 获取唯一路由名
     */
    @Override
    public String getUniqueRouteName() {
        return mUniqueRouteName;
    }

    /**
     * 第一帧回调的方法
     */
    @Override
    public void onFirstFrame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10203).isSupported) {
            return;
        }
        super.onFirstFrame();
        // 如果isRoutePushed为true或者route为空的情况，直接执行回调
        if (TextUtils.isEmpty(mRoute) || mIsRoutePushed) {
            performRouteFirstFrameCallback();
        }
        // Records the first frame under the current unique name, which is null once
        // popCurrentRoute has run.
        PageLaunchMonitor.recordFirstFrame(mUniqueRouteName);
    }

    // 执行路由方法的首帧回调
    private void performRouteFirstFrameCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10197).isSupported) {
            return;
        }
        // Runs listeners in the order they were added, then clears them so a later drain from
        // success or another first frame does not repeat them.
        for (RouteFirstFrameCallback callback : this.mRouteFirstFrameCallbacks) {
            callback.onRouteFirstFrame();
        }
        mRouteFirstFrameCallbacks.clear();
    }

    @Override
    public void onPostResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10201).isSupported) {
            return;
        }
        lifecycleMessages.send("AppLifecycleState.resumed");
    }

    /**
     * 指定页面热重启
     */
    @Override
    public void onHotRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10199).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(mRoute)) {
            // 没有route时不做处理
            return;
        }
        // Sends the same route, unique name and params again without checking mIsRoutePushed, so a
        // hot restart re-pushes the page. Nothing happens while the channel is not ready.
        RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(getPluginRegistry());
        if (plugin != null && plugin.isRouteChannelReady()) {
            plugin.navigateTo(mRoute, mUniqueRouteName, mParams, new RouterResult());
        }
    }

    /**
     * 路由通道就绪时进行路由
     */
    @Override
    public void onRouteChannelReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10202).isSupported) {
            return;
        }
        // The plugin calls this back under the name registered in tryNavigateToRoute once the
        // channel opens.
        tryNavigateToRoute();
    }

    @Override
    public boolean isRoutePushed() {
        return mIsRoutePushed;
    }

    /**
     * 对FlutterView进行指定页面跳转
     */
    @Override
    public void tryNavigateToRoute() {
        // Once success has set mIsRoutePushed, later calls from runApp or onRouteChannelReady do
        // nothing. An empty route never navigates.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10196).isSupported || mIsRoutePushed || TextUtils.isEmpty(mRoute)) {
            return;
        }
        RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(getPluginRegistry());
        if (plugin != null) {
            // Registration comes before the readiness check so that the plugin can reach this view
            // when the channel becomes ready later.
            plugin.registerRouteCallback(this.mUniqueRouteName, this);
            if (plugin.isRouteChannelReady()) {
                // 如果此时Plugin初始化好了直接进行路由提交，否则等待Plugin-channelReady回调回来再行处理
                plugin.navigateTo(mRoute, mUniqueRouteName, mParams, new RouterResult());
            }
        }
    }

    @Override
    public void hideCoverView() {
    }

    /**
     * 不消费悬停事件
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        return false;
    }

    /**
     * 关闭当前页面
     */
    @Override
    public void popCurrentRoute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10198).isSupported) {
            return;
        }
        // Returns only when nothing was pushed and there is no route. A view that has a route but
        // has not been pushed yet still goes on to the pop.
        if (!mIsRoutePushed && TextUtils.isEmpty(mRoute)) {
            return;
        }
        // The unique name is cleared after the pop, so a second call skips this block.
        if (!TextUtils.isEmpty(mUniqueRouteName) && getFlutterNativeView() != null) {
            RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(getPluginRegistry());
            if (plugin != null) {
                plugin.popFlutter(mUniqueRouteName);
            }
            mIsRoutePushed = false;
            mUniqueRouteName = null;
        }
    }

    /**
     * 通过业务方初始化的Register启动FlutterEngine
     */
    @Override
    public void runApp(PluginRegisterCallback pluginRegisterCallback) {
        if (PatchProxy.proxy(new Object[]{pluginRegisterCallback}, this, changeQuickRedirect, false, 10200).isSupported) {
            return;
        }
        FlutterRunArguments arguments = new FlutterRunArguments();
        // Locates the app bundle through the application context and starts it at main; this
        // happens before plugin registration and navigation.
        arguments.bundlePath = FlutterMain.findAppBundlePath(getContext().getApplicationContext());
        arguments.entrypoint = "main";
        runFromBundle(arguments);
        // The caller's plugin callback runs only when VesselEnvironment.isOneOneTwoVersion is set;
        // otherwise it is skipped even if non-null.
        if (pluginRegisterCallback != null && VesselEnvironment.isOneOneTwoVersion) {
            pluginRegisterCallback.onPluginRegister(getPluginRegistry());
        }
        // Tried right after start; if the route channel is not ready yet, the registration made
        // here leads to a retry through onRouteChannelReady.
        tryNavigateToRoute();
    }

    @Override
    public void finishPage(Map<String, Object> map) {

    }

    /**
     * Result handler for navigateTo. Success marks the route pushed and runs the queued
     * first-frame listeners; error and notImplemented leave all state unchanged.
     */
    class RouterResult implements MethodChannel.Result {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void success(Object result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10192).isSupported) {
                return;
            }
            DynamicFlutterSurfaceView.this.mIsRoutePushed = true;
            performRouteFirstFrameCallback();
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
        }
    }
}
