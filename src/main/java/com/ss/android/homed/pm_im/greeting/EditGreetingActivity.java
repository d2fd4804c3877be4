/*
 * Hosts the greeting editor. A static launcher builds an Intent carrying an is_from_chat flag and
 * the log parameters, and onCreate reads them back into a new EditGreetingFragment placed in the
 * layout's container. startForResult marks the launch as not from chat and start marks it as from
 * chat; the fragment later uses that flag to decide whether to set a result. onStop is routed
 * through a static helper that calls the real Activity.onStop and then forces a pre-draw dispatch.
 */
package com.ss.android.homed.pm_im.greeting;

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
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class EditGreetingActivity extends BaseActivity<EditGreetingActivityViewModel> {
    public static ChangeQuickRedirect quickRedirect;
    private ILogParams logParams;
    private boolean fromChat;

    // Runs the real onStop, then flushes pending pre-draw listeners to avoid enter-transition crashes.
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void enterTransitionOnStop(EditGreetingActivity activity) {
        // When PatchProxy reports the call as supported, the method returns before anything else
        // runs, including the super onStop call; the same early-return check opens the launch and
        // setup methods below.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // A static method cannot call super.onStop, so it uses the public callSuperOnStop bridge;
        // without it Activity.onStop would never run, which Android rejects with
        // SuperNotCalledException.
        activity.callSuperOnStop();
        // The flush needs both an optimizer context and API 21 or later, and any throwable from it
        // is swallowed so the stop itself does not fail here.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    // ignored
                }
            }
        }
    }

    public static void startForResult(Activity activity, int requestCode, ILogParams logParam) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), logParam}, null, quickRedirect, true, 47862).isSupported) {
            return;
        }
        // A null activity is ignored silently, so no result ever arrives for requestCode.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, EditGreetingActivity.class);
        // False marks a launch that expects a result: the fragment sets RESULT_OK after a save
        // only when is_from_chat is false.
        intent.putExtra("is_from_chat", false);
        LogParams.insertToIntent(intent, logParam);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, ILogParams logParam) {
        if (PatchProxy.proxy(new Object[]{context, logParam}, null, quickRedirect, true, 47860).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EditGreetingActivity.class);
        // True means the fragment finishes after a save without setting a result, which plain
        // startActivity would not deliver anyway.
        intent.putExtra("is_from_chat", true);

        LogParams.insertToIntent(intent, logParam);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 47861).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        ActivityHelper.setup(this);

        StatusBarUtils.enableLightStatusBar(this);

        // Must run before the fragment is built, because fromChat and logParams are copied into
        // its arguments below; with no Intent they keep their defaults, false and null.
        readFromPageId();

        EditGreetingFragment fragment = new EditGreetingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_chat", fromChat);
        LogParams.insertToBundle(bundle, logParams);
        fragment.setArguments(bundle);

        // replace swaps out whatever the container holds, so on re-creation a restored fragment
        // gives way to this fresh one.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.mc_container_fl, fragment).commit();
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 47863).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            logParams = LogParams.readFromIntent(intent);
            fromChat = intent.getBooleanExtra("is_from_chat", false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_edit_greeting_layout;
    }

    @Override
    public int getImpressionScene() {
        return 4;
    }

    /**
     * Bridge that lets the static enterTransitionOnStop reach Activity.onStop.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Delegates so the super call and the pre-draw flush always happen in that order.
        enterTransitionOnStop(this);
    }
}
