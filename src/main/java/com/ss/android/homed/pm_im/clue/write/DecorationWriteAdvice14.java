/*
 * Forwards an intercepted demand-description update to
 * DecorationWriteFragment.adviceUpdateDemandDesc with four values taken from the closure state,
 * once no hotfix patch has claimed the call.
 */
package com.ss.android.homed.pm_im.clue.write;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationWriteAdvice14 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice14(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47182);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = getState();
        // The description text sits in slot 2 as a String; a null there passes through the cast
        // unchanged into adviceUpdateDemandDesc.
        DecorationWriteFragment.adviceUpdateDemandDesc((DecorationWriteFragment) state[0], (DecorationWriteViewModel4Fragment) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
