/*
 * Forwards an intercepted stay-time call to DecorationWriteFragment.adviceStayTime using four
 * values from the closure state, and a hotfix patch can take over the call before that.
 */
package com.ss.android.homed.pm_im.clue.write;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationWriteAdvice11 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice11(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47179);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = getState();
        // Slot 2 is not cast but passed through org.aspectj.a.a.b.b, and the join point comes
        // after it in slot 3.
        DecorationWriteFragment.adviceStayTime((DecorationWriteFragment) state[0], (DecorationWriteViewModel4Fragment) state[1], org.aspectj.a.a.b.b(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
