/*
 * Hosts the report screen. onCreate reads the user id, group id, report type and log parameters
 * from the launching intent and copies them into the arguments of a new ReportFragment. It then
 * places that fragment in R.id.content. onStop goes through a static pre-draw hook: it runs the
 * base onStop first, then dispatches a pre-draw on the decor view when
 * EnterTransitionCrashOptimizer has a context.
 */
package com.ss.android.homed.pm_app_base.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_app_base.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class ReportActivity extends BaseActivity<ReportViewModel4Activity> {
    private String userId;
    private String groupId;
    private String reportType;
    private ILogParams logParams;
    private ReportFragment reportFragment;

    @Override
    public int getLayoutId() {
        return 2131492969;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }
    @Insert(value = "onStop", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    public static void dispatchPreDrawOnStop(ReportActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // This call must come first. The static hook cannot call super.onStop directly, and
        // Android throws SuperNotCalledException if the base onStop is skipped.
        activity.stopSuper();
        if(EnterTransitionCrashOptimizer.getContext() != null) {
            Activity std = (Activity) activity;
            try {
                // Any Throwable from this dispatch is caught, so a failure here does not escape
                // onStop.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    std.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                }
            } catch (Throwable th) {
                // ignore
            }
        }

    }

    public void stopSuper() {
        super.onStop();
    }

    @Override
    public void onStop() {
        dispatchPreDrawOnStop(this);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy handles the call, onCreate returns before super.onCreate, and none of
        // the setup below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 41334);
        if (proxyResult.isSupported) {
                return;
        }
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("举报");
        ActivityHelper.setup(this);
        StatusBarUtils.enableLightStatusBar(this);
        // Has to run before the bundle is built; otherwise every id passed to the fragment would
        // be null.
        readFromPageId();
        reportFragment = new ReportFragment();
        Bundle b1 = new Bundle();
        b1.putString("user_id", userId);
        b1.putString("group_id", groupId);
        b1.putString("report_type", reportType);
        LogParams.insertToBundle(b1, logParams);
        reportFragment.setArguments(b1);
        // replace removes any fragment already in R.id.content before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, reportFragment).commit();
    }

    private void readFromPageId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41335);
        if (proxyResult.isSupported) {
                return;
        }
        Intent intent = getIntent();
        // Without an intent all four fields stay null, and the fragment is still created with null
        // values in its bundle.
        if (null != intent) {
            userId = intent.getStringExtra("user_id");
            groupId = intent.getStringExtra("group_id");
            reportType = intent.getStringExtra("report_type");
            logParams = LogParams.readFromIntent(intent);
        }
    }
}
