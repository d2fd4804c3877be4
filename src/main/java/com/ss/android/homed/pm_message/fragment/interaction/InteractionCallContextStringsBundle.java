/*
 * Wraps a deferred call to InteractionMessageFragment.startModel in an AspectJ around-closure that
 * advice can resume from its captured state.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionCallContextStringsBundle extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionCallContextStringsBundle(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 48589);
        if (result.isSupported) {
            return result.result;
        }
        // This closure reads seven slots, the most of any here. They are fragment, view model,
        // three Strings in their call order, a Bundle and the JoinPoint, and any swap among the
        // Strings would go unnoticed by the casts.
        Object[] objects = this.state;
        InteractionMessageFragment.startModel((InteractionMessageFragment)objects[0], (InteractionMessageFragmentViewModel)objects[1], (String)objects[2], (String)objects[3], (String)objects[4], (Bundle)objects[5], (JoinPoint)objects[6]);
        return null;
    }
}
