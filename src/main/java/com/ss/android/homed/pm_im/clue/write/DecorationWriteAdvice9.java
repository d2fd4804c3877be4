/*
 * Forwards an intercepted start to DecorationWriteFragment.adviceStart, the widest advice in this
 * package. It unpacks eight state slots: fragment, view model, a value passed through
 * org.aspectj.a.a.b.b, a String, two ILogParams, a Bundle and the join point.
 */
package com.ss.android.homed.pm_im.clue.write;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationWriteAdvice9 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice9(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47177);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = getState();
        // The two ILogParams slots, 4 and 5, share a type, so swapping them still compiles and
        // casts but passes them in the wrong order.
        DecorationWriteFragment.adviceStart((DecorationWriteFragment) state[0], (DecorationWriteViewModel4Fragment) state[1], org.aspectj.a.a.b.b(state[2]), (String) state[3], (ILogParams) state[4], (ILogParams) state[5], (Bundle) state[6], (JoinPoint) state[7]);
        return null;
    }
}
