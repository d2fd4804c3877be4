/*
 * Wraps a deferred call to InteractionMessageFragment.onItemClick in an AspectJ around-closure, so
 * advice can resume the clicked-item handling from the array captured at construction.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter.listener.MessageActionListener.ActionPayload;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionCallContextModelAdapter extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionCallContextModelAdapter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 48587);
        if (result.isSupported) {
            return result.result;
        }
        // Slots must be ordered as fragment, view model, Context, MessageItem, ActionPayload,
        // JoinPoint. A shifted or missing entry fails at the casts with ClassCastException or
        // ArrayIndexOutOfBoundsException. The run parameter is ignored in favour of this captured
        // state.
        Object[] objects = this.state;
        InteractionMessageFragment.onItemClick((InteractionMessageFragment)objects[0], (InteractionMessageFragmentViewModel)objects[1], (Context)objects[2], (MessageItem)objects[3], (ActionPayload)objects[4], (JoinPoint)objects[5]);
        return null;
    }
}
