/*
 * Wraps a deferred call to InteractionMessageFragment.refreshData in an AspectJ around-closure,
 * holding the callback until advice resumes it.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionCallWithBaseModelCallbackB extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionCallWithBaseModelCallbackB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 48594);
        if (result.isSupported) {
            return result.result;
        }
        // Unpacks fragment, view model, DataCallback and JoinPoint by position, ignoring the run
        // argument. The result is null unless the PatchProxy redirect supplies one.
        Object[] objects = this.state;
        InteractionMessageFragment.refreshData((InteractionMessageFragment)objects[0], (InteractionMessageFragmentViewModel)objects[1], (DataCallback)objects[2], (JoinPoint)objects[3]);
        return null;
    }
}
