/*
 * Forwards an intercepted error check to DecorationWriteFragment$10.adviceCheckError, passing the
 * target, view model, a String and the join point from the closure state once no hotfix patch
 * claims it.
 */
package com.ss.android.homed.pm_im.clue.write;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationWriteAdvice6 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice6(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47163);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = getState();
        // The String in slot 2 gets no check beyond the cast, and run's args are not used on this
        // path.
        DecorationWriteFragment$10.adviceCheckError((DecorationWriteFragment$10) state[0], (DecorationWriteViewModel4Fragment) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
