/*
 * Hosts a decoration-info fragment. On creation it reads logging parameters and a show-tip string
 * from the launch intent, then builds the fragment with both in its arguments and places it in the
 * layout container. Activity results are forwarded to that fragment. onStop goes through a static
 * hook that runs the superclass onStop and then, when the enter-transition optimizer has a context
 * and the API level is 21 or higher, dispatches a pre-draw pass on the decor view while ignoring
 * errors. Most methods first consult the patch proxy and may return early.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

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
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.base.BaseViewModel;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class DecorationInfoActivity extends BaseActivity<BaseViewModel> {

    public static ChangeQuickRedirect patchRedirect;
    private ILogParams logParams;
    private String showTip;
    private DecorationInfoFragment infoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 53542).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.onCreate(this);
        StatusBarUtils.enableLightStatusBar(this);

        // Order matters here: readFromPageId fills logParams and showTip, which
        // readFromActivityKey then copies into the fragment's arguments. In the reverse order, the
        // fragment would receive nulls.
        readFromPageId();
        readFromActivityKey();
    }

    @Override
    public int getLayoutId() {
        return 2131492919;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 53544).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is null until readFromActivityKey has run, for example when the patch proxy
        // short-circuited onCreate, so results are then dropped.
        if (infoFragment != null) {
            infoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void readFromPageId() {
        // The check is inverted: the body runs only when no patch handles the call, instead of
        // returning early.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53546).isSupported) {
            Intent intent = getIntent();
            logParams = LogParams.readFromIntent(intent);
            // A missing extra gives null, which is passed on to the fragment unchanged.
            showTip = intent.getStringExtra("bundle_show_tip");
        }
    }

    private void readFromActivityKey() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53543).isSupported) {
            return;
        }
        infoFragment = new DecorationInfoFragment();
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, logParams);
        bundle.putString("bundle_show_tip", showTip);
        infoFragment.setArguments(bundle);
        // Replace swaps out whatever the container holds. Commit is asynchronous, so the fragment
        // is not yet attached when this method returns.
        getSupportFragmentManager().beginTransaction().replace(2131297345, infoFragment).commit();
    }

    // Runs the original onStop, then dispatches pre-draw on the decor view, ignoring any failure.
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    @Insert(mayCreateSuper = true, value = "onStop")
    public static void onStopDispatchPreDraw(
        DecorationInfoActivity decorationInfoActivity) {
        if (!PatchProxy.proxy(new Object[0], decorationInfoActivity,
            EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            // The superclass onStop runs first, which satisfies Android's rule that onStop must
            // call through to super. Skipping it would make the framework throw.
            decorationInfoActivity.callSuperOnStop();
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                Activity activity = (Activity) decorationInfoActivity;
                int sdkInt = Build.VERSION.SDK_INT;
                // Below API 21 the pre-draw dispatch is skipped entirely.
                if (sdkInt >= 21) {
                    try {
                        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    /**
     * This exposes super.onStop to the static hook, which cannot call super itself.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        DecorationInfoActivity decorationInfoActivity = this;
        // onStop does no work of its own; everything, including super.onStop, happens in the hook.
        // A patch that short-circuits the hook therefore also skips super.onStop.
        onStopDispatchPreDraw(decorationInfoActivity);
    }
}
