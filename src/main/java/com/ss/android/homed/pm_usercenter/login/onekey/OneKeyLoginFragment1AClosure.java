/*
 * Lets AspectJ around advice proceed into OneKeyLoginFragment$1.requestMerchantsInfo. The
 * constructor stores the captured values, and run forwards them after giving PatchProxy the first
 * chance to handle the call.
 */
package com.ss.android.homed.pm_usercenter.login.onekey;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OneKeyLoginFragment1AClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public OneKeyLoginFragment1AClosure(Object[] vals) {
        super(vals);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Object[] state = this.state;
        // 调用被注入方法，并将结果返回
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55993);
        // A supported proxy result is returned as is and replaces the call below.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Only three state slots are read: the OneKeyLoginFragment$1 instance, the view model and
        // the JoinPoint. The method returns null afterwards.
        OneKeyLoginFragment$1.requestMerchantsInfo((OneKeyLoginFragment$1) state[0], (OneKeyLoginFragmentViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
