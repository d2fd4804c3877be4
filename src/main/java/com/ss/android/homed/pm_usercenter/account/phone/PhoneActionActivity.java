/*
 * Hosts the phone-number flow in one container view, swapping fragments and keeping its own
 * history of them. start packs a type and ticket into the launch intent. onCreate reads them back
 * and shows a NewPhoneFragment, and showVerifyCodeFragment, called from outside, pushes a
 * VerifyCodeFragment on top. onBackPressed walks the private fragment stack rather than the
 * fragment manager's back stack. finish reports RESULT_OK only when the current user's profile is
 * complete, and onStop runs Activity's onStop before flushing pending pre-draw callbacks.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.base.activity.LoadingActivity;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

import java.util.Stack;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class PhoneActionActivity extends LoadingActivity<LoadingViewModel> {

    public static ChangeQuickRedirect changeQuickRedirect124;

    private String phoneType;
    private String ticket;
    /**
     * Manual history of shown fragments, with the visible one on top. The transactions below use
     * replace without addToBackStack, so this stack is the only record of what back returns to.
     */
    private Stack<Fragment> fragmentStack = new Stack<>();

    @Override
    public int getLayoutId() {
        return R.layout.usercenter_activity_phone_action;
    }

    public static void start(Context context, String type, String ticket, ILogParams params) {
        // Methods opening with this guard skip their body whenever PatchProxy reports the call as
        // supported.
        if (PatchProxy.proxy(new Object[]{context, type, ticket, params}, null, changeQuickRedirect124, true, 50732).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PhoneActionActivity.class);
        // The extras use the keys key_type and key_ticket, which readIntentExtras must read back
        // under the same names.
        intent.putExtra("key_type", type);
        intent.putExtra("key_ticket", ticket);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect124, false, 50731).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        StatusBarUtils.enableLightStatusBar(this);
        // Extras must be read before showPhoneFragment, which passes phoneType and ticket straight
        // to NewPhoneFragment. A missing intent leaves both null.
        readIntentExtras();
        showPhoneFragment(phoneType, ticket);
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect124, false, 50729).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            phoneType = intent.getStringExtra("key_type");
            ticket = intent.getStringExtra("key_ticket");
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect124, false, 50733).isSupported) {
            return;
        }
        // With two or more entries, the top is dropped and the one beneath is shown again by
        // replacing the container. Example: after the phone and code screens the size is 2, so
        // back pops the code screen and re-shows the same phone fragment instance. With one entry
        // the activity finishes through finish below, and super.onBackPressed is not called.
        if (fragmentStack.size() > 1) {
            fragmentStack.pop();
            Fragment fragment = fragmentStack.peek();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect124, false, 50734).isSupported) {
            return;
        }
        super.onDestroy();
        // The stack is cleared and its reference dropped once the activity is destroyed.
        if (fragmentStack != null) {
            fragmentStack.clear();
            fragmentStack = null;
        }
    }

    private void showPhoneFragment(String type, String ticket) {
        if (PatchProxy.proxy(new Object[]{type, ticket}, this, changeQuickRedirect124, false, 50730).isSupported) {
            return;
        }
        // Shown first, from onCreate, so it becomes the bottom of the stack; back from it finishes
        // the activity.
        NewPhoneFragment fragment = NewPhoneFragment.newInstance(type, ticket);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
        fragmentStack.push(fragment);
    }

    public void showVerifyCodeFragment(String type, String mobile, String ticket) {
        if (PatchProxy.proxy(new Object[]{type, mobile, ticket}, this, changeQuickRedirect124, false, 50735).isSupported) {
            return;
        }
        // VerifyCodeFragment.newInstance takes mobile before type, the reverse of this method's
        // parameter order.
        VerifyCodeFragment fragment = VerifyCodeFragment.newInstance(mobile, type, ticket);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
        fragmentStack.push(fragment);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect124, false, 50736).isSupported) {
            return;
        }
        // The result is decided at the moment of finishing, whichever path led here. It is OK when
        // UserCenterManager has a user whose profile is complete, and CANCELED otherwise,
        // including when there is no user at all.
        if (UserCenterManager.getInstance().getUserInfo() != null && UserCenterManager.getInstance().getUserInfo().isProfileComplete()) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    public void onStop() {
        // Delegates to the static helper, which runs Activity's onStop through callSuperOnStop
        // before its own work.
        onStopPreDraw(this);
    }

    /**
     * The annotations mark this body for Lancet insertion into Activity.onStop for leaf
     * subclasses. The body must call the superclass onStop itself, which is why callSuperOnStop
     * exists.
     */
    @Insert(value = "onStop", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    public static void onStopPreDraw(PhoneActionActivity ac) {
        if (PatchProxy.proxy(new Object[0], ac, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        ac.callSuperOnStop();
        Activity activity = (Activity)ac;
        //主动兜底执行掉残留的preDraw
        if (EnterTransitionCrashOptimizer.getContext() != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Runs only when EnterTransitionCrashOptimizer holds a context and the SDK is Lollipop
            // or newer. Any throwable from reaching the decor view or dispatching is swallowed, so
            // onStop still completes.
            try {
                ViewTreeObserver vto = activity.getWindow().getDecorView().getViewTreeObserver();
                vto.dispatchOnPreDraw();
            } catch (Throwable throwable) {
                // ignore
            }
        }
    }

    /**
     * Exposes Activity.onStop to the static helper, which cannot call super on its own.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

}
