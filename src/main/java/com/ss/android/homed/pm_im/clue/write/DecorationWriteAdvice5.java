/*
 * Forwards an intercepted demand navigation to DecorationWriteFragment$10.adviceGoDemand with six
 * values from the closure state, unless a hotfix patch takes the call first.
 */
package com.ss.android.homed.pm_im.clue.write;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationWriteAdvice5 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice5(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47162);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = getState();
        // The layout is target, view model, Context, two Strings, then the join point in slot 5.
        // Swapping the two String slots would not fail a cast, but it would pass them in the wrong
        // order.
        DecorationWriteFragment$10.adviceGoDemand((DecorationWriteFragment$10) state[0], (DecorationWriteViewModel4Fragment) state[1], (Context) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
