/*
 * Hosts the message settings screen. start opens it from any non-null context. onCreate sets up
 * the page chrome and installs a new SettingFragment in R.id.container, and getLayoutId supplies
 * the layout id to the LoadingActivity base. onStop goes through the Lancet method
 * dispatchPreDrawOnStop, which runs the real Activity.onStop by way of callSuperOnStop and then
 * forces a pre-draw pass on the decor view.
 */
package com.ss.android.homed.pm_message.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pm_message.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.base.activity.LoadingActivity;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class SettingActivity extends LoadingActivity<SettingViewModel4Activity> {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A supported redirect replaces the whole method, so super.onCreate and the fragment setup
        // are skipped too.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 48843).isSupported) return;
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        StatusBarUtils.enableLightStatusBar(this);
        // replace swaps out whatever fragment sits in the container, so a recreated activity ends
        // up with one new SettingFragment there rather than two.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new SettingFragment()).commit();
    }

    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 48844).isSupported) return;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    // Woven in by Lancet: stops the activity, then flushes pending pre-draw listeners of the decor view.
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void dispatchPreDrawOnStop(SettingActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) return;
        // Activity.onStop has to run before anything else; if it is skipped, Android throws
        // SuperNotCalledException.
        activity.callSuperOnStop();
        // The flush happens only after the crash optimizer has been given a context; otherwise the
        // stop ends right after the super call.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity targetActivity = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Any Throwable from the pre-draw dispatch is caught, so the flush itself
                    // cannot make onStop fail.
                    targetActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {}
            }
        }
    }

    @Override
    public void onStop() {
        // Calling super.onStop() directly here would skip the pre-draw flush, so control goes
        // through the static method instead.
        dispatchPreDrawOnStop(this);
    }

    /**
     * Gives the static Lancet method access to Activity.onStop, because a static method cannot
     * call super itself.
     */
    public void callSuperOnStop() {
        super.onStop();
    }
}
