/*
 * Around-advice closure for the cancel-account call. run reads the fragment, view model and join
 * point from the state array in the order handleCancelClick stores them, calls
 * AdvancedSettingFragment.invokeCancelAccount and returns null.
 */
package com.ss.android.homed.pm_usercenter.account.advanced;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelAccountClosure extends AroundClosure{

    public CancelAccountClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args},this,quickRedirect,false,50238);
        // A supported patch returns its own result instead of making the call.
        if(proxy.isSupported){
            return proxy.result;
        }
        Object[] state = this.state;
        AdvancedSettingFragment.invokeCancelAccount((AdvancedSettingFragment) state[0],(AdvancedSettingFragmentViewModel) state[1],(JoinPoint) state[2]);
        return null;
    }

    public static ChangeQuickRedirect quickRedirect;
}
