/*
 * Forwards an intercepted city click to DecorationWriteFragment$10.adviceCityClick with five
 * values from the closure state: target, view model, Context, ICity and join point. A hotfix patch
 * can return a result first.
 */
package com.ss.android.homed.pm_im.clue.write;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.location.ICity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationWriteAdvice8 extends AroundClosure {
    /**
     * Passed to PatchProxy.proxy together with this closure and run's args wrapped in a
     * one-element array.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice8(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47165);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = getState();
        DecorationWriteFragment$10.adviceCityClick((DecorationWriteFragment$10) state[0], (DecorationWriteViewModel4Fragment) state[1], (Context) state[2], (ICity) state[3], (JoinPoint) state[4]);
        return null;
    }
}
