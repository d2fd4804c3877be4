/*
 * Around-advice closure for the view model start call. run reads five entries from the state array
 * in the order onActivityCreated stores them: fragment, view model, context, log parameters, join
 * point. It then calls AdvancedSettingFragment.invokeStart and returns null.
 */
package com.ss.android.homed.pm_usercenter.account.advanced;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartClosure extends AroundClosure{

    public StartClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args},this,quickRedirect,false,50237);
        if(proxy.isSupported){
            return proxy.result;
        }
        Object[] state = this.state;
        // Each cast fails with ClassCastException if the order of the state array changes.
        AdvancedSettingFragment.invokeStart((AdvancedSettingFragment) state[0],(AdvancedSettingFragmentViewModel) state[1],(Context) state[2],(ILogParams) state[3],(JoinPoint) state[4]);
        return null;
    }

    public static ChangeQuickRedirect quickRedirect;
}
