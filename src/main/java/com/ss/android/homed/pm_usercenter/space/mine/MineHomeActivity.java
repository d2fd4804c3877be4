/*
 * Hosts the user's space home screen. start packs the user id, the default tab name, the
 * from-publish flag and the log params into the intent, and onCreate reads them back and passes
 * them under the same keys to a MineHomeFragment placed in main_fl. On finish, a view model
 * refresh is handed to the not-null view model aspect before the activity closes. onStop runs the
 * normal stop first, then forces a pre-draw pass on the decor view when
 * EnterTransitionCrashOptimizer holds a context and the API level is 21 or higher.
 */
package com.ss.android.homed.pm_usercenter.space.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class MineHomeActivity extends BaseActivity<MineHomeViewModel4Activity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer and used for each join point created in finish.
     */
    private static JoinPoint.StaticPart refreshStaticPart;

    /**
     * Filled by readFromPageId from the launch intent; these fields stay null or false when there
     * is no intent.
     */
    private String userId;
    private String defaultTabName;
    private boolean isFromPublish;
    private ILogParams logParams;

    static {
        initStaticParts();
    }

    // Prepares the join point static part used when weaving finish()
    private static void initStaticParts() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 64164);
        if (proxyResult.isSupported) {
            return;
        }
        Factory factory = new Factory("MineHomeActivity.java", MineHomeActivity.class);
        refreshStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "callMineHomeRefreshListener",
                        "com.ss.android.homed.pm_usercenter.space.mine.MineHomeViewModel4Activity", "", "", "", "void"), 93);
    }

    public static void start(Context context, String userId, String defaultTabName, boolean isFromPublish, ILogParams logParams) {

        // The boolean is boxed as a Byte, 1 or 0, for the PatchProxy argument array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, userId, defaultTabName, new Byte(isFromPublish ? (byte) 1 : (byte) 0), logParams}, null, changeQuickRedirect, true, 64166);
        if (proxyResult.isSupported) {
            return;
        }

        Intent intent = new Intent(context, MineHomeActivity.class);
        // These extra keys must match the ones readFromPageId reads back.
        intent.putExtra("user_id", userId);
        intent.putExtra("default_tab_name", defaultTabName);
        intent.putExtra("is_from_publish", isFromPublish);
        LogParams.insertToIntent(intent, logParams);
        context.startActivity(intent);
    }

    // Lancet-inserted onStop: after the original onStop, dispatches a pre-draw on the decor view
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void onStopWithTransitionFix(MineHomeActivity activity) {
        // Uses EnterTransitionLancet's redirect field instead of this class's and passes the
        // activity as the target.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, activity, EnterTransitionLancet.changeQuickRedirect, false, 27663);
        if (proxyResult.isSupported) {
            return;
        }
        // callSuperOnStop reaches Activity's onStop; calling activity.onStop here would loop back
        // into this method.
        activity.callSuperOnStop();
        // Nothing more is done unless the optimizer holds a context, and then only from API 21 up.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity hostActivity = activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    hostActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {
                    // failures here are deliberately ignored
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 64165);
        if (proxyResult.isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        StatusBarUtils.enableLightStatusBar(this);
        // Must run before the bundle below is built, since the fragment arguments copy the fields
        // it sets.
        readFromPageId();

        MineHomeFragment fragment = new MineHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putString("default_tab_name", defaultTabName);
        bundle.putBoolean("is_from_publish", isFromPublish);
        LogParams.insertToBundle(bundle, logParams);
        fragment.setArguments(bundle);
        // replace drops any fragment already in main_fl, so the container ends up holding this new
        // MineHomeFragment.
        getSupportFragmentManager().beginTransaction().replace(com.ss.android.homed.pm_usercenter.R.id.main_fl, fragment).commit();
    }

    private void readFromPageId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 64169);
        if (proxyResult.isSupported) {
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("user_id");
            defaultTabName = intent.getStringExtra("default_tab_name");
            logParams = LogParams.readFromIntent(intent);
            // A missing flag reads as false.
            isFromPublish = intent.getBooleanExtra("is_from_publish", false);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492959;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 64167);
        if (proxyResult.isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        try {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 64170);
            if (proxyResult.isSupported) {
                return;
            }

            // When getViewModel returns null, finish skips the refresh and only closes the
            // activity.
            if (getViewModel() != null) {
                // The refresh call is routed through the not-null view model aspect
                MineHomeViewModel4Activity viewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(refreshStaticPart, this, viewModel);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] state = {this, viewModel, joinPoint};
                // The closure captures {activity, viewModel, joinPoint}, and whether anything runs
                // is left to aroundGetViewModel.
                aspect.aroundGetViewModel(new MineHomeActivityClosure(state).linkClosureAndJoinPoint(4112));
            }
            // super.finish runs after the hand-off, so the refresh request is made while the
            // activity is still open.
            super.finish();
        } catch (Throwable throwable) {
            // Throwables from the aspect path leave unchanged, so finish can surface checked
            // exceptions it does not declare.
            throw sneakyThrow(throwable);
        }
    }

    static final void invokeRefresh(MineHomeActivity activity, MineHomeViewModel4Activity viewModel4Activity, JoinPoint joinPoint) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, viewModel4Activity, joinPoint}, null, changeQuickRedirect, true, 64171);
        if (proxyResult.isSupported) {
            return;
        }

        // Only the view model is used; activity and joinPoint are not read.
        viewModel4Activity.refreshData();
    }

    public void callSuperOnStop() {
        // Exposes Activity's onStop so the static onStopWithTransitionFix can run it for this
        // instance.
        super.onStop();
    }

    @Override
    public void onStop() {
        // Every stop goes through the static helper, which calls back into callSuperOnStop before
        // its own work.
        onStopWithTransitionFix(this);
    }

    // Rethrows any throwable from the aspect without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable leave without a throws clause.
        throw (T) thrown;
    }

}
