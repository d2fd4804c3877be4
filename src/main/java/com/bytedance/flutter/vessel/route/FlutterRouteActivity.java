/*
 * Hosts a Flutter route page in an Activity by forwarding lifecycle, plugin-registry,
 * view-provider and route callbacks to one FlutterRouteActivityDelegate built with the activity.
 * Most methods first call PatchProxy with their own id. When the result reports isSupported, the
 * method returns that result, or simply returns, instead of running its body. Startup events such
 * as onCreate, onStart and onResume run super first, while onSaveInstanceState, onStop and
 * onDestroy let the delegate go before super. onStop is routed through a static helper that runs
 * the normal stop and then may dispatch a pre-draw on the window's decor view.
 */
package com.bytedance.flutter.vessel.route;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.flutter.vessel.monitor.IPageInfo;
import com.bytedance.flutter.vessel.support.AppCompatActivity;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;

import io.flutter.app.FlutterActivityEvents;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterView;

import java.util.Map;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class FlutterRouteActivity extends AppCompatActivity
        implements IPageInfo, RouteAppPlugin.IRouteCallback, PluginRegistry, FlutterView.Provider {

    /**
     * Passed to every PatchProxy.proxy call in this class, together with a per-method id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one delegate object behind all five fields. It is created with this activity, so it
     * already exists before onCreate runs.
     */
    private final FlutterRouteActivityDelegate delegate = new FlutterRouteActivityDelegate(this);
    private final FlutterActivityEvents eventDelegate = delegate;
    /**
     * This and the next two fields are casts of the same delegate to the other interfaces this
     * activity implements. If the delegate lacked one of them, constructing the activity would
     * fail with ClassCastException.
     */
    private final FlutterView.Provider viewProvider = (FlutterView.Provider) eventDelegate;
    private final PluginRegistry pluginRegistry = (PluginRegistry) viewProvider;
    private final RouteAppPlugin.IRouteCallback routeCallback = (RouteAppPlugin.IRouteCallback) pluginRegistry;

    public Drawable getTransitionScreenDrawable() {
        // When the proxy result reports isSupported, its value is returned instead of the
        // delegate's; the other patched getters here follow the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9776);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // The drawable is read from the activity theme through the delegate, not built here.
        return delegate.getLaunchScreenDrawableFromActivityTheme();
    }

    public final View getCoverView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9768);
        if (result.isSupported) {
            return (View) result.result;
        }
        return delegate.getCoverView();
    }

    public boolean isViewActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9764);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return delegate.isViewActive();
    }

    public String getUniquePageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9775);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The page name is the delegate's unique route name.
        return delegate.getUniqueRouteName();
    }

    @Override
    public FlutterView getFlutterView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9789);
        if (result.isSupported) {
            return (FlutterView) result.result;
        }
        return viewProvider.getFlutterView();
    }

    @Override
    public final boolean hasPlugin(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 9774);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return pluginRegistry.hasPlugin(key);
    }

    @Override
    public final <T> T valuePublishedByPlugin(String pluginKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pluginKey}, this, changeQuickRedirect, false, 9779);
        if (result.isSupported) {
            return (T) result.result;
        }
        return pluginRegistry.valuePublishedByPlugin(pluginKey);
    }

    @Override
    public final Registrar registrarFor(String pluginKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pluginKey}, this, changeQuickRedirect, false, 9784);
        if (result.isSupported) {
            return (Registrar) result.result;
        }
        return pluginRegistry.registrarFor(pluginKey);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Void methods just return when the proxy reports isSupported, which skips both super and
        // the delegate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9761).isSupported) {
            return;
        }
        // Super runs first, so the activity's own onCreate has finished before the delegate sees
        // the event.
        super.onCreate(savedInstanceState);
        eventDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 9781).isSupported) {
            return;
        }
        // The delegate gets the bundle before super saves into it.
        delegate.onSaveInstanceState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9772).isSupported) {
            return;
        }
        // The delegate reads the bundle first, then super restores the rest.
        delegate.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9765).isSupported) {
            return;
        }
        super.onStart();
        eventDelegate.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9783).isSupported) {
            return;
        }
        super.onResume();
        eventDelegate.onResume();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9770).isSupported) {
            return;
        }
        // The delegate handles destroy before super, the reverse of the startup order used in
        // onCreate.
        eventDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9769).isSupported) {
            return;
        }
        // Default back handling runs only when the delegate returns false.
        if (!eventDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * 先执行原有的 onStop，再在优化器启用时对 DecorView 派发一次 pre-draw
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void onStopWithEnterTransitionFix(FlutterRouteActivity activity) {
        // This check uses EnterTransitionLancet's redirect and its own id, not this class's. A
        // supported result skips the whole stop, including super.onStop.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.onStopInner();
        // The pre-draw dispatch happens only when the optimizer has a context and only on API 21
        // and above. Any Throwable it raises is swallowed, so it cannot escape onStop.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity hostActivity = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    hostActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
    }

    public void onStopInner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9760).isSupported) {
            return;
        }
        // The delegate stops before super, matching the teardown order of onDestroy.
        eventDelegate.onStop();
        super.onStop();
    }

    @Override
    public void onStop() {
        // Every stop goes through the static helper so that the pre-draw dispatch follows
        // onStopInner. Calling onStopInner directly would skip that step.
        onStopWithEnterTransitionFix(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9786).isSupported) {
            return;
        }
        // Pause runs super first and then the delegate, unlike stop and destroy.
        super.onPause();
        eventDelegate.onPause();
    }

    @Override
    public void onPostResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9785).isSupported) {
            return;
        }
        super.onPostResume();
        eventDelegate.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults
    ) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 9780).isSupported) {
            return;
        }
        // Handled by the delegate alone; super.onRequestPermissionsResult is not called.
        eventDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false,
                9771).isSupported) {
            return;
        }
        // As with back handling, super sees the result only when the delegate returns false.
        if (!eventDelegate.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 9773).isSupported) {
            return;
        }
        // Only the delegate receives the new intent; super is not called.
        eventDelegate.onNewIntent(intent);
    }

    @Override
    public void onUserLeaveHint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9782).isSupported) {
            return;
        }
        // This callback and the two memory callbacks below go to the delegate alone, without
        // calling super.
        eventDelegate.onUserLeaveHint();
    }

    @Override
    public void onTrimMemory(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 9762).isSupported) {
            return;
        }
        eventDelegate.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9763).isSupported) {
            return;
        }
        eventDelegate.onLowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 9767).isSupported) {
            return;
        }
        // Super applies the configuration first, then the delegate is told.
        super.onConfigurationChanged(newConfig);
        eventDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onHotRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9778).isSupported) {
            return;
        }
        // routeCallback is the same delegate object, so route events reach it just as lifecycle
        // events do.
        routeCallback.onHotRestart();
    }

    @Override
    public void onRouteChannelReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9787).isSupported) {
            return;
        }
        routeCallback.onRouteChannelReady();
    }

    @Override
    public String getPageId() {
        return "";
    }

    public void onFrameShown() {
        // do nothing.
    }

    @Override
    public String getDillPluginName() {
        return "";
    }

    @Override
    public void finishPage(Map<String, Object> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 9766).isSupported) {
            return;
        }
        // Finishing is handed to the delegate along with the params map; this class itself never
        // calls finish here.
        delegate.finishPage(params);
    }

    @Override
    public void hideCoverView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9788).isSupported) {
            return;
        }
        delegate.hideCoverView();
    }

    /**
     * 是否使用启动过渡动画，默认不使用
     *
     * @return true，使用动画，false，不使用动画
     */
    public boolean useLaunchTransition() {
        return false;
    }

    /**
     * 结束页面时是否显示遮罩视图，默认显示
     *
     * @return true，显示遮罩视图
     */
    public boolean showCoverViewWhenFinish() {
        return true;
    }

    /**
     * 设置默认的状态栏样式
     */
    public void setDefaultStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9777).isSupported) {
            return;
        }
        // Below API 21 this method does nothing, because setStatusBarColor and the system-bar flag
        // exist only from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Without this flag the status bar colour set below would not take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x40000000);
            // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps
            // the insets steady when system bars change visibility.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
    }

    public boolean isAlignmentWithIOSLifecycle() {
        return false;
    }
}
