package com.ss.android.homed.pm_usercenter.account.advanced;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Deferred clickCancelAccount call; state holds fragment, view model and join point, in that
 * order.
 */
public class CancelAccountClosure extends AroundClosure{

    public CancelAccountClosure(Object[] objArr){
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr},this,quickRedirect,false,50238);
        if(proxy.isSupported){
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        AdvancedSettingFragment.invokeCancelAccount((AdvancedSettingFragment) objArr2[0],(AdvancedSettingFragmentViewModel) objArr2[1],(JoinPoint) objArr2[2]);
        return null;
    }

    public static ChangeQuickRedirect quickRedirect;
}
