/*
 * Hosts the settings screen. start() launches it, and onCreate puts a SettingFragment into the
 * layout's container, passing the launching intent's enter_from extra on as a fragment argument.
 * onStop is routed through the static onActivityStop, which first runs the normal Activity.onStop.
 * Then, on API 21 and later and only when EnterTransitionCrashOptimizer holds a context, it
 * dispatches a pre-draw pass on the window's view tree.
 */
package com.ss.android.homed.pm_usercenter.setting;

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

public class SettingActivity extends LoadingActivity<SettingViewModel4Activity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 63972).isSupported) {
            return;
        }

        // No extras are added, so a screen opened this way gives the fragment a null enter_from.
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 63971).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        StatusBarUtils.enableLightStatusBar(this);
        Intent intent = this.getIntent();
        SettingFragment fragment = new SettingFragment();
        // Without an intent the fragment gets no arguments bundle at all.
        if (intent != null) {
            String enterFrom = intent.getStringExtra("enter_from");
            Bundle arguments = new Bundle();
            arguments.putString("enter_from", enterFrom);
            fragment.setArguments(arguments);
        }

        // replace drops any fragment already in the container, including one restored from saved
        // state, so each onCreate ends with a fresh SettingFragment.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.setting_fragment, fragment).commit();
    }

    @Insert(
            mayCreateSuper = true,
            value = "onStop"
    )
    @TargetClass(
            scope = Scope.LEAF,
            value = "android.app.Activity"
    )
    public static void onActivityStop(SettingActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }

        // Activity.onStop runs before the pre-draw dispatch.
        activity.superOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity stoppedActivity = activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Runs the decor view's pending pre-draw listeners now; any throwable is
                    // swallowed, so stopping the activity carries on.
                    stoppedActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {
                    // failures here are ignored
                }
            }
        }
    }

    /**
     * Lets the static onActivityStop reach Activity.onStop, since a static method cannot call
     * super.
     */
    public void superOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Delegates so the stop logic in onActivityStop runs for this activity.
        onActivityStop(this);
    }
}
