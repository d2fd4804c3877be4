/*
 * Hosts the licence screen. start launches it, and onCreate sets up the activity helpers and a
 * light status bar, then places a new LicenseFragment in the container. onStop is routed through
 * dispatchPreDrawOnStop. That method runs the platform onStop via callSuperOnStop, then forces a
 * pre-draw pass on the decor view when EnterTransitionCrashOptimizer has a context.
 */
package com.ss.android.homed.pm_usercenter.about.license;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.base.activity.LoadingActivity;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class LicenseActivity extends LoadingActivity<LicenseActivityViewModel> {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.user_center_activity_license;
    }

    /**
     * Launches with an explicit intent that carries no extras, unless a patch result takes over.
     */
    public static void start(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 50101).isSupported) {
            context.startActivity(new Intent(context, LicenseActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, quickRedirect, false, 50100).isSupported) {
            super.onCreate(bundle);
            ActivityHelper.init(this);
            StatusBarUtils.enableLightStatusBar(this);
            LicenseFragment licenseFragment = new LicenseFragment();
            // replace rather than add keeps a single fragment in the container even when onCreate
            // runs again.
            getSupportFragmentManager().beginTransaction().replace(R.id.flt_license_container, licenseFragment).commit();
        }
    }

    /**
     * Being static, this method can reach the superclass onStop only through callSuperOnStop.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void dispatchPreDrawOnStop(LicenseActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.callSuperOnStop();
        // The pre-draw dispatch happens only after super.onStop has finished, only when the
        // optimizer holds a context, and only on Lollipop or later. Any Throwable from it is
        // swallowed so that onStop still completes.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity hostActivity = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    hostActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    // pre-draw dispatch failures are ignored
                }
            }
        }
    }

    /**
     * Exists so that the static dispatchPreDrawOnStop can invoke the superclass onStop.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Does not call super.onStop directly, because dispatchPreDrawOnStop already does; calling
        // both would run it twice.
        dispatchPreDrawOnStop(this);
    }
}
