/*
 * Wraps a deferred call to InteractionMessageFragment.requestPage in an AspectJ around-closure,
 * holding the callback until advice lets the call proceed.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionCallWithBaseModelCallback extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionCallWithBaseModelCallback(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 48593);
        if (result.isSupported) {
            return result.result;
        }
        // Slots are fragment, view model, DataCallback and JoinPoint. The same layout is shared by
        // the refreshData and bindData closures, so only the target method tells these three
        // apart.
        Object[] objects = this.state;
        InteractionMessageFragment.requestPage((InteractionMessageFragment)objects[0], (InteractionMessageFragmentViewModel)objects[1], (DataCallback)objects[2], (JoinPoint)objects[3]);
        return null;
    }
}
