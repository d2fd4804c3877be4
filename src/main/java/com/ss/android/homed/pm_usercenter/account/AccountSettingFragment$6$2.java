/*
 * Confirm handler for the dialog that AccountSettingFragment$6 shows for the "password" key.
 * Clicking gets the fragment's ViewModel and passes a closure with a null captcha to
 * NotNullGetViewModelAspect's around advice. callSendChangePwdVerifyCode holds the call to
 * verifyPasswordCode. The join point static part is built once when the class loads, so it exists
 * before any click.
 */
package com.ss.android.homed.pm_usercenter.account;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.evsaria.android.uikit.dialog.BottomTipDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountSettingFragment$6$2 implements BottomTipDialog.ConfirmListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart joinPointSendPasswordCode;
    final AccountSettingFragment$6 parent;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50139).isSupported) {
            return;
        }
        Factory factory = new Factory("AccountSettingFragment.java", AccountSettingFragment$6$2.class);
        joinPointSendPasswordCode = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1", "sendChangePwdVerifyCode", "com.ss.android.homed.pm_usercenter.account.AccountSettingFragmentViewModel", "java.lang.String", "captcha", "", "void"), 181);
    }

    AccountSettingFragment$6$2(AccountSettingFragment$6 parent) {
        this.parent = parent;
    }

    static final void callSendChangePwdVerifyCode(AccountSettingFragment$6$2 listener, AccountSettingFragmentViewModel viewModel, String captcha, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, captcha, joinPoint}, null, patchRedirect, true, 50141).isSupported) {
            return;
        }
        // On this path captcha is the null passed by onClick, so verifyPasswordCode receives null;
        // a typed captcha arrives only through AccountSettingFragment$11$1.
        viewModel.verifyPasswordCode(captcha);
    }

    @Override
    public void onClick() {
        try {
            // A supported patch redirect skips the click entirely, so verifyPasswordCode is never
            // reached.
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50140).isSupported) {
                return;
            }
            AccountSettingFragmentViewModel viewModel = AccountSettingFragment.getViewModelForPasswordDialog(parent.fragment);
            // No captcha exists at this step, so null fills the captcha slot both in the join
            // point arguments and in the four-slot closure array of listener, ViewModel, captcha
            // and join point.
            JoinPoint joinPoint = Factory.makeJP(joinPointSendPasswordCode, (Object) this, (Object) viewModel, (Object) null);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new AccountSettingFragment6SecondCallInvoker(new Object[]{this, viewModel, null, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
