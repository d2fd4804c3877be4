/*
 * Opens the suggestion list screen and hosts a single SuggestListFragment. start and
 * startForResult put the caller's log params into the intent, and onCreate reads them back and
 * passes them to the fragment through its arguments. Activity results and back presses are handed
 * to that fragment. onStop is routed through enterTransitionOnStop, which reaches the real
 * Activity.onStop through onStopSuper.
 */
package com.ss.android.homed.pm_im.suggest.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class SuggestListActivity extends BaseActivity<SuggestListViewModel4Activity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private SuggestListFragment listFragment;

    private ILogParams logParams;

    // After the real onStop, dispatches pending pre-draw callbacks while the enter-transition optimizer is active.
    @Insert(value = "onStop", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    public static void enterTransitionOnStop(SuggestListActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // This must go through onStopSuper rather than onStop, because onStop calls back into this
        // method and would recurse.
        activity.onStopSuper();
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
     * A null context does nothing; otherwise the result returns to the caller's onActivityResult
     * with the given requestCode.
     */
    public static void startForResult(Activity context, int requestCode, ILogParams outLogParams) {

        if (PatchProxy.proxy(new Object[]{context, requestCode, outLogParams}, null, changeQuickRedirect, true, 48211).isSupported) {
            return;
        }

        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SuggestListActivity.class);
        LogParams.insertToIntent(intent, outLogParams);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Works like startForResult but returns no result, and it accepts any Context instead of
     * requiring an Activity.
     */
    public static void start(Context context, ILogParams outLogParams) {
        if (PatchProxy.proxy(new Object[]{context, outLogParams}, null, changeQuickRedirect, true, 48209).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SuggestListActivity.class);
        LogParams.insertToIntent(intent, outLogParams);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 48210).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        StatusBarUtils.enableLightStatusBar(this);

        // Must run before the fragment is built, because the fragment's arguments carry logParams;
        // when there is no intent, logParams stays null.
        readFromPageId();

        listFragment = new SuggestListFragment();

        Bundle arguments = new Bundle();
        LogParams.insertToBundle(arguments, logParams);
        listFragment.setArguments(arguments);

        // A new fragment is built and swapped into rl_root on every onCreate, including when the
        // activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_root, listFragment).commit();

    }

    private void readFromPageId() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48214).isSupported) {
            return;
        }

        Intent intent = getIntent();
        if (null != intent) {
            logParams = LogParams.readFromIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 48213).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        // Results are also forwarded to the fragment directly, after the activity's own handling.
        if (listFragment != null) {
            listFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48212).isSupported) {
            return;
        }

        // super.onBackPressed is not called, so the fragment's finishPage alone decides how the
        // page closes; with no fragment, a back press does nothing.
        if (listFragment != null) {
            listFragment.finishPage();
        }
    }


    /**
     * Exposes super.onStop to the static enterTransitionOnStop, which cannot call super itself.
     */
    public void onStopSuper() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Does not call super directly; the real onStop runs inside enterTransitionOnStop.
        enterTransitionOnStop(this);
    }
}
