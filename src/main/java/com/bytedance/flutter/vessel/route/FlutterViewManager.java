/*
 * Keeps Flutter views alive across pages. Each view is keyed by a view token, and the set of page
 * names currently using it is tracked. obtainFlutterView creates or reuses a view and records the
 * page; onPageDestroyed drops the page. Once no page remains, the RouteDestroyConfig retain time
 * decides whether the view is destroyed now, after a delay, or never. Delayed destroys run on a
 * main-looper Handler, tagged with a per-token object so a later obtainFlutterView can cancel
 * them. preCreateFlutterView builds and starts a view before any page asks for it, and listeners
 * hear of each creation and destruction.
 */
package com.bytedance.flutter.vessel.route;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.flutter.vessel.utils.CpuBoostUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.view.FlutterMain;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterRunArguments;
import io.flutter.view.FlutterTextureView;
import io.flutter.view.FlutterView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlutterViewManager {
    /**
     * Live views by token. An entry lives from its creation in obtainFlutterView until
     * destroyFlutterView removes it.
     */
    public final Map<String, View> mFlutterViews = new HashMap<>();
    /**
     * Page names per token. The set is created on first obtain and may stay empty, as after a
     * pre-create, which passes no page name. destroyFlutterView leaves the set in place.
     */
    public final Map<String, Set<String>> mTokenToPageMap = new HashMap<>();
    /**
     * One stable Object per token, used as Message.obj so removeCallbacksAndMessages can find that
     * token's delayed destroys. This class never removes entries.
     */
    private final Map<String, Object> mTokens = new HashMap<>();
    private final List<RouteAppPlugin.IFlutterViewListener> mFlutterViewListeners = new LinkedList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Holder idiom: the instance is built on first access through instance(), and JVM class
     * initialization guarantees it is created once.
     */
    static class SingletonHolder {
        static FlutterViewManager sFlutterViewManager = new FlutterViewManager();
    }


    private FlutterViewManager() {
    }

    static FlutterViewManager instance() {
        return SingletonHolder.sFlutterViewManager;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * An unknown token does nothing. For a known token, the route plugin, the app lifecycle
     * listener and the registry's view state are released before the view itself is destroyed. The
     * token is then dropped, and listeners receive the already destroyed view.
     */
    private void destroyFlutterView(String viewToken) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{viewToken}, this,
                changeQuickRedirect, false, 9924);
        if (result.isSupported) {
            return;
        }
        final View flutterView = mFlutterViews.get(viewToken);
        if (null != flutterView) {
            FlutterPluginRegistry registry =
                    FlutterViewTransHelper.getPluginRegistry(flutterView);
            if (null != registry) {
                RouteAppPlugin routeAppPlugin = RouteAppPlugin.getRouteAppPluginFromRegistry(registry);
                if (null != routeAppPlugin) {
                    routeAppPlugin.destroy();
                }
                AppLifecycleManager.removeAppLifecycleListener(registry);
                registry.onViewDestroy(FlutterViewTransHelper.getFlutterNativeView(flutterView));
            }
            FlutterViewTransHelper.destroy(flutterView);
            mFlutterViews.remove(viewToken);
            for (RouteAppPlugin.IFlutterViewListener listener : mFlutterViewListeners) {
                listener.onFlutterViewDestroyed(viewToken, flutterView);
            }
        }
    }

    View getFlutterView(String viewToken) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{viewToken}, this,
                changeQuickRedirect, false, 9927);
        if (result.isSupported) {
            return (View) result.result;
        }
        return mFlutterViews.get(viewToken);
    }

    void onPageDestroyed(final String viewToken, String pageName) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{viewToken, pageName}, this,
                changeQuickRedirect, false, 9922);
        if (result.isSupported) {
            return;
        }
        if (!mFlutterViews.containsKey(viewToken)) {
            return;
        }
        Set<String> pages = mTokenToPageMap.get(viewToken);
        if (null != pages) {
            pages.remove(pageName);
        }
        // Only the removal of the last page starts a destroy. A token that has a view but no page
        // set is left alone.
        if (pages != null && pages.isEmpty()) {
            final RouteDestroyConfig destroyConfig;
            RouteAppPlugin.IDestroyConfigProvider destroyConfigProvider = RouteAppPlugin.getDestroyConfigProvider();
            if (destroyConfigProvider != null) {
                destroyConfig = destroyConfigProvider.getDestroyConfig(viewToken);
            } else {
                destroyConfig = null;
            }
            // The provider's config wins. With no provider, or a null config for this token,
            // DEFAULT_CONFIG is used.
            RouteDestroyConfig config = (destroyConfig != null) ? destroyConfig
                    : RouteDestroyConfig.DEFAULT_CONFIG;
            long retainTime = config.getRetainTimeMillis();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    PatchProxyResult result = PatchProxy.proxy(
                            new Object[]{}, this,
                            changeQuickRedirect, false, 9919);
                    if (result.isSupported) {
                        return;
                    }
                    // Re-checked when the runnable fires: a page added after scheduling leaves the
                    // set non-empty, and the view survives.
                    Set<String> pages = mTokenToPageMap.get(viewToken);
                    if (pages != null && pages.isEmpty()) {
                        destroyFlutterView(viewToken);
                    }
                }
            };

            // A negative retain time keeps the view alive
            if (retainTime < 0) {
                return;
            }

            // With 0 the view is destroyed before this method returns. With 3000 the runnable is
            // posted for 3000 ms later, carrying the token object. If obtainFlutterView runs for
            // this token at 1000 ms, that message is removed.
            if (retainTime == 0) {
                runnable.run();
            } else {
                Message message = Message.obtain(mHandler, runnable);
                message.obj = obtainToken(viewToken);
                mHandler.sendMessageDelayed(message, retainTime);
            }
        }
    }

    View obtainFlutterView(Activity activity, String viewToken, String pageName, String startDillPath,
                           FlutterViewTransHelper.ViewType viewType
    ) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{activity, viewToken, pageName, startDillPath, viewType}, this,
                changeQuickRedirect, false, 9925);
        if (result.isSupported) {
            return (View) result.result;
        }
        // An existing view is reused whatever activity or viewType is passed. A missing one is
        // created: Surface gives FlutterView, and any other type a FlutterTextureView.
        View flutterView = mFlutterViews.get(viewToken);
        if (flutterView == null) {
            flutterView = viewType == FlutterViewTransHelper.ViewType.Surface ?
                    new FlutterView(activity, null)
                    : new FlutterTextureView(activity, null);
            // A non-empty startDillPath is passed to FlutterNativeView.updateNative by reflection.
            // If the method is absent or throws, the trace is printed and the view is kept as
            // created.
            if (!TextUtils.isEmpty(startDillPath)) {
                try {
                    Method method = FlutterNativeView.class.getMethod("updateNative", String.class);
                    method.invoke(FlutterViewTransHelper.getFlutterNativeView(flutterView), startDillPath);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            mFlutterViews.put(viewToken, flutterView);
            // Listeners hear only of newly created views, never of reuse.
            for (RouteAppPlugin.IFlutterViewListener listener : mFlutterViewListeners) {
                listener.onFlutterViewCreated(viewToken, flutterView);
            }
        }
        Set<String> pages = mTokenToPageMap.get(viewToken);
        if (pages == null) {
            pages = new HashSet<>();
            mTokenToPageMap.put(viewToken, pages);
        }
        // Null or empty page names are not recorded, so such a caller never holds the view through
        // the page set.
        if (!TextUtils.isEmpty(pageName)) {
            pages.add(pageName);
        }

        // Cancel any pending delayed destroy for this view
        mHandler.removeCallbacksAndMessages(obtainToken(viewToken));
        return flutterView;
    }

    void preCreateFlutterView(final Activity activity, final RouteAppPlugin.IPluginRegistrantCallback registrantCallback
            , final FlutterViewTransHelper.ViewType viewType, final String viewToken
            , final String dynamicDillPath) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{activity, registrantCallback, viewType, viewToken, dynamicDillPath}, this,
                changeQuickRedirect, false, 9926);
        if (result.isSupported) {
            return;
        }
        // Returns at once if the token has a view. The same check repeats in the callback, because
        // an obtain can create the view while initialization is pending.
        if (mFlutterViews.containsKey(viewToken)) {
            return;
        }
        CpuBoostUtils.tryBoost();
        String[] args = FlutterRouteActivityDelegate.getArgsFromIntent(activity.getIntent());
        Handler handler = new Handler(Looper.getMainLooper());
        // Initialization completes asynchronously and the callback is posted through a main-looper
        // handler, so the view is built on the main thread.
        FlutterMain.ensureInitializationCompleteAsync(
                activity.getApplicationContext(),
                args,
                handler,
                new Runnable() {
                    @Override
                    public void run() {
                        PatchProxyResult result = PatchProxy.proxy(
                                new Object[]{}, this,
                                changeQuickRedirect, false, 9920);
                        if (result.isSupported) {
                            return;
                        }
                        if (mFlutterViews.containsKey(viewToken)) {
                            return;
                        }
                        // A null page name leaves this token's page set empty.
                        View flutterView = obtainFlutterView(activity, viewToken, null, dynamicDillPath, viewType);

                        String appBundlePath = FlutterMain.findAppBundlePath(activity.getApplicationContext());
                        // Without an app bundle path, the view is created but nothing is run in
                        // it; plugins are still registered.
                        if (appBundlePath != null) {
                            FlutterRunArguments arguments = new FlutterRunArguments();
                            arguments.bundlePath = appBundlePath;
                            arguments.entrypoint = "main";
                            FlutterViewTransHelper.runFromBundle(flutterView, arguments);
                        }

                        registrantCallback.onRegisterPlugins(flutterView);
                        // Plugins are registered before the view is detached from the pre-creating
                        // activity.
                        FlutterViewTransHelper.detachActivity(flutterView);
                    }
                }
        );
    }

    /**
     * Returns the same Object for the same token on every call, creating it on first use. The
     * patched branch returns its result uncast.
     */
    private Object obtainToken(String viewToken) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{viewToken}, this,
                changeQuickRedirect, false, 9928);
        if (result.isSupported) {
            return result.result;
        }
        if (mTokens.containsKey(viewToken)) {
            return mTokens.get(viewToken);
        }
        Object token = new Object();
        mTokens.put(viewToken, token);
        return token;
    }

    /**
     * Listeners are called in registration order. Duplicates are kept, and each copy is called.
     */
    void addFlutterViewListener(RouteAppPlugin.IFlutterViewListener listener) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{listener}, this,
                changeQuickRedirect, false, 9929);
        if (result.isSupported) {
            return;
        }
        mFlutterViewListeners.add(listener);
    }

    /**
     * Removes only the first equal entry.
     */
    void removeFlutterViewListener(RouteAppPlugin.IFlutterViewListener listener) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{listener}, this,
                changeQuickRedirect, false, 9923);
        if (result.isSupported) {
            return;
        }
        mFlutterViewListeners.remove(listener);
    }
}
