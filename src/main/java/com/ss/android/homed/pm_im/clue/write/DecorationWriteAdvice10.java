/*
 * Hands an intercepted back press to DecorationWriteFragment.adviceBackPress, passing the
 * fragment, its view model and the join point stored in the closure state; run's own args only
 * reach the patch check.
 */
package com.ss.android.homed.pm_im.clue.write;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationWriteAdvice10 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice10(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47178);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = getState();
        DecorationWriteFragment.adviceBackPress((DecorationWriteFragment) state[0], (DecorationWriteViewModel4Fragment) state[1], (JoinPoint) state[2]);
        // Without a patch this path always returns null, so the caller gets no value from it.
        return null;
    }
}
