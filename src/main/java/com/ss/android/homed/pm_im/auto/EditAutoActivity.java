/*
 * Hosts EditAutoFragment in a plain activity, handing it the log parameters and an is_from_chat
 * flag taken from the launching intent. startForResult opens the screen for a result with the flag
 * false, while start opens it without a result and sets the flag true. onCreate reads both values
 * back through readFromPageId before it builds the fragment's arguments. onStop is routed through
 * hookOnStop, which runs the real Activity.onStop and then, when EnterTransitionCrashOptimizer
 * holds a context, forces a pre-draw pass on the window's view tree on Lollipop and later.
 */
package com.ss.android.homed.pm_im.auto;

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

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class EditAutoActivity extends BaseActivity<EditAutoActivityViewModel> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays null when the activity was started without an intent, and in that case it is passed on
     * as null to the fragment bundle.
     */
    private ILogParams logParams;
    /**
     * Defaults to false; start launches with true and startForResult with false.
     */
    private boolean isFromChat;

    @Override
    public int getLayoutId() {
        return 2131492978;
    }

    @Override
    public int getImpressionScene() {
        return 4;
    }

    public static void startForResult(Activity activity, int reqCode, ILogParams logParams) {
        // A null activity makes both launch methods a no-op, so no intent is built.
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(reqCode), logParams}, null, patchRedirect, true, 44022).isSupported || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, EditAutoActivity.class);
        intent.putExtra("is_from_chat", false);
        LogParams.insertToIntent(intent, logParams);
        activity.startActivityForResult(intent, reqCode);
    }

    public static void start(Activity activity, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{activity, logParams}, null, patchRedirect, true, 44021).isSupported || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, EditAutoActivity.class);
        intent.putExtra("is_from_chat", true);
        LogParams.insertToIntent(intent, logParams);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 44020).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        StatusBarUtils.enableLightStatusBar(this);
        // This must run before the bundle is filled, because the bundle copies isFromChat and
        // logParams from the fields set here.
        readFromPageId();
        EditAutoFragment editAutoFragment = new EditAutoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_chat", this.isFromChat);
        LogParams.insertToBundle(bundle, this.logParams);
        editAutoFragment.setArguments(bundle);
        // Using replace means that when the activity is recreated, the new fragment takes the
        // place of any fragment restored into the same container.
        getSupportFragmentManager().beginTransaction().replace(2131297345, editAutoFragment).commit();
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 44023).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            this.logParams = LogParams.readFromIntent(intent);
            this.isFromChat = intent.getBooleanExtra("is_from_chat", false);
        }
    }

    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    @Insert(mayCreateSuper = true, value = "onStop")
    public static void hookOnStop(EditAutoActivity _this) {
        if (PatchProxy.proxy(new Object[0], _this, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // The real Activity.onStop runs first, and the pre-draw dispatch only happens after it.
        _this.callSuperOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity activity = _this;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Any failure from the view tree is dropped, so onStop still completes
                    // normally.
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable throwable) {
                }
            }
        }
    }

    /**
     * A static hook cannot call super, so it reaches Activity.onStop through this instance method.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // All of onStop goes through the hook; removing the hook call here would also skip the
        // superclass onStop.
        hookOnStop(this);
    }
}
