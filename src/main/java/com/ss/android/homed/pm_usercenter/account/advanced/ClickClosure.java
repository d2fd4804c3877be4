/*
 * Around-advice closure for a fragment click. run reads the fragment, clicked view and join point
 * from the state array in the order onClick stores them, calls
 * AdvancedSettingFragment.handleCancelClick and returns null.
 */
package com.ss.android.homed.pm_usercenter.account.advanced;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure{

    public ClickClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args},this,quickRedirect,false,50239);
        if(proxy.isSupported){
            return proxy.result;
        }
        Object[] state = this.state;
        // Anything handleCancelClick throws propagates out of run, which is why run declares
        // Throwable.
        AdvancedSettingFragment.handleCancelClick((AdvancedSettingFragment) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }

    public static ChangeQuickRedirect quickRedirect;
}
