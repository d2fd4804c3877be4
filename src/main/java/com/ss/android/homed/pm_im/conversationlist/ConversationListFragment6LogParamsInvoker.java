/*
 * Runs ConversationListFragment$6.sendClientShow_aroundBody7 with the ILogParams stored in slot 2
 * of the closure state, and reaches it only when no patch supports the call.
 */
package com.ss.android.homed.pm_im.conversationlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven call body in ConversationListFragment$6.
 */
public class ConversationListFragment6LogParamsInvoker extends AroundClosure {
    public ConversationListFragment6LogParamsInvoker(Object[] args) {
		// Stores args as the closure state that run later unpacks.
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47447);

        if (result.isSupported) {
			return ((result.result));
        }

		// Slot order is outer instance, view model, log params, join point, and the constructor's
		// array must follow it.
		ConversationListFragment$6.sendClientShow_aroundBody7((ConversationListFragment$6)state[0], (ConversationListViewModel4Fragment)state[1], (ILogParams)state[2], (JoinPoint)state[3]);
        return null;
    }

	public static ChangeQuickRedirect changeQuickRedirect;
}
