/*
 * Opens a screen that hosts one recommendation fragment for a single message. start packs the
 * message id and log parameters into an Intent. onCreate reads them back through readFromPageId
 * and passes both to the fragment as arguments before adding it to the fragment container. start,
 * onCreate, readFromPageId and stopWithEnterTransitionFix each first ask PatchProxy whether the
 * call is supported elsewhere, and return early if so. onStop is routed through the static
 * stopWithEnterTransitionFix, which calls back into superOnStop so the parent stop logic still
 * runs.
 */
package com.ss.android.homed.pm_message.fragment.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_message.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.BaseViewModel;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * 系统页单卡消息页面(推荐)
 */

public class SystemRecommendActivity extends BaseActivity<BaseViewModel> {

    /**
     * Shared redirect passed to the PatchProxy checks in start, onCreate and readFromPageId.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read from the "message_id" extra, so it is -1 when that extra is absent and stays 0 if
     * getIntent returns null.
     */
    private long messageId;
    private ILogParams logParams;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Runs the real onStop, then flushes pending pre-draw listeners to avoid enter-transition crashes.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void stopWithEnterTransitionFix(SystemRecommendActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // The parent onStop runs through superOnStop because a static method cannot call super,
        // and calling activity.onStop here would re-enter this method through the onStop override.
        activity.superOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity hostActivity = (Activity) activity;
            // The pre-draw flush is attempted only when the optimizer has a context and the device
            // runs Lollipop or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    hostActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    // ignored: the flush is best effort only
                }
            }
        }
    }

    /**
     * Builds the Intent with the same "message_id" key that readFromPageId reads back, with log
     * parameters copied in alongside it.
     */
    public static void start(Context context, long messageId, ILogParams params) {
        if (PatchProxy.proxy(new Object[]{context, new Long(messageId), params}, null, patchRedirect, true, 48742).isSupported) {
            return;
        }
        Intent intent = new Intent(context, SystemRecommendActivity.class);
        intent.putExtra("message_id", messageId);
        LogParams.insertToIntent(intent, params);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 48741).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run before the fragment arguments are built, because it fills messageId and
        // logParams, which are used below.
        readFromPageId();
        ActivityHelper.init(this);
        StatusBarUtils.enableLightStatusBar(this);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        SystemRecommendFragment fragment = new SystemRecommendFragment();
        Bundle arguments = new Bundle();
        LogParams.insertToBundle(arguments, logParams);
        arguments.putLong("message_id", messageId);
        fragment.setArguments(arguments);
        fragmentTransaction.add(R.id.fragment_container, fragment);
        // commit schedules the add instead of running it at once, so the fragment is attached on a
        // later pass and not inside this call.
        fragmentTransaction.commit();
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48743).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            messageId = intent.getLongExtra("message_id", -1);
            logParams = LogParams.readFromIntent(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_recommend;
    }

    public void superOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Delegates so the crash workaround wraps the normal stop, with the parent onStop running
        // inside it via superOnStop.
        stopWithEnterTransitionFix(this);
    }
}
