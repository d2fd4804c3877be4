/*
 * Screen that shows a single BrowsingHistoryFragment inside ll_fragment_container. onCreate reads
 * the logging parameters from the launching Intent, copies them into the fragment's argument
 * Bundle and adds the fragment in one committed transaction. Stopping is routed through the static
 * enterTransitionLancetOnStop, which runs Activity's own onStop through callSuperOnStop and then
 * forces a pre-draw pass on the decor view.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.BaseViewModel;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class BrowsingHistoryActivity extends BaseActivity<BaseViewModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when getIntent returns null, and is then passed as is to
     * LogParams.insertToBundle.
     */
    private ILogParams logParams;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Runs the original onStop and then forces a pre-draw dispatch on the decor view
     * to avoid a pending enter transition crashing the activity.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void enterTransitionLancetOnStop(BrowsingHistoryActivity activity) {
        // This check uses EnterTransitionLancet's hook field, not this class's; when it reports
        // supported, the method returns before super.onStop runs.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.callSuperOnStop();
        // The pre-draw dispatch happens only when EnterTransitionCrashOptimizer has a context and
        // the device runs API 21 or higher; otherwise only the base onStop runs.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity target = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Any Throwable from the dispatch is swallowed, so onStop still completes
                    // normally.
                    target.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browsing_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 55476).isSupported)
            return;
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        StatusBarUtils.enableLightStatusBar(this);
        // Must run before the fragment is built, because its arguments are filled from logParams.
        readFromPageId();

        fragmentManager = getSupportFragmentManager();
        // If either the manager or the transaction is null, no fragment is added and the container
        // stays empty.
        if (fragmentManager != null) {
            fragmentTransaction = fragmentManager.beginTransaction();

            if (fragmentTransaction != null) {
                BrowsingHistoryFragment fragment = new BrowsingHistoryFragment();
                Bundle args = new Bundle();
                LogParams.insertToBundle(args, logParams);
                fragment.setArguments(args);

                fragmentTransaction.add(R.id.ll_fragment_container, fragment);
                // commit schedules the add rather than running it at once, so the fragment is not
                // attached until the transaction executes.
                fragmentTransaction.commit();
            }
        }
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55477).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            logParams = LogParams.readFromIntent(intent);
        }
    }

    public void callSuperOnStop() {
        // Gives the static helper a direct path to Activity's onStop; calling onStop instead would
        // enter this class's override and loop back into the helper.
        super.onStop();
    }

    @Override
    public void onStop() {
        // All stop handling goes through the helper, which calls callSuperOnStop itself, so the
        // override does not call super.onStop here.
        enterTransitionLancetOnStop(this);
    }
}
