/*
 * Hosts a DraftListFragment in a loading-capable activity. onCreate builds the fragment with an
 * empty Bundle and places it in the container view, and onActivityResult forwards results to it.
 * onStop goes through a static helper that runs the base onStop and then a guarded pre-draw
 * dispatch. Each entry point first asks PatchProxy whether a patch replaces it and skips its body
 * if so.
 */
package com.ss.android.homed.pm_usercenter.draft;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.base.activity.LoadingActivity;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class DraftListActivity extends LoadingActivity<DraftListActivityViewModel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only in onCreate, so it can still be null when onActivityResult runs, hence the
     * check there.
     */
    private DraftListFragment fragment;

    @Override
    public int getLayoutId() {
        return 2131492924;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 53716).isSupported) {
            super.onCreate(bundle);
            ActivityHelper.init(this);
            StatusBarUtils.enableLightStatusBar(this);
            this.fragment = new DraftListFragment();
            Bundle arguments = new Bundle();
            this.fragment.setArguments(arguments);
            // replace rather than add, so any fragment already in the container is swapped out
            // instead of stacked on top.
            getSupportFragmentManager().beginTransaction().replace(2131297345, this.fragment).commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 53717).isSupported) {
            DraftListFragment draftListFragment = this.fragment;
            if (draftListFragment != null) {
                draftListFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    // Woven into onStop: after the real onStop, forces a pre-draw pass to avoid enter-transition crashes
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void dispatchPreDrawOnStop(DraftListActivity detailActivity) {
        if (!PatchProxy.proxy(new Object[0], detailActivity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            detailActivity.callSuperOnStop();
            // The pre-draw dispatch needs EnterTransitionCrashOptimizer to have a context and API
            // 21 or newer, and any Throwable it raises is swallowed so onStop still completes.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                Activity activity = (Activity) detailActivity;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                    } catch (Throwable th) {
                    }
                }
            }
        }
    }

    /**
     * Gives the static helper a route to Activity.onStop, which it cannot reach through super
     * itself.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // When the helper's patch check is supported, super.onStop() is not called from here
        // either.
        dispatchPreDrawOnStop(this);
    }
}
