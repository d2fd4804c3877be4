/*
 * Hosts a single WebKuJiaLeFragment inside a loading activity. onCreate hands the launching
 * intent's extras to the fragment as its arguments and places it in the layout's container. onStop
 * is routed through onStopHook, which runs the normal stop first and then dispatches a pre-draw
 * pass on the window's decor view.
 */
package com.ss.android.homed.pm_app_base.web.kujiale;

import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.activity.LoadingActivity;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class WebKuJiaLeActivity extends LoadingActivity<WebKuJiaLeActivityViewModel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This hook is static, so it reaches super.onStop through callSuperOnStop. The pre-draw
     * dispatch runs only on Lollipop or later and only once EnterTransitionCrashOptimizer has a
     * context. Any throwable from the dispatch is swallowed, so it cannot break the stop.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void onStopHook(WebKuJiaLeActivity activity) {
        if (!PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            activity.callSuperOnStop();
            if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 停止后手动分发一次 onPreDraw
                try {
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    // 忽略
                }
            }
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 42669).isSupported) {
            super.onCreate(bundle);
            ActivityHelper.init(this);
            WebKuJiaLeFragment webKuJiaLeFragment = new WebKuJiaLeFragment();
            if (getIntent() != null) {
                webKuJiaLeFragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(2131297345, webKuJiaLeFragment).commit();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492989;
    }

    /**
     * Exposes Activity.onStop to the static hook, which cannot call super itself.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override // android.app.Activity
    public void onStop() {
        onStopHook(this);
    }
}
