/*
 * Confirm handler for the switch-bind center dialog that AccountSettingFragment$7 sets up for the
 * subtitles "tag_switch_bind_wx", "tag_switch_bind_qq" and "tag_switch_bind_dy". Confirming reads
 * the subtitle and extras map from the dialog info and builds a join point from the static part
 * made at class load. It then passes a closure holding them to NotNullGetViewModelAspect's around
 * advice. callForceSwitchBind holds the ViewModel call, handleSwitchBindTag, which receives the
 * subtitle as its tag.
 */
package com.ss.android.homed.pm_usercenter.account;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.account.dialog.CenterTipDialog;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountSettingFragment$7$4 implements CenterTipDialog.OnConfirmListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart joinPointForceSwitch;
    final AccountSettingFragment$7 parent;
    /**
     * Dialog data shared with the cancel listener AccountSettingFragment$7$5; subtitle and extras
     * are read from it when confirm runs, not when the listener is built.
     */
    final CenterTipDialog.Info info;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50154).isSupported) {
            return;
        }
        Factory factory = new Factory("AccountSettingFragment.java", AccountSettingFragment$7$4.class);
        joinPointForceSwitch = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1", "forceSwitchBind", "com.ss.android.homed.pm_usercenter.account.AccountSettingFragmentViewModel", "java.lang.String:java.util.Map", "tag:map", "", "void"), 262);
    }

    AccountSettingFragment$7$4(AccountSettingFragment$7 parent, CenterTipDialog.Info info) {
        this.parent = parent;
        this.info = info;
    }

    static final void callForceSwitchBind(AccountSettingFragment$7$4 listener, AccountSettingFragmentViewModel viewModel, String subtitle, Map extras, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, subtitle, extras, joinPoint}, null, patchRedirect, true, 50156).isSupported) {
            return;
        }
        // The extras map is the one returned by info.getExtras() and is passed on as it is,
        // together with the subtitle.
        viewModel.handleSwitchBindTag(subtitle, extras);
    }

    @Override
    public void onConfirm() {
        try {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50155).isSupported) {
                // A supported patch redirect skips the whole confirm, so handleSwitchBindTag is
                // not reached.
                return;
            }
            AccountSettingFragmentViewModel viewModel = AccountSettingFragment.getViewModelForSwitchBind(parent.fragment);
            String subtitle = info.getSubtitle();
            Map<String, String> extras = info.getExtras();
            JoinPoint joinPoint = Factory.makeJP(joinPointForceSwitch, this, viewModel, subtitle, extras);
            // The closure array has five slots here: listener, ViewModel, subtitle, extras and
            // join point, one more than the single-argument listeners use.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new AccountSettingFragment7FourthCallInvoker(new Object[]{this, viewModel, subtitle, extras, joinPoint}).linkClosureAndJoinPoint(4112));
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
