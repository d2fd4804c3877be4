/*
 * Wraps a deferred call to InteractionMessageFragment.handleTitleClick in an AspectJ
 * around-closure that advice can resume.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionCallWithView extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionCallWithView(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 48592);
        if (result.isSupported) {
            return result.result;
        }
        // Unlike the sibling closures, slot one is the clicked View rather than a view model. The
        // three slots are therefore fragment, View and JoinPoint.
        Object[] objects = this.state;
        InteractionMessageFragment.handleTitleClick((InteractionMessageFragment)objects[0], (View)objects[1], (JoinPoint)objects[2]);
        return null;
    }
}
