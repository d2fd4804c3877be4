/*
 * Lets AspectJ around advice proceed into OneKeyLoginFragment.startOneKeyLogin, which takes the
 * longest argument list of these closures. All nine captured values are held in state and unpacked
 * by position.
 */
package com.ss.android.homed.pm_usercenter.login.onekey;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OneKeyLoginFragmentLoginParamsClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public OneKeyLoginFragmentLoginParamsClosure(Object[] vals) {
        super(vals);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Object[] state = this.state;
        // 调用被注入方法，并将结果返回
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56020);
        // If PatchProxy supports the call, its result is returned and startOneKeyLogin does not
        // run.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Order matters: 0 fragment, 1 view model, 2 Context, 3 to 6 four Strings, 7 ILogParams, 8
        // JoinPoint. Swapping two of the String slots compiles and runs but passes the wrong
        // values, while other mismatches throw ClassCastException.
        OneKeyLoginFragment.startOneKeyLogin((OneKeyLoginFragment) state[0], (OneKeyLoginFragmentViewModel) state[1], (Context) state[2], (String) state[3], (String) state[4], (String) state[5], (String) state[6], (ILogParams) state[7], (JoinPoint) state[8]);
        return null;
    }

}
