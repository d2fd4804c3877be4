/*
 * Handles the captcha typed into the captcha dialog that AccountSettingFragment$11 opens. On
 * confirm it reads the flow name in strArr[0]. For "password" or "phone" it gets the fragment's
 * ViewModel and builds an AspectJ join point from a static part made at class load. It then passes
 * a closure holding the listener, ViewModel and captcha to NotNullGetViewModelAspect's around
 * advice. The static call methods hold the ViewModel calls that go with each flow,
 * verifyPasswordCode and verifyPhoneCode.
 */
package com.ss.android.homed.pm_usercenter.account;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountSettingFragment$11$1 implements CaptchaDialogFragment.CaptchaConfirmListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Both static parts are set once in initJoinPoints and shared by every listener instance;
     * onConfirm reads them, so they must exist before any confirm.
     */
    private static JoinPoint.StaticPart joinPointSendPasswordCode;
    private static JoinPoint.StaticPart joinPointSendPhoneCode;
    final AccountSettingFragment$11 parent;
    /**
     * The same array the observer received: index 0 names the flow and index 1 went to the dialog.
     * An empty array makes onConfirm throw.
     */
    final String[] strArr;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50126).isSupported) {
            return;
        }
        Factory factory = new Factory("AccountSettingFragment.java", AccountSettingFragment$11$1.class);
        joinPointSendPasswordCode = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1", "sendChangePwdVerifyCode", "com.ss.android.homed.pm_usercenter.account.AccountSettingFragmentViewModel", "java.lang.String", "captcha", "", "void"), 317);
        joinPointSendPhoneCode = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1", "sendChangePhoneVerifyCode", "com.ss.android.homed.pm_usercenter.account.AccountSettingFragmentViewModel", "java.lang.String", "captcha", "", "void"), 319);
    }

    AccountSettingFragment$11$1(AccountSettingFragment$11 parent, String[] strArr) {
        this.parent = parent;
        this.strArr = strArr;
    }

    @Override
    public void onConfirm(String captcha) {
        try {
            // When the patch redirect reports the call as supported, the body is skipped and no
            // verification call reaches the ViewModel.
            if (PatchProxy.proxy(new Object[]{captcha}, this, patchRedirect, false, 50127).isSupported) {
                return;
            }
            // Only "password" and "phone" lead to a call; any other value, for example "email",
            // falls through and the captcha is dropped. A null element throws NullPointerException
            // here.
            String flow = strArr[0];
            if (flow.equals("password")) {
                AccountSettingFragmentViewModel viewModel = AccountSettingFragment.getViewModelForPasswordCaptcha(parent.fragment);
                JoinPoint joinPoint = Factory.makeJP(joinPointSendPasswordCode, this, viewModel, captcha);
                // The ViewModel is not called directly: the aspect's around advice gets a closure
                // over this listener, the ViewModel, the captcha and the join point, and it
                // decides whether the call goes ahead.
                NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new AccountSettingFragment11FirstCallInvoker(new Object[]{this, viewModel, captcha, joinPoint}).linkClosureAndJoinPoint(4112));
            } else if (flow.equals("phone")) {
                AccountSettingFragmentViewModel viewModel = AccountSettingFragment.getViewModelForPhoneCaptcha(parent.fragment);
                JoinPoint joinPoint = Factory.makeJP(joinPointSendPhoneCode, this, viewModel, captcha);
                NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new AccountSettingFragment11SecondCallInvoker(new Object[]{this, viewModel, captcha, joinPoint}).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so a checked throwable raised by the advice leaves
            // onConfirm unwrapped even though the interface method declares none.
            throw sneakyThrow(throwable);
        }
    }

    static final void callSendChangePwdVerifyCode(AccountSettingFragment$11$1 listener, AccountSettingFragmentViewModel viewModel, String captcha, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, captcha, joinPoint}, null, patchRedirect, true, 50125).isSupported) {
            return;
        }
        // The captcha reaches the ViewModel as typed; this class does no trimming and no empty
        // check.
        viewModel.verifyPasswordCode(captcha);
    }

    static final void callSendChangePhoneVerifyCode(AccountSettingFragment$11$1 listener, AccountSettingFragmentViewModel viewModel, String captcha, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, captcha, joinPoint}, null, patchRedirect, true, 50128).isSupported) {
            return;
        }
        viewModel.verifyPhoneCode(captcha);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
