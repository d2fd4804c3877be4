/*
 * Runs the account-cancellation flow as one screen whose container shows one page fragment at a
 * time. onCreate reads the log params from the launching intent, wires the view-model observers
 * and starts the view model. It then shows either the result page for followed users or the
 * account page. The public show and open methods advance the flow; steps that need a server round
 * trip go through the view model, whose LiveData then triggers the matching private show method.
 * Each page shown is pushed on fragmentStack, which drives back navigation, and finish clears the
 * shared CancelAccountManager state.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel;

import org.aspectj.lang.JoinPoint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.ag.StringResolver;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.account.bean.LoginPlatformInfo;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.CancelCheckDetailFragment;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.CancelCheckFragment;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.CancelWarnFragment;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.CancelWhiteUserResultFragment;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.PasswordVerifyFragment;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.PhoneVerifyFragment;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.ThirdVerifyFragment;
import com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.base.activity.LoadingActivity;

import java.util.Stack;

public class CancelAccountActivity extends LoadingActivity<CancelAccountActivityViewModel> {
    /**
     * Passed to every PatchProxy.proxy guard in this class; when a guard reports the call as
     * supported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect112;
    /**
     * Read once from the launching intent and copied into each page's arguments bundle and into
     * the notice-page open; stays null when the intent carries none.
     */
    private ILogParams logParams;
    /**
     * Mirrors the pages shown in the container, with the visible page on top; each show method
     * pushes after its replace, and onBackPressed pops to go back, so a page shown without a push
     * could not be returned to.
     */
    private final Stack<Fragment> fragmentStack = new Stack<>();

    /**
     * The context is cast to Activity, so it must be one; the RESULT_OK set in onBackPressed
     * reaches the caller's onActivityResult under this requestCode.
     */
    public static void startForResult(Context context, int requestCode, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(requestCode), logParams}, null, changeQuickRedirect112, true, 50269).isSupported) {
            return;
        }
        Intent intent = new Intent(context, CancelAccountActivity.class);
        LogParams.insertToIntent(intent, logParams);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect112, false, 50263).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        StatusBarUtils.enableLightStatusBar(this);
        // Must run before any page is shown, because every page copies logParams into its
        // arguments.
        readLogParams();
        observeViewModel();
        getViewModel().start(this);
        // Followed users skip the account page and start on the result page, whose back press ends
        // the flow with RESULT_OK.
        if (CancelAccountManager.getInstance().isFollowed()) {
            showWhiteUserResult();
        } else {
            showAccountPage();
        }
    }

    private void readLogParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect112, false, 50281).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // getSerializableExtra returns null when the key is absent, which leaves logParams null.
        if (intent != null) {
            this.logParams = (ILogParams) intent.getSerializableExtra("log_params");
        }
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect112, false, 50266).isSupported) {
            return;
        }
        // Each observer is tied to this activity's lifecycle, so view-model posts are delivered
        // only while it is at least started.
        getViewModel().getCaptchaLiveData().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override // androidx.lifecycle.Observer
            public void onChanged(String captchaPath) {
                showCaptchaDialog(captchaPath);
            }

            public void showCaptchaDialog(String captchaPath) {
                if (PatchProxy.proxy(new Object[]{captchaPath}, this, quickRedirect, false, 50254).isSupported) {
                    return;
                }
                // The dialog hands the entered captcha to onConfirm, which requests the code again
                // with it; the 24 is passed to the dialog as is.
                CaptchaDialogFragment dialogFragment = CaptchaDialogFragment.newInstance(captchaPath, 24, new CaptchaDialogFragment.CaptchaConfirmListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override // com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment.CaptchaConfirmListener
                    public void onConfirm(String captcha) {
                        if (PatchProxy.proxy(new Object[]{captcha}, this, quickRedirect, false, 50253).isSupported) {
                            return;
                        }
                        CancelAccountActivity.this.sendCode(captcha);
                    }
                });
                dialogFragment.show(CancelAccountActivity.this.getSupportFragmentManager(), "CaptchaDialog");
            }
        });
        // Posted only after the code request succeeded, so the phone page appears once a code has
        // been sent.
        getViewModel().getPhoneVerifyLiveData().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override // androidx.lifecycle.Observer
            public void onChanged(Void unused) {
                onPhoneVerifyReady(unused);
            }

            public void onPhoneVerifyReady(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, quickRedirect, false, 50255).isSupported) {
                    return;
                }
                CancelAccountActivity.this.showPhoneVerify();
            }
        });
        // Posted when the cancel-check request returned account data; openCancelCheckFragment
        // starts that request.
        getViewModel().getCancelCheckLiveData().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override // androidx.lifecycle.Observer
            public void onChanged(Void unused) {
                onCancelCheckReady(unused);
            }

            public void onCancelCheckReady(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, quickRedirect, false, 50256).isSupported) {
                    return;
                }
                CancelAccountActivity.this.showCancelCheckFragment();
            }
        });
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect112, false, 50279).isSupported) {
            return;
        }
        // The white-list result page closes the whole flow with RESULT_OK.
        if (this.fragmentStack.peek() instanceof CancelWhiteUserResultFragment) {
            setResult(-1);
            finish();
        } else if (this.fragmentStack.size() > 1) {
            this.fragmentStack.pop();
            Fragment fragment = this.fragmentStack.peek();
            getSupportFragmentManager().beginTransaction().replace(2131297345, fragment).commit();
        } else {
            // One page left: back ends the activity, and finish resets the shared manager.
            finish();
        }
    }

    private void showAccountPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect112, false, 50276).isSupported) {
            return;
        }
        CancelAccountPageFragment fragment = new CancelAccountPageFragment();
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, this.logParams);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(2131297345, fragment).commit();
        // In the normal path this is the bottom stack entry, so a back press on it finishes the
        // activity.
        this.fragmentStack.push(fragment);
    }

    /**
     * Picks the verification step from the login platform type. For the first type no page is
     * pushed here: a code is requested without a captcha, and the phone page follows through
     * phoneVerifyLiveData, or a captcha dialog first if the server asks for one. With no platform
     * info, or a type matching none of the three checks, nothing happens.
     */
    public void showVerifyStep() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect112, false, 50265).isSupported) {
            return;
        }
        LoginPlatformInfo platformInfo = CancelAccountManager.getInstance().getLoginPlatformInfo();
        Fragment fragment = null;
        if (platformInfo == null) {
            return;
        }
        if (platformInfo.isTypeOne()) {
            sendCode(null);
        } else if (platformInfo.isTypeTwo()) {
            fragment = new PasswordVerifyFragment();
        } else if (platformInfo.isTypeThree()) {
            fragment = new ThirdVerifyFragment();
        }
        if (fragment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, this.logParams);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(2131297345, fragment).commit();
        this.fragmentStack.push(fragment);
    }

    private void showPhoneVerify() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect112, false, 50271).isSupported) {
            return;
        }
        PhoneVerifyFragment fragment = new PhoneVerifyFragment();
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, this.logParams);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(2131297345, fragment).commit();
        this.fragmentStack.push(fragment);
    }

    /**
     * A null captcha is the first attempt; the captcha dialog calls this again with the text the
     * user entered.
     */
    private void sendCode(String captcha) {
        if (PatchProxy.proxy(new Object[]{captcha}, this, changeQuickRedirect112, false, 50278).isSupported) {
            return;
        }
        getViewModel().sendCode(captcha);
    }

    /**
     * Shows no page itself; the view model loads the check status and, on success, posts
     * cancelCheckLiveData, whose observer calls showCancelCheckFragment.
     */
    public void openCancelCheckFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect112, false, 50267).isSupported) {
            return;
        }
        getViewModel().openCancelCheckFragment();
    }

    private void showCancelCheckFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect112, false, 50272).isSupported) {
            return;
        }
        CancelCheckFragment fragment = new CancelCheckFragment();
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, this.logParams);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(2131297345, fragment).commit();
        this.fragmentStack.push(fragment);
    }

    /**
     * Pushed above the current page, so back returns to the page it was opened from.
     */
    public void showCancelCheckDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect112, false, 50260).isSupported) {
            return;
        }
        CancelCheckDetailFragment fragment = new CancelCheckDetailFragment();
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, this.logParams);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(2131297345, fragment).commit();
        this.fragmentStack.push(fragment);
    }

    /**
     * Pushed like the other pages, so back returns to the page below it.
     */
    public void showCancelWarn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect112, false, 50280).isSupported) {
            return;
        }
        CancelWarnFragment fragment = new CancelWarnFragment();
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, this.logParams);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(2131297345, fragment).commit();
        this.fragmentStack.push(fragment);
    }

    /**
     * Opens the cancellation notice through UserCenterManager instead of pushing a fragment, so
     * fragmentStack stays unchanged. The URL comes from the settings entry under the two keys;
     * when the settings object is absent or the value is null or empty, the built-in default
     * address is used.
     */
    public void openLogoutPage() {
        String url;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect112, false, 50261).isSupported) {
            return;
        }
        StringResolver adSetting = UserCenterManager.getInstance().getAdSettings();
        if (adSetting != null) {
            url = adSetting.resolve("account", "cancellation_notice");
        } else {
            url = null;
        }
        String noticeUrl = TextUtils.isEmpty(url) ? "https://www.home-guide.example/faas/ugc/account_logout.html" : url;
        UserCenterManager.getInstance().openUri(this, Uri.parse(noticeUrl), this.logParams);
    }

    /**
     * Once this page is on top, back no longer pops: onBackPressed finishes with RESULT_OK
     * instead.
     */
    public void showWhiteUserResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect112, false, 50270).isSupported) {
            return;
        }
        CancelWhiteUserResultFragment fragment = new CancelWhiteUserResultFragment();
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, this.logParams);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(2131297345, fragment).commit();
        this.fragmentStack.push(fragment);
    }

    @Override // android.app.Activity
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect112, false, 50282).isSupported) {
            return;
        }
        // super.finish runs first, then the shared singleton is reset, so each exit that goes
        // through finish, back presses included, leaves no cancellation state for the next launch.
        super.finish();
        CancelAccountManager.getInstance().reset();
    }

    @Override
    public int getLayoutId() {
        // The inflated layout must hold the view whose id every replace call in this class
        // targets.
        return 2131492907;
    }

    // Woven bodies of the view-model calls, run through the Aspect*Closure classes of this package.
    static final void aspectStart(CancelAccountActivity activity, CancelAccountActivityViewModel viewModel, Context context, JoinPoint joinPoint) {
        // Each helper forwards to the view-model method with the same role and arguments; the
        // activity and join point parameters are not used in these bodies.
        viewModel.start(context);
    }

    static final void aspectSendCode(CancelAccountActivity activity, CancelAccountActivityViewModel viewModel, String captcha, JoinPoint joinPoint) {
        viewModel.sendCode(captcha);
    }

    static final void aspectCancelAccount(CancelAccountActivity activity, CancelAccountActivityViewModel viewModel, JoinPoint joinPoint) {
        viewModel.openCancelCheckFragment();
    }
}
