/*
 * AspectJ around-closure that forwards a captured click to the static
 * AccountSettingFragment.onClickBody. Only this invoker's run declares throws Throwable, so that
 * method may throw checked exceptions.
 */
package com.ss.android.homed.pm_usercenter.account;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountSettingFragmentViewCallInvoker extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AccountSettingFragmentViewCallInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50163);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slots: 0 the AccountSettingFragment, 1 the clicked View, 2 the JoinPoint. No view model
        // is carried, unlike the other invokers.
        AccountSettingFragment.onClickBody((AccountSettingFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
