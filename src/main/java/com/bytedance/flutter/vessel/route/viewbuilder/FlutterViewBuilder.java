/*
 * Collects route, params, an optional dill path, a lifecycle owner and flags through chained
 * setters, then builds a texture-backed or surface-backed dynamic Flutter view. Both build methods
 * finish Flutter initialization, construct the view with the current route and params, and hand it
 * to configView. configView applies the dill path by reflection, forwards lifecycle events to the
 * view, starts the app when asked, and can keep the view transparent until its routed first frame.
 * Apart from mIsDestroyView, each value is read when a build method runs, so setters must come
 * first.
 */
package com.bytedance.flutter.vessel.route.viewbuilder;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.flutter.vessel.support.LifecycleObserverImpl;
import com.bytedance.flutter.vessel.support.LifecycleObserverWrapper;
import com.bytedance.flutter.vessel.support.LifecycleWrapper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.view.FlutterMain;
import io.flutter.view.FlutterNativeView;

import java.lang.reflect.Method;

public class FlutterViewBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private String mRoute;
    private Object mParams;
    private String mDynamicDillPath;
    private LifecycleWrapper mLifecycle;
    /**
     * Read inside the lifecycle observer when onDestroy fires, not at build time, so changing it
     * after building still decides whether the view is destroyed.
     */
    public boolean mIsDestroyView;
    /**
     * Defaults to true, so configView calls runApp at once; when it is false, the view is returned
     * unstarted.
     */
    private boolean mIsRunImmediately = true;
    /**
     * Defaults to true: the view starts at alpha 0 and becomes opaque when the routed first-frame
     * listeners run.
     */
    private boolean mIsTransparentBeforeFirstFrame = true;
    private PluginRegisterCallback mPluginRegisterCallback;

    public FlutterViewBuilder(Context context) {
        mContext = context;
    }

    public FlutterViewBuilder setRoute(String route) {
        this.mRoute = route;
        return this;
    }

    public FlutterViewBuilder setParams(Object params) {
        this.mParams = params;
        return this;
    }

    public FlutterViewBuilder setDynamicDillPath(String dynamicDillPath) {
        this.mDynamicDillPath = dynamicDillPath;
        return this;
    }

    /**
     * Uses a LifecycleWrapper as is and wraps any other object, null included, so mLifecycle is
     * non-null after any call.
     */
    public FlutterViewBuilder setLifecycle(Object lifecycle) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{lifecycle}, this, changeQuickRedirect, false, 10226);
        if (patchProxyResult.isSupported) {
            return (FlutterViewBuilder) patchProxyResult.result;
        }
        if (lifecycle instanceof LifecycleWrapper) {
            this.mLifecycle = (LifecycleWrapper)lifecycle;
        } else {
            this.mLifecycle = new LifecycleWrapper(lifecycle);
        }

        return this;
    }

    public FlutterViewBuilder setDestroyView(boolean isDestroyView) {
        this.mIsDestroyView = isDestroyView;
        return this;
    }

    public FlutterViewBuilder setRunImmediately(boolean isRunImmediately) {
        this.mIsRunImmediately = isRunImmediately;
        return this;
    }

    public FlutterViewBuilder setTransparentBeforeFirstFrame(boolean isTransParentBeforeFirstFrame) {
        this.mIsTransparentBeforeFirstFrame = isTransParentBeforeFirstFrame;
        return this;
    }

    public FlutterViewBuilder setPluginRegisterCallback(PluginRegisterCallback pluginRegisterCallback) {
        this.mPluginRegisterCallback = pluginRegisterCallback;
        return this;
    }

    public DynamicFlutterTextureView buildTextureView() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10223);
        if (patchProxyResult.isSupported) {
            return (DynamicFlutterTextureView) patchProxyResult.result;
        }
        // Flutter's native initialization is completed before the view is constructed.
        FlutterMain.ensureInitializationComplete(mContext.getApplicationContext(), null);
        DynamicFlutterTextureView dynamicFlutterView = new DynamicFlutterTextureView(mContext, mRoute, mParams);
        configView(dynamicFlutterView);
        return dynamicFlutterView;
    }

    public DynamicFlutterSurfaceView buildSurfaceView() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10224);
        if (patchProxyResult.isSupported) {
            return (DynamicFlutterSurfaceView) patchProxyResult.result;
        }
        FlutterMain.ensureInitializationComplete(mContext.getApplicationContext(), null);
        DynamicFlutterSurfaceView dynamicFlutterView = new DynamicFlutterSurfaceView(mContext, mRoute, mParams);
        configView(dynamicFlutterView);
        return dynamicFlutterView;
    }

    private void configView(IDynamicFlutterView dynamicFlutterView) {
        if (PatchProxy.proxy(new Object[]{dynamicFlutterView}, this, changeQuickRedirect, false, 10225).isSupported) {
            return;
        }
        // Looks up updateNative on FlutterNativeView by reflection. Any failure, such as a missing
        // method or an exception while invoking it, is printed and ignored, and configuration
        // continues.
        if (!TextUtils.isEmpty(mDynamicDillPath)) {
            try {
                Method method = FlutterNativeView.class.getMethod("updateNative", String.class);
                method.invoke(dynamicFlutterView.getFlutterNativeView(), mDynamicDillPath);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (mLifecycle != null) {
            // The observer forwards start, resume (as onPostResume), pause and stop to the view.
            // Create and any-event callbacks do nothing.
            mLifecycle.addObserver(new LifecycleObserverWrapper(new LifecycleObserverImpl() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCreate() {

                }

                @Override
                public void onStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10218).isSupported) {
                        return;
                    }
                    dynamicFlutterView.onStart();
                }

                @Override
                public void onResume() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10219).isSupported) {
                        return;
                    }
                    dynamicFlutterView.onPostResume();
                }

                @Override
                public void onPause() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10221).isSupported) {
                        return;
                    }
                    dynamicFlutterView.onPause();
                }

                @Override
                public void onStop() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10217).isSupported) {
                        return;
                    }
                    dynamicFlutterView.onStop();
                }

                @Override
                public void onDestroy() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10220).isSupported) {
                        return;
                    }
                    // Destruction is opt-in; without mIsDestroyView the view is left for the
                    // caller to destroy.
                    if (mIsDestroyView) {
                        dynamicFlutterView.destroy();
                    }
                }

                @Override
                public void onAny() {

                }
            }));
        }

        // Runs after the observer is attached, passing the builder's plugin callback through to
        // the view.
        if (mIsRunImmediately) {
            dynamicFlutterView.runApp(this.mPluginRegisterCallback);
        }
        // For example, alpha goes from 0 to 1 once navigateTo succeeds, or on the first frame when
        // there is no route or the route was already pushed.
        if (mIsTransparentBeforeFirstFrame) {
            dynamicFlutterView.setAlpha(0f);
            dynamicFlutterView.addRouteFirstFrameCallback(new RouteFirstFrameCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRouteFirstFrame() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10222).isSupported) {
                        return;
                    }
                    dynamicFlutterView.setAlpha(1f);
                }
            });
        }
    }
}
