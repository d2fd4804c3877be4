/*
 * Hosts the decoration-info form screen. start packs the show-tip text, the query string and the
 * log parameters into an Intent and launches the screen for a result. onCreate reads these back
 * and passes them as arguments to a new DecorationInfoV2Fragment placed in the content container.
 * Activity results are forwarded to that fragment. onStop is routed through fixDrawOnStop, which
 * runs the platform onStop and may then dispatch a pre-draw pass on the decor view.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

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
import com.evsaria.android.uikit.base.BaseViewModel;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class DecorationInfoV2Activity extends
        BaseActivity<BaseViewModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * showTip, queryString and logParams are filled from the launching Intent and copied into the
     * fragment arguments; fragment stays null until onCreate has run.
     */
    private String showTip;
    private String queryString;
    private DecorationInfoV2Fragment fragment;
    private ILogParams logParams;

    @Override
    public int getLayoutId() {
        return R.layout.user_center_activity_decoration_info_v2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 53636).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        StatusBarUtils.enableLightStatusBar(this);
        // readFromPageId must run first, because readFromActivityKey copies the fields it fills
        // into the fragment arguments; swapping the two would hand the fragment null values.
        readFromPageId();
        readFromActivityKey();
    }

    /**
     * The extra keys written here are the same ones readFromPageId reads; requestCode comes back
     * to the caller's onActivityResult when this screen finishes.
     */
    public static void start(Activity activity, String show, String queryString, ILogParams params, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, show, queryString, params, new Integer(requestCode)}, null, changeQuickRedirect, true, 53641).isSupported) {
            return;
        }
        final Intent intent = new Intent(activity, DecorationInfoV2Activity.class);
        LogParams.insertToIntent(intent, params);
        intent.putExtra("bundle_show_tip", show);
        intent.putExtra("bundle_query_string", queryString);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 53638).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // fragment is null until onCreate builds it, so a result that arrives before then is not
        // forwarded.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53640).isSupported) {
            return;
        }
        Intent intent = getIntent();
        logParams = LogParams.readFromIntent(intent);
        showTip = intent.getStringExtra("bundle_show_tip");
        queryString = intent.getStringExtra("bundle_query_string");
    }

    private void readFromActivityKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53637).isSupported) {
            return;
        }
        fragment = new DecorationInfoV2Fragment();
        Bundle args = new Bundle();
        LogParams.insertToBundle(args, logParams);
        args.putString("bundle_show_tip", showTip);
        args.putString("bundle_query_string", queryString);
        fragment.setArguments(args);
        // replace puts the fragment into the container given by getContentViewId and swaps out any
        // fragment already there.
        getSupportFragmentManager().beginTransaction().replace(getContentViewId(), fragment).commit();
    }

    /**
     * Delegates to fixDrawOnStop so that the platform onStop still runs, through callSuperOnStop.
     */
    @Override
    public void onStop() {
        fixDrawOnStop(this);
    }

    // After the real onStop, dispatches a pre-draw pass on the decor view.
    @Insert(value = "onStop", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    public static void fixDrawOnStop(DecorationInfoV2Activity activity) {
        // Checks the patch redirect held by EnterTransitionLancet, not the one held by this class.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.callSuperOnStop();
        // The pre-draw dispatch runs only when EnterTransitionCrashOptimizer has a context and the
        // device runs API 21 or later; a Throwable raised by the dispatch is caught, so onStop
        // returns normally.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Exposes super.onStop to the static fixDrawOnStop, which cannot call super itself.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

}
