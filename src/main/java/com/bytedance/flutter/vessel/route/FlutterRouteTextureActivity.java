/*
 * Hosts a Flutter page on a FlutterTextureView. Lifecycle, result, permission, memory and
 * configuration callbacks are forwarded to a single FlutterRouteTextureActivityDelegate built from
 * this activity. That same delegate object is also reached through casts as view provider, plugin
 * registry and route callback, so one object holds all page state. Most methods first ask
 * PatchProxy, and a supported result replaces the normal body. Where the activity is starting, the
 * superclass callback runs before the delegate's; where it is saving, stopping or destroying, the
 * delegate runs first. onStop goes through a static wrapper that adds a pre-draw dispatch after
 * the normal stop sequence.
 */
package com.bytedance.flutter.vessel.route;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.monitor.IPageInfo;
import com.bytedance.flutter.vessel.support.AppCompatActivity;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;

import io.flutter.app.FlutterActivityEvents;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterTextureView;

import java.util.Map;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class FlutterRouteTextureActivity extends AppCompatActivity implements IPageInfo,
        RouteAppPlugin.IRouteCallback, PluginRegistry, FlutterTextureView.Provider {
    /**
     * Created during field initialization, so the delegate is handed this activity before onCreate
     * has run.
     */
    private final FlutterRouteTextureActivityDelegate delegate
            = new FlutterRouteTextureActivityDelegate(this);
    /**
     * These four fields all point at the same delegate under different interfaces. Each cast runs
     * when the activity is constructed. A delegate that does not implement
     * FlutterTextureView.Provider, PluginRegistry and RouteAppPlugin.IRouteCallback therefore
     * throws ClassCastException at instantiation.
     */
    private final FlutterActivityEvents eventDelegate = delegate;
    private final FlutterTextureView.Provider viewProvider = (FlutterTextureView.Provider) eventDelegate;
    private final PluginRegistry pluginRegistry = (PluginRegistry) viewProvider;
    private final RouteAppPlugin.IRouteCallback routeCallback = (RouteAppPlugin.IRouteCallback) pluginRegistry;

    /**
     * Shared redirect handed to every PatchProxy call in this class; nothing in this class assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed to false and not routed through PatchProxy.
     */
    public boolean useLaunchTransition() {
        return false;
    }

    public Drawable getTransitionScreenDrawable() {
        // Pattern used by most methods here: PatchProxy.proxy gets the arguments, this instance,
        // the shared redirect and a per-method id. When the result isSupported, its value is cast
        // to the return type, or the method returns early, and the normal body is skipped.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9856);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return delegate.getLaunchScreenDrawableFromActivityTheme();
    }

    public final View getCoverView() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9848);
        if (result.isSupported) {
            return (View) result.result;
        }
        return delegate.getCoverView();
    }

    public boolean isViewActive() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9844);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return delegate.isViewActive();
    }

    /**
     * The page name reported through IPageInfo is the delegate's unique route name.
     */
    public String getUniquePageName() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9855);
        if (result.isSupported) {
            return (String) result.result;
        }
        return delegate.getUniqueRouteName();
    }

    @Override
    public FlutterTextureView getFlutterView() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9861);
        if (result.isSupported) {
            return (FlutterTextureView) result.result;
        }
        // Served by the delegate in its role as FlutterTextureView.Provider.
        return viewProvider.getFlutterView();
    }

    @Override
    public final boolean hasPlugin(String key) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{key}, this,
                changeQuickRedirect, false, 9854);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return pluginRegistry.hasPlugin(key);
    }

    /**
     * The patched branch casts to T unchecked, so a mismatched type fails only where the caller
     * uses the value.
     */
    @Override
    public final <T> T valuePublishedByPlugin(String pluginKey) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{pluginKey}, this,
                changeQuickRedirect, false, 9858);
        if (result.isSupported) {
            return (T) result.result;
        }
        return pluginRegistry.valuePublishedByPlugin(pluginKey);
    }

    @Override
    public final Registrar registrarFor(String pluginKey) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{pluginKey}, this,
                changeQuickRedirect, false, 9864);
        if (result.isSupported) {
            return (Registrar) result.result;
        }
        return pluginRegistry.registrarFor(pluginKey);
    }

    /**
     * The superclass onCreate runs first, then the delegate's. onStart, onResume, onPause,
     * onPostResume and onConfigurationChanged follow the same super-then-delegate order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{savedInstanceState}, this,
                changeQuickRedirect, false, 9841);
        if (result.isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        eventDelegate.onCreate(savedInstanceState);
    }

    /**
     * The delegate writes into the bundle before super saves. onRestoreInstanceState likewise
     * hands the bundle to the delegate before super.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{bundle}, this,
                changeQuickRedirect, false, 9860);
        if (result.isSupported) {
            return;
        }
        delegate.onSaveInstanceState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{bundle}, this,
                changeQuickRedirect, false, 9852);
        if (result.isSupported) {
            return;
        }
        delegate.onRestoreInstanceState(bundle);
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onStart() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9845);
        if (result.isSupported) {
            return;
        }
        super.onStart();
        eventDelegate.onStart();
    }

    @Override
    public void onResume() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9863);
        if (result.isSupported) {
            return;
        }
        super.onResume();
        eventDelegate.onResume();
    }

    /**
     * Reverses the start order: the delegate is torn down before super.onDestroy, as the stop
     * sequence also does.
     */
    @Override
    public void onDestroy() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9850);
        if (result.isSupported) {
            return;
        }
        eventDelegate.onDestroy();
        super.onDestroy();
    }

    /**
     * A true return from the delegate consumes back; only false reaches the superclass handling.
     */
    @Override
    public void onBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9849);
        if (result.isSupported) {
            return;
        }
        if (!eventDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The actual stop sequence: delegate first, then super.onStop. onStop reaches it through the
     * static wrapper below, which runs it before the extra pre-draw step.
     */
    public void FlutterRouteTextureActivity__onStop$___twin___() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9840);
        if (result.isSupported) {
            return;
        }
        eventDelegate.onStop();
        super.onStop();
    }

    /**
     * Delegates to the static wrapper so its pre-draw dispatch follows the normal stop sequence.
     */
    @Override
    public void onStop() {
        com_bytedance_flutter_vessel_route_FlutterRouteTextureActivity_com_bytedance_sysoptimizer_EnterTransitionLancet_onStop(this);
    }

    @Override
    public void onPause() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9867);
        if (result.isSupported) {
            return;
        }
        super.onPause();
        eventDelegate.onPause();
    }

    @Override
    public void onPostResume() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9865);
        if (result.isSupported) {
            return;
        }
        super.onPostResume();
        eventDelegate.onPostResume();
    }

    /**
     * Permission results go only to the delegate and super is never called. onNewIntent,
     * onUserLeaveHint, onTrimMemory and onLowMemory also skip super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{requestCode, permissions, grantResults}, this,
                changeQuickRedirect, false, 9859);
        if (result.isSupported) {
            return;
        }
        eventDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The superclass sees the result only when the delegate returns false, meaning it did not
     * handle it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{requestCode, resultCode, data}, this,
                changeQuickRedirect, false, 9851);
        if (result.isSupported) {
            return;
        }
        if (!eventDelegate.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{intent}, this,
                changeQuickRedirect, false, 9853);
        if (result.isSupported) {
            return;
        }
        eventDelegate.onNewIntent(intent);
    }

    @Override
    public void onUserLeaveHint() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9862);
        if (result.isSupported) {
            return;
        }
        eventDelegate.onUserLeaveHint();
    }

    @Override
    public void onTrimMemory(int level) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{level}, this,
                changeQuickRedirect, false, 9842);
        if (result.isSupported) {
            return;
        }
        eventDelegate.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9843);
        if (result.isSupported) {
            return;
        }
        eventDelegate.onLowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{newConfig}, this,
                changeQuickRedirect, false, 9847);
        if (result.isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        eventDelegate.onConfigurationChanged(newConfig);
    }

    /**
     * Hot restart and route-channel readiness are forwarded to the delegate through its
     * IRouteCallback view.
     */
    @Override
    public void onHotRestart() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9857);
        if (result.isSupported) {
            return;
        }
        routeCallback.onHotRestart();
    }

    @Override
    public void onRouteChannelReady() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9868);
        if (result.isSupported) {
            return;
        }
        routeCallback.onRouteChannelReady();
    }

    /**
     * Always an empty name, with no PatchProxy check.
     */
    @Override
    public String getDillPluginName() {
        return "";
    }

    /**
     * The parameter already uses the name result, so the patch result is result1. The result map
     * is passed unchanged to the delegate.
     */
    @Override
    public void finishPage(Map<String, Object> result) {
        PatchProxyResult result1 = PatchProxy.proxy(
                new Object[]{result}, this,
                changeQuickRedirect, false, 9846);
        if (result1.isSupported) {
            return;
        }
        delegate.finishPage(result);
    }

    @Override
    public String getPageId() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9866);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The page id is the flt_pid entry of the common app info as text. A null map or absent
        // key gives an empty string. A key present with a null value gives the text null, because
        // String.valueOf turns a null reference into that word.
        Map<String, String> appInfo = VesselEnvironment.getCommonAppInfo();
        if (appInfo != null && appInfo.containsKey("flt_pid")) {
            return String.valueOf(appInfo.get("flt_pid"));
        }
        return "";
    }

    /**
     * Fixed to true and not routed through PatchProxy.
     */
    public boolean showCoverViewWhenFinish() {
        return true;
    }

    @Override
    public void hideCoverView() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{}, this,
                changeQuickRedirect, false, 9869);
        if (result.isSupported) {
            return;
        }
        delegate.hideCoverView();
    }

    public void onFrameShown() {

    }

    /**
     * Static onStop wrapper with its own PatchProxy check on EnterTransitionLancet's redirect
     * field. It first runs the normal stop sequence. Then, when EnterTransitionCrashOptimizer has
     * a context and the device runs API 21 or newer, it forces a pre-draw dispatch on the decor
     * view's ViewTreeObserver. Any Throwable from that dispatch is ignored, so onStop still
     * returns normally.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void com_bytedance_flutter_vessel_route_FlutterRouteTextureActivity_com_bytedance_sysoptimizer_EnterTransitionLancet_onStop(final FlutterRouteTextureActivity flutterRouteTextureActivity) {
        if (PatchProxy.proxy(new Object[0], flutterRouteTextureActivity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }

        flutterRouteTextureActivity.FlutterRouteTextureActivity__onStop$___twin___();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity activity = (Activity) flutterRouteTextureActivity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
    }
}
