/*
 * Wraps a deferred call to InteractionMessageFragment.openUrl in an AspectJ around-closure,
 * keeping the intercepted arguments until advice lets the call proceed.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionCallContextStringLogParams extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionCallContextStringLogParams(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 48585);
        if (result.isSupported) {
            return result.result;
        }
        // Six slots are unpacked by position: fragment, view model, Context, the String,
        // ILogParams, then JoinPoint. Reordering the array where it is built would break the casts
        // here.
        Object[] objects = this.state;
        InteractionMessageFragment.openUrl((InteractionMessageFragment)objects[0], (InteractionMessageFragmentViewModel)objects[1], (Context)objects[2], (String)objects[3], (ILogParams)objects[4], (JoinPoint)objects[5]);
        return null;
    }
}
