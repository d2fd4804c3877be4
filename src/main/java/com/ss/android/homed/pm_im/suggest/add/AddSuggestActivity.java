/*
 * Hosts one fragment for adding a suggestion entry and carries log parameters from the launching
 * intent into that fragment. A caller launches it through start, which packs the log parameters
 * into the intent and starts it for a result. onCreate reads them back and passes them in a Bundle
 * to the fragment it puts into the container. onStop goes through enterTransitionOnStop, which
 * reaches the framework onStop via dispatchStop and then runs an extra pre-draw pass.
 */
package com.ss.android.homed.pm_im.suggest.add;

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
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.suggest.list.SuggestListViewModel4Activity;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class AddSuggestActivity extends BaseActivity<SuggestListViewModel4Activity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from the launching intent by readFromPageId and left null when there is no intent.
     */
    private ILogParams logParams;

    // Woven onStop: stops the activity, then runs a pre-draw pass on the decor view
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void enterTransitionOnStop(AddSuggestActivity activity) {
        // When the patch proxy reports the call as handled, the whole body is skipped, including
        // the framework onStop.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.dispatchStop();
        // The pre-draw pass runs only when the crash optimizer holds a context and on API 21 or
        // higher. Any failure while dispatching it is swallowed, so stopping still completes.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity hostActivity = activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    hostActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {}
            }
        }
    }

    /**
     * Does nothing when act is null. The request code comes back to act's onActivityResult with
     * RESULT_OK once the fragment's result observer finishes this activity.
     */
    public static void start(Activity act, int code, ILogParams logParams){
        if (PatchProxy.proxy(new Object[]{act,new Integer(code),logParams}, null, changeQuickRedirect, true, 48139).isSupported) {
            return;
        }
        if(act == null){
            return;
        }
        Intent intent = new Intent(act, AddSuggestActivity.class);
        LogParams.insertToIntent(intent, logParams);
        act.startActivityForResult(intent, code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 48138).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        StatusBarUtils.enableLightStatusBar(this);
        // Must run before the fragment bundle is built, or the bundle would receive the still-null
        // log parameters.
        readFromPageId();
        AddSuggestFragment fragment = new AddSuggestFragment();
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, logParams);
        fragment.setArguments(bundle);
        // Using replace means a recreated activity swaps any fragment restored into the container
        // for this fresh one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    private void readFromPageId(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48140).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if(intent != null) {
            logParams = LogParams.readFromIntent(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_suggest;
    }

    @Override
    public int getImpressionScene() {
        return 4;
    }

    /**
     * Calls the framework onStop directly. The overridden onStop does not call super itself, and
     * Android throws SuperNotCalledException when onStop never reaches Activity.onStop, so
     * enterTransitionOnStop must come through here.
     */
    public void dispatchStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        enterTransitionOnStop(this);
    }
}
