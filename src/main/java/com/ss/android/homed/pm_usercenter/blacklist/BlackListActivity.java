/*
 * Hosts the blacklist settings screen. It reads log parameters from the launching intent, sets up
 * the toolbar and places a BlackListFragment carrying those parameters into the layout's
 * container. Its onStop goes through a lancet-inserted hook that runs the normal stop and then,
 * when the enter-transition optimizer has a context, forces a pre-draw pass on the window's decor
 * view.
 */
package com.ss.android.homed.pm_usercenter.blacklist;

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
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class BlackListActivity extends BaseActivity<BlackListViewModel4Activity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BlackListFragment blackListFragment;
    private ILogParams logParams;

    // Runs the original onStop, then dispatches a pre-draw on the decor view when the optimizer is active.
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void enterTransitionOnStop(BlackListActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // The superclass stop runs first, before any pre-draw dispatch. A static hook cannot call
        // super itself, so it goes through callSuperOnStop.
        activity.callSuperOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity target = (Activity) activity;
            // The pre-draw dispatch runs only on API 21 and above. Any Throwable it raises is
            // swallowed, so it cannot make stopping the activity fail.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    target.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    // ignored
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 52596).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        ActivityHelper.init(this);
        StatusBarUtils.enableLightStatusBar(this);
        // Must run before the fragment bundle is built, because logParams is copied into the
        // fragment's arguments. With no intent, logParams stays null.
        readFromPageId();

        getToolBar().setTitle("黑名单设置");
        getToolBar().applyDefaultStyle();

        blackListFragment = new BlackListFragment();
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, logParams);
        blackListFragment.setArguments(bundle);
        // The fragment replaces whatever is in ll_container, a view from the ac_black_list layout
        // returned by getLayoutId.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, blackListFragment).commit();
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52597).isSupported) {
            return;
        }
        Intent intent = getIntent();

        if (intent != null) {
            logParams = LogParams.readFromIntent(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_black_list;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Delegates to the static hook instead of calling super directly, so the superclass onStop
        // runs through callSuperOnStop.
        enterTransitionOnStop(this);
    }
}
