/*
 * Wraps a deferred call to InteractionMessageFragment.setPageName in an AspectJ around-closure
 * that advice can resume later.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionCallContextString extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionCallContextString(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 48588);
        if (result.isSupported) {
            return result.result;
        }
        // Expects four captured slots: fragment, view model, the String, then the JoinPoint. Null
        // comes back whenever the PatchProxy redirect does not supply a result.
        Object[] objects = this.state;
        InteractionMessageFragment.setPageName((InteractionMessageFragment)objects[0], (InteractionMessageFragmentViewModel)objects[1], (String)objects[2], (JoinPoint)objects[3]);
        return null;
    }
}
