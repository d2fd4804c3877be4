/*
 * Hosts TaskCenterFragment in one container and passes the log params from the launching intent to
 * the fragment through its arguments. onCreate sets up the activity helper and a light status bar,
 * reads the intent, then commits the fragment. onStop is routed through a static hook. The hook
 * calls the real super.onStop and then, when the transition optimizer has a context, dispatches a
 * pre-draw on the decor view.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Activity;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class TaskCentreActivity extends BaseActivity<AuthorLevelViewModel4Activity> {


    private TaskCenterFragment fragment;


    public static ChangeQuickRedirect changeQuickRedirect;

    private ILogParams logParams;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 51988).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);

        ActivityHelper.init(this);

        StatusBarUtils.enableLightStatusBar(this);

        // Must run before the bundle is built, because insertToBundle reads logParams.
        readFromPageId();
        fragment = new TaskCenterFragment();
        Bundle args = new Bundle();
        LogParams.insertToBundle(args, logParams);
        fragment.setArguments(args);
        // This runs on every onCreate, recreation included, and replaces whatever fragment is
        // already in fl_fragment_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, fragment).commit();

    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51989).isSupported) {
            return;
        }
        Intent intent = this.getIntent();
        if (intent != null) {
            // With a null intent, logParams stays null.
            this.logParams = LogParams.readFromIntent(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void onStop() {
        // Delegates to the static hook so the inserted stop logic runs for this activity.
        onStopHook(this);
    }

    /**
     * Gives the static hook a way to reach Activity.onStop, since it cannot call super itself.
     */
    public void superOnStop() {
        super.onStop();
    }

    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    public static void onStopHook(TaskCentreActivity _this) {
        if (PatchProxy.proxy(new Object[0], _this, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        _this.superOnStop();
        // The pre-draw dispatch runs only when the optimizer has a context and the API level is 21
        // or higher; any throwable from it is swallowed.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity activity = (Activity) _this;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable t) {
                    // pre-draw dispatch is best effort
                }
            }
        }
    }


}
