/*
 * Confirm handler for the unbind dialog that AccountSettingFragment$6 shows for a third-party
 * platform key. On click it gets the fragment's ViewModel and builds a join point from the static
 * part made at class load. It then passes a closure holding the listener, ViewModel and platform
 * to NotNullGetViewModelAspect's around advice. callUnbindPlatform holds the call to
 * unbindPlatform with that same key.
 */
package com.ss.android.homed.pm_usercenter.account;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.evsaria.android.uikit.dialog.BottomTipDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountSettingFragment$6$1 implements BottomTipDialog.ConfirmListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart joinPointUnbind;
    final AccountSettingFragment$6 parent;
    /**
     * The key that opened the dialog, one of "weixin", "qzone_sns" or "aweme_v2", handed to
     * unbindPlatform unchanged.
     */
    final String platform;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50135).isSupported) {
            return;
        }
        Factory factory = new Factory("AccountSettingFragment.java", AccountSettingFragment$6$1.class);
        joinPointUnbind = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1", "unbindPlatform", "com.ss.android.homed.pm_usercenter.account.AccountSettingFragmentViewModel", "java.lang.String", "platform", "", "void"), 171);
    }

    AccountSettingFragment$6$1(AccountSettingFragment$6 parent, String platform) {
        this.parent = parent;
        this.platform = platform;
    }

    static final void callUnbindPlatform(AccountSettingFragment$6$1 listener, AccountSettingFragmentViewModel viewModel, String platform, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, platform, joinPoint}, null, patchRedirect, true, 50136).isSupported) {
            return;
        }
        // The platform string arrives exactly as the observer chose it; nothing here maps it to
        // another name.
        viewModel.unbindPlatform(platform);
    }

    @Override
    public void onClick() {
        try {
            // A supported patch redirect skips the whole unbind, so no ViewModel is fetched and no
            // join point is built.
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50137).isSupported) {
                return;
            }
            AccountSettingFragmentViewModel viewModel = AccountSettingFragment.getViewModelForUnbind(parent.fragment);
            String str = platform;
            JoinPoint joinPoint = Factory.makeJP(joinPointUnbind, this, viewModel, str);
            // The advice, not this method, decides whether unbindPlatform runs; any throwable it
            // raises is rethrown unwrapped through sneakyThrow.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new AccountSettingFragment6FirstCallInvoker(new Object[]{this, viewModel, str, joinPoint}).linkClosureAndJoinPoint(4112));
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
