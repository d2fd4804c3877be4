/*
 * Lets AspectJ around advice proceed into OneKeyLoginFragment$4.agreementCarrier. The captured
 * join-point values sit in the AroundClosure state until run unpacks them.
 */
package com.ss.android.homed.pm_usercenter.login.onekey;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OneKeyLoginFragment4AStringClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public OneKeyLoginFragment4AStringClosure(Object[] vals) {
        super(vals);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Object[] state = this.state;
        // 调用被注入方法，并将结果返回
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56002);
        // A handled proxy call returns its own result, and agreementCarrier is then skipped.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // State must be the OneKeyLoginFragment$4 instance, the view model, a String and the
        // JoinPoint. A wrong type at any index throws ClassCastException.
        OneKeyLoginFragment$4.agreementCarrier((OneKeyLoginFragment$4) state[0], (OneKeyLoginFragmentViewModel) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
