/*
 * Wraps a deferred call to InteractionMessageFragment.openDetail in an AspectJ around-closure, so
 * the intercepted arguments survive until advice resumes the call.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionCallContextStringModel extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionCallContextStringModel(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 48586);
        if (result.isSupported) {
            return result.result;
        }
        // Slot order is fragment, view model, Context, String, MessageItem, JoinPoint. This class
        // differs from the openUrl closure only in the fifth slot being a MessageItem rather than
        // ILogParams.
        Object[] objects = this.state;
        InteractionMessageFragment.openDetail((InteractionMessageFragment)objects[0], (InteractionMessageFragmentViewModel)objects[1], (Context)objects[2], (String)objects[3], (MessageItem)objects[4], (JoinPoint)objects[5]);
        return null;
    }
}
