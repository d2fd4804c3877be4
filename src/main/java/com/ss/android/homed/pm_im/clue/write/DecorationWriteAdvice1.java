/*
 * Forwards an intercepted refresh to DecorationWriteFragment$1.adviceRefresh. It takes the
 * arguments from the state array given at construction, not from run's args, unless a hotfix patch
 * answers first.
 */
package com.ss.android.homed.pm_im.clue.write;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationWriteAdvice1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice1(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47142);
        if (result.isSupported) {
            return result.result;
        }
        // The slots must hold the target, the view model and the join point in that order, or a
        // cast throws ClassCastException.
        Object[] state = getState();
        DecorationWriteFragment$1.adviceRefresh((DecorationWriteFragment$1) state[0], (DecorationWriteViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
