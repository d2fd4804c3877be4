/*
 * Forwards an intercepted city update to DecorationWriteFragment.adviceUpdateCity, unpacking the
 * fragment, view model, ICity and join point from the closure state once the hotfix check declines
 * the call.
 */
package com.ss.android.homed.pm_im.clue.write;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.location.ICity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationWriteAdvice13 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice13(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47181);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = getState();
        // Slot 2 must hold an ICity or null, and the join point comes last in slot 3, matching the
        // final parameter of adviceUpdateCity.
        DecorationWriteFragment.adviceUpdateCity((DecorationWriteFragment) state[0], (DecorationWriteViewModel4Fragment) state[1], (ICity) state[2], (JoinPoint) state[3]);
        return null;
    }
}
