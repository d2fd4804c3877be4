/*
 * Wraps a deferred call to InteractionMessageFragment.loadFirstPage in an AspectJ around-closure
 * so advice can resume it.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionCallNoArgs extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionCallNoArgs(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 48591);
        if (result.isSupported) {
            return result.result;
        }
        // Only three slots are read: fragment, view model and JoinPoint. The return is null unless
        // the PatchProxy redirect supplies a result.
        Object[] objects = this.state;
        InteractionMessageFragment.loadFirstPage((InteractionMessageFragment)objects[0], (InteractionMessageFragmentViewModel)objects[1], (JoinPoint)objects[2]);
        return null;
    }
}
