/*
 * Hosts the password flows in the single fl_content container, swapping fragments itself and
 * keeping its own Stack of them, since no transaction is added to the fragment manager's back
 * stack. onCreate reads log params from the launch intent and picks the first screen from the
 * login state. Later screens are pushed through the public show methods, and onBackPressed
 * re-shows the previous instance or finishes. onStop is routed through a Lancet-inserted hook that
 * runs the real onStop first and then flushes pre-draw listeners.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.base.activity.LoadingActivity;

import java.util.Stack;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class PasswordActionActivity extends LoadingActivity<PasswordActionActivityViewModel> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until readFromPageId finds an intent; passed unchanged into every fragment the show
     * methods create.
     */
    private ILogParams logParams;

    // Runs the original onStop, then flushes pending pre-draw listeners of the decor view.
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void dispatchPreDrawOnStop(PasswordActionActivity activity) {
        // This guard uses EnterTransitionLancet's hook object rather than this class's own.
        if(PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // The real onStop must have run before the pre-draw dispatch below.
        activity.superOnStop();
        // The flush runs only once EnterTransitionCrashOptimizer has a context and only on
        // Lollipop or later.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity target = activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Any Throwable from the dispatch is swallowed, so onStop itself never fails
                    // because of it.
                    target.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
    }

    public static void start(Context context, ILogParams logParams) {
        if(PatchProxy.proxy(new Object[]{context, logParams}, null, changeQuickRedirect, true, 50605).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PasswordActionActivity.class);
        LogParams.insertToIntent(intent, logParams);
        context.startActivity(intent);
    }

    /**
     * Puts params under the "log_params" extra directly rather than through
     * LogParams.insertToIntent. Nothing is launched unless context is a BaseActivity.
     */
    public static void startForResult(Context context, int requestCode, ILogParams params) {
        if(PatchProxy.proxy(new Object[]{context, new Integer(requestCode), params}, null, changeQuickRedirect, true, 50613).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PasswordActionActivity.class);
        intent.putExtra("log_params", params);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Mirrors what fl_content shows: each show method pushes after replacing, and onBackPressed
     * pops, so the top is always the fragment on screen.
     */
    private Stack<Fragment> fragmentStack = new Stack<>();

    @Override
    public int getLayoutId() {
        // The show methods and onBackPressed all replace into fl_content, which this layout must
        // contain.
        return R.layout.user_center_activity_password_action;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50608).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        StatusBarUtils.enableLightStatusBar(this);
        readFromPageId();
        // A logged-in user without a phone gets no fragment at all, so fl_content stays empty.
        if (UserCenterManager.getInstance().isLoggedIn()) {
            UserAccount userAccount = UserCenterManager.getInstance().getUserInfo();
            if (userAccount != null && userAccount.hasPhone()) {
                // The verify-code fragment receives an empty visualPhone in this path.
                showVerifyCodeFragment("type_bind_phone_change_pwd", "");
            }
        } else {
            showPhoneFragment("type_find_pwd");
        }
    }

    private void readFromPageId() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50606).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            logParams = LogParams.readFromIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50611).isSupported) {
            return;
        }
        // For example, with [phone, verifyCode, newPassword] on the stack, back pops newPassword
        // and re-shows the same verifyCode instance; with one or zero entries, the activity
        // finishes.
        if (fragmentStack.size() > 1) {
            fragmentStack.pop();
            Fragment fragment = fragmentStack.peek();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_content, fragment)
                    .commit();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50612).isSupported) {
            return;
        }
        super.onDestroy();
        if (fragmentStack != null) {
            // Drops the fragment references once the activity is destroyed; the field is null
            // afterwards.
            fragmentStack.clear();
            fragmentStack = null;
        }
    }

    public void showPhoneFragment(String flowType) {
        if(PatchProxy.proxy(new Object[]{flowType}, this, changeQuickRedirect, false, 50607).isSupported) {
            return;
        }
        PhoneFragment phoneFragment = PhoneFragment.newInstance(flowType, logParams);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, phoneFragment)
                .commit();
        // commit only schedules the transaction, but the push is immediate, so the stack leads the
        // container until the transaction runs.
        fragmentStack.push(phoneFragment);
    }

    public void showVerifyCodeFragment(String flowType, String visualPhone) {
        if(PatchProxy.proxy(new Object[]{flowType, visualPhone}, this, changeQuickRedirect, false, 50609).isSupported) {
            return;
        }
        VerifyCodeFragment verifyCodeFragment = VerifyCodeFragment.newInstance(visualPhone, flowType, logParams);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, verifyCodeFragment)
                .commit();
        fragmentStack.push(verifyCodeFragment);
    }

    public void showNewPasswordFragment(String flowType, String phone, String ticket) {
        if(PatchProxy.proxy(new Object[]{flowType, phone, ticket}, this, changeQuickRedirect, false, 50610).isSupported) {
            return;
        }
        NewPasswordFragment fragment = NewPasswordFragment.newInstance(flowType, phone, ticket, logParams);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, fragment)
                .commit();
        fragmentStack.push(fragment);
    }

    /**
     * Lets the static inserted hook reach Activity.onStop, which a static method cannot call
     * through super.
     */
    public void superOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // super.onStop is reached only through dispatchPreDrawOnStop, via superOnStop.
        dispatchPreDrawOnStop(this);
    }
}
