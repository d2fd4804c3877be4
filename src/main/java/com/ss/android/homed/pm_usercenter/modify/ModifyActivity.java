/*
 * Hosts one ModifyFragment. start opens the activity with an explicit Intent, onCreate commits the
 * fragment into its container, and onActivityResult forwards results to that same instance. onStop
 * runs through the static dispatchPreDrawOnStop, which calls Activity.onStop first and may then
 * dispatch a pre-draw pass on the window's view tree.
 */
package com.ss.android.homed.pm_usercenter.modify;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class ModifyActivity extends BaseActivity<ModifyViewModel4Activity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in onCreate. It stays null if a patch skips that body, which is why
     * onActivityResult checks it.
     */
    private ModifyFragment modifyFragment;

    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 56710).isSupported) {
            return;
        }
        context.startActivity(new Intent(context, ModifyActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 56708).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        StatusBarUtils.enableLightStatusBar(this);
        // Each onCreate builds a new fragment and replaces the container's content, so this field
        // refers to the fragment this instance committed.
        this.modifyFragment = new ModifyFragment();
        getSupportFragmentManager().beginTransaction().replace(2131297345, this.modifyFragment).commit();
    }

    @Override
    public int getLayoutId() {
        return 2131492961;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 56709).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (this.modifyFragment != null) {
            this.modifyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Static so it can be inserted into onStop. Its patch check uses EnterTransitionLancet's
     * redirect field, not this class's.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void dispatchPreDrawOnStop(ModifyActivity modifyActivity) {
        if (PatchProxy.proxy(new Object[0], modifyActivity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        modifyActivity.callSuperOnStop();
        // The pre-draw dispatch runs only when the optimizer has a context and the device is on
        // API 21 or later. Any Throwable it raises is swallowed, so onStop does not fail from it.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            ModifyActivity activity = modifyActivity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable unused) {
                }
            }
        }
    }

    /**
     * Lets the static hook reach super.onStop, which a static method cannot call.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        dispatchPreDrawOnStop(this);
    }
}
