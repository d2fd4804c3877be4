/*
 * Forwards an intercepted reload to DecorationWriteFragment$1.adviceReload, taking the target
 * object, view model and join point from the closure state unless a hotfix patch handles the call.
 */
package com.ss.android.homed.pm_im.clue.write;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationWriteAdvice2 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice2(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47143);
        // A supported patch result is returned as is, so adviceReload does not run and nothing is
        // read from the state for that call.
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = getState();
        DecorationWriteFragment$1.adviceReload((DecorationWriteFragment$1) state[0], (DecorationWriteViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
