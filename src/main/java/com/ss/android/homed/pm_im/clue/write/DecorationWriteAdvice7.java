/*
 * Forwards an intercepted submit to DecorationWriteFragment$10.adviceSubmit, handing over the
 * target, view model, a Map and the join point held in the closure state; a hotfix patch can
 * answer first.
 */
package com.ss.android.homed.pm_im.clue.write;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.Map;

public class DecorationWriteAdvice7 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice7(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47164);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = getState();
        // The Map is cast as a raw type, so its key and value types are not checked here.
        DecorationWriteFragment$10.adviceSubmit((DecorationWriteFragment$10) state[0], (DecorationWriteViewModel4Fragment) state[1], (Map) state[2], (JoinPoint) state[3]);
        return null;
    }
}
