/*
 * Hosts the account settings screen. onCreate styles the toolbar, reads log parameters from the
 * launching Intent, and places an AccountSettingFragment in R.id.fl_content with those parameters
 * as its arguments. onStop goes through the static Lancet hook flushPreDrawOnStop. That hook calls
 * back into callSuperOnStop so the framework's onStop still runs before pending pre-draw work is
 * dispatched. onCreate and readFromPageId first ask PatchProxy whether to skip their bodies.
 */
package com.ss.android.homed.pm_usercenter.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.base.activity.LoadingActivity;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class AccountSettingActivity extends LoadingActivity<AccountSettingActivityViewModel> {

    /**
     * Passed to PatchProxy.proxy by onCreate and readFromPageId; when the proxy result reports
     * supported, those methods return without doing their own work.
     */
    public static ChangeQuickRedirect patchRedirect24;
    private String userId;
    /**
     * Set by readFromPageId; when there is no Intent it stays null and is put into the fragment
     * bundle as null.
     */
    private ILogParams logParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect24, false, 50118).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        ActivityHelper.setup(this);
        StatusBarUtils.enableLightStatusBar(this);
        getToolBar().setTitle("账号设置");
        getToolBar().applyDefaultStyle();
        getToolBar().setShadowVisibility(View.GONE);

        // Must come before the bundle is built, since logParams is only filled in once the Intent
        // has been read.
        readFromPageId();
        AccountSettingFragment fragment = new AccountSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("log_params", logParams);
        fragment.setArguments(bundle);
        // replace swaps out any fragment already in the container instead of stacking a second one
        // on top of it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect24, false, 50119).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // Without an Intent, both fields keep their defaults.
        if (intent != null) {
            userId = intent.getStringExtra("user_id");
            logParams = LogParams.readFromIntent(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.usercenter_activity_account_setting;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    // Runs the real onStop, then flushes pending pre-draw listeners of the decor view.
    @Insert(value = "onStop", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    public static void flushPreDrawOnStop(AccountSettingActivity activity) {
        if (!PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            // Android requires onStop to reach Activity.onStop, and a static method cannot call
            // super itself, so it goes through the instance bridge.
            activity.callSuperOnStop();
            // The flush runs only on API 21 and later, and only when EnterTransitionCrashOptimizer
            // has a context; any Throwable from it is swallowed, so a failed flush does not leave
            // onStop with an exception.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && EnterTransitionCrashOptimizer.getContext() != null) {
                try {
                    Activity realThis = activity;
                    realThis.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {

                }
            }
        }
    }

    /**
     * Public bridge that lets the static hook reach Activity.onStop for this instance.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // The hook performs super.onStop itself, so this method must not call it a second time.
        flushPreDrawOnStop(this);
    }
}
