/*
 * Hosts one Flutter page: the activity reads route, params, view token and dill path from its
 * launching Intent, sets up a full-screen FrameLayout container, and adds a MyFlutterFragment into
 * that container. It then forwards activity callbacks (permission and activity results, user-leave
 * hint, new intents, back presses) to the FlutterEngine of that fragment. The nested
 * MyFlutterFragment calls back into the host activity for plugin registration, the view builder,
 * the screenshot flag and closing the page. The fragment is reached through a field set during
 * onCreate, so the other callbacks rely on onCreate having run. Most methods start with a
 * PatchProxy guard that returns early, with the guard's own result for value methods, when it
 * reports isSupported.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.flutter.vessel.engine.FragmentAdapter;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.support.AppCompatActivity;
import com.bytedance.flutter.vessel.utils.FlutterLoaderUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;

import java.io.Serializable;
import java.util.Map;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

import org.json.JSONObject;

/**
 * 通过DynamicFlutterFragment包装后的Activity.
 * <p>
 * 子类必须实现
 * {@link #onRegisterPlugins(FlutterEngine flutterEngine, PluginRegistry registry) }
 * <p>
 * 子类可选实现
 * {@link #hideCoverView() }
 */
public abstract class DynamicFlutterFragmentActivity extends AppCompatActivity implements RouteAppPlugin.IRouteCallback {

    /**
     * Created in createFragmentContainer. Its id is the container the fragment transaction
     * targets, so it must already be the content view when ensureFlutterFragmentCreated runs.
     */
    private FrameLayout mRootView;
    /**
     * The four fields below are read from the Intent in extractParamsFromIntent and copied into
     * the fragment arguments. They stay null when an extra is missing, except mViewToken, which
     * falls back to a fixed token.
     */
    protected Serializable mParams;
    protected String mRoute;
    protected String mViewToken;
    protected String mDynamicDillPath;
    /**
     * Assigned only in ensureFlutterFragmentCreated. The accessors and forwarded callbacks below
     * use it without a null check.
     */
    private DynamicFlutterFragment flutterFragment;
    /**
     * Static hook passed to PatchProxy.proxy by the guarded instance methods of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 在onStop之后派发一次onPreDraw.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void enterTransitionLancetOnStop(DynamicFlutterFragmentActivity activity) {
        // This guard uses EnterTransitionLancet's hook rather than this class's own hook.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // Activity.onStop runs first, so the pre-draw pass below happens on an activity that has
        // already stopped.
        activity.callSuperOnStop();
        // The dispatch happens only when EnterTransitionCrashOptimizer has a context and the API
        // level is 21 or later. Any Throwable is swallowed, so stopping never fails at this point.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {
                    // 忽略派发过程中的异常
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the guard reports isSupported, all setup, including super.onCreate, is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10064).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The order is required: ensureFlutterFragmentCreated copies these intent fields into the
        // fragment arguments, and the transaction needs the container to already be the content
        // view.
        extractParamsFromIntent();
        setContentView(createFragmentContainer());
        configureStatusBarForFullscreenFlutterExperience();
        ensureFlutterFragmentCreated();
    }

    private void extractParamsFromIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10068).isSupported) {
            return;
        }
        // A missing or empty extra falls back to a fixed token; for example, "" becomes
        // "defaultV2Activity".
        mViewToken = getIntent().getStringExtra("viewToken");
        if (TextUtils.isEmpty(mViewToken)) {
            mViewToken = "defaultV2Activity";
        }
        mRoute = getIntent().getStringExtra("route");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Any Serializable is kept and passed to the fragment. Only a Map is also turned into
            // a JSONObject for the loader's extra Dart params; for example, a HashMap {"id": 3}
            // becomes {"id":3}.
            mParams = bundle.getSerializable("params");
            //V2版本只支持map类型参数
            if (mParams != null && mParams instanceof Map) {
                FlutterLoaderUtils
                        .getFlutterLoader()
                        .setExtraDartParams(new JSONObject((Map) mParams));
            }
        }
        // Null when the Intent has no dill path extra. It is passed on unchanged.
        mDynamicDillPath = getIntent().getStringExtra("package_dill_path");
    }


    public String getUniquePageName() {
        // Delegates to the fragment unless the guard supplies its own String.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10063);
        if (result.isSupported) {
            return (String) result.result;
        }
        return flutterFragment.getUniquePageName();
    }

    /**
     * 子类可能需要对FlutterView做一些操作.
     */
    public final FlutterView getFlutterView() {
        // Reads the fragment's view directly, so it needs the fragment's view to have been
        // created.
        return flutterFragment.mDynamicFlutterView;
    }

    public final FrameLayout getRootView() {
        return mRootView;
    }

    /**
     * 返回当前页面截图占位的View.
     */
    public final ImageView getCoverView() {
        // Returns the screenshot ImageView inside the fragment's DynamicFlutterView.
        return flutterFragment.mDynamicFlutterView.mCoverView;
    }


    /**
     * 可以重写这个方法来自定义DynamicFlutterView
     */
    public DynamicFlutterViewBuilder createFlutterViewBuilder() {
        // MyFlutterFragment.createFlutterViewBuilder calls this method, so overriding it
        // customises the fragment's view. The default builder uses this activity as its context.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10065);
        if (result.isSupported) {
            return (DynamicFlutterViewBuilder) result.result;
        }
        return new DynamicFlutterViewBuilder(this);
    }

    /**
     * 子类可以重写这个方法来自定义关闭页面的逻辑
     */
    @Override
    public void finishPage(Map<String, Object> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10066).isSupported) {
            return;
        }
        // MyFlutterFragment.finishPage lands here when this activity is the host. The default
        // ignores params and simply finishes.
        finish();
    }

    public void callSuperOnStop() {
        // Public so the static enterTransitionLancetOnStop, which cannot use super, can run
        // Activity.onStop.
        super.onStop();
    }

    @Override
    public void onStop() {
        // Stopping goes through the static method, which calls back into callSuperOnStop.
        enterTransitionLancetOnStop(this);
    }

    /**
     * Empty by default; subclasses may react when the route channel is ready.
     */
    @Override
    public void onRouteChannelReady() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 10067).isSupported) {
            return;
        }
        // The result goes only to the engine's activity control surface; super is not called.
        // Nothing happens while the fragment has no engine.
        FlutterEngine flutterEngine = flutterFragment.mFlutterEngine;
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 10073).isSupported) {
            return;
        }
        // super runs first, then the same result is forwarded to the engine if one exists.
        super.onActivityResult(requestCode, resultCode, data);
        FlutterEngine flutterEngine = flutterFragment.mFlutterEngine;
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onUserLeaveHint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10070).isSupported) {
            return;
        }
        // Forwarded only when the fragment already has an engine.
        FlutterEngine flutterEngine = flutterFragment.mFlutterEngine;
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().onUserLeaveHint();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10072).isSupported) {
            return;
        }
        // A back press becomes a Flutter popRoute. super.onBackPressed is not called, so with a
        // null engine the press has no effect.
        FlutterEngine flutterEngine = flutterFragment.mFlutterEngine;
        if (flutterEngine != null) {
            flutterEngine.getNavigationChannel().popRoute();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 10075).isSupported) {
            return;
        }
        // The engine sees the new intent before super.onNewIntent runs.
        FlutterEngine flutterEngine = flutterFragment.mFlutterEngine;
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().onNewIntent(intent);
        }
        super.onNewIntent(intent);
    }

    public FlutterEngine getFlutterEngine() {
        // Null until the fragment has created or attached its engine.
        return flutterFragment.mFlutterEngine;
    }

    private View createFragmentContainer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10074);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The container fills its parent and carries the id used in ensureFlutterFragmentCreated.
        // It is kept for getRootView.
        mRootView = new FrameLayout(this);
        mRootView.setId(R.id.dynamic_flutter_fragment_container);
        mRootView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                ));
        return mRootView;
    }

    private void ensureFlutterFragmentCreated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10069).isSupported) {
            return;
        }
        // An existing fragment under the same tag, such as one restored by the fragment manager,
        // is reused. In that case no second fragment is added and the arguments are not applied
        // again.
        flutterFragment = (DynamicFlutterFragment) FragmentAdapter.getFragment(this, "dynamic_flutter_fragment");
        if (flutterFragment == null) {
            flutterFragment = new MyFlutterFragment();
            // The arguments come from the fields filled by extractParamsFromIntent.
            DynamicFlutterFragment.applyArguments(flutterFragment, mRoute, mParams, mDynamicDillPath, mViewToken);
            // commit() is asynchronous, so the fragment's view and engine are not yet available
            // when onCreate returns.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.dynamic_flutter_fragment_container, flutterFragment, "dynamic_flutter_fragment")
                    .commit();
        }
    }

    @SuppressWarnings("deprecation")
    private void configureStatusBarForFullscreenFlutterExperience() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10071).isSupported) {
            return;
        }
        // On API 21 and later, the window draws its own system bar background, the status bar gets
        // a fixed ARGB color, and content is laid out behind the status bar. Older versions are
        // left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x40000000);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


    /**
     * MyFlutterFragment.showScreenShotWhenHide reads this. Subclasses return true to get a
     * screenshot cover.
     */
    public boolean showScreenShotWhenPaused() {
        return false;
    }

    /**
     * Optional hook that is empty by default.
     */
    @Override
    public void hideCoverView() {

    }

    /**
     * Final and empty, so subclasses cannot react to a hot restart here.
     */
    @Override
    public final void onHotRestart() {

    }

    /**
     * MyFlutterFragment.onRegisterPlugins calls this with the fragment's engine and registry. Each
     * subclass registers its plugins here.
     */
    public abstract void onRegisterPlugins(FlutterEngine flutterEngine, PluginRegistry registry);

    /**
     * The fragment this activity adds. Each override checks whether the host is a
     * DynamicFlutterFragmentActivity and delegates to it; otherwise it uses the base fragment's
     * behaviour or a fixed fallback.
     */
    public static class MyFlutterFragment extends DynamicFlutterFragment {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRegisterPlugins(FlutterEngine flutterEngine, PluginRegistry registry) {
            if (PatchProxy.proxy(new Object[]{flutterEngine, registry}, this, changeQuickRedirect, false, 10062).isSupported) {
                return;
            }
            // With any other host, no plugins are registered by this method.
            if (getActivity() instanceof DynamicFlutterFragmentActivity) {
                ((DynamicFlutterFragmentActivity) getActivity())
                        .onRegisterPlugins(flutterEngine, registry);
            }
        }

        @Override
        public DynamicFlutterViewBuilder createFlutterViewBuilder() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10059);
            if (result.isSupported) {
                return (DynamicFlutterViewBuilder) result.result;
            }
            if (getActivity() instanceof DynamicFlutterFragmentActivity) {
                return ((DynamicFlutterFragmentActivity) getActivity()).createFlutterViewBuilder();
            }
            return super.createFlutterViewBuilder();
        }


        @Override
        public boolean showScreenShotWhenHide() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10061);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // False unless the host is this activity type and its showScreenShotWhenPaused returns
            // true.
            return (getActivity() instanceof DynamicFlutterFragmentActivity) && ((DynamicFlutterFragmentActivity) getActivity()).showScreenShotWhenPaused();
        }


        @Override
        public boolean isShowing() {
            // Always reports the page as showing.
            return true;
        }

        @Override
        public void finishPage(Map<String, Object> params) {
            if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10060).isSupported) {
                return;
            }
            // With any other host, the base fragment's finishPage is used instead.
            if (getActivity() instanceof DynamicFlutterFragmentActivity) {
                ((DynamicFlutterFragmentActivity) getActivity()).finishPage(params);
            } else {
                super.finishPage(params);
            }
        }
    }

}
