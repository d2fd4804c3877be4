/*
 * Replays ConversationListFragment$1.sendCardClientShow_aroundBody1 from a five-slot state array,
 * unless a patch looked up through PatchProxy answers the call first.
 */
package com.ss.android.homed.pm_im.conversationlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that runs the woven call body in ConversationListFragment$1.
 */
public class ConversationListFragment1ContextFlagInvoker extends AroundClosure {
    public ConversationListFragment1ContextFlagInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        // The run arguments reach only this lookup, and a supported result is returned in place of
        // the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47436);

        if (result.isSupported) {
			return ((result.result));
        }

		// Conversions.intValue unboxes slot 3 back to the int the body takes. A slot of the wrong
		// type throws ClassCastException.
		ConversationListFragment$1.sendCardClientShow_aroundBody1((ConversationListFragment$1)state[0], (ConversationListViewModel4Fragment)state[1], (Context)state[2], Conversions.intValue(state[3]), (JoinPoint)state[4]);
        return null;
    }

	public static ChangeQuickRedirect changeQuickRedirect;
}
