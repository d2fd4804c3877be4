/*
 * Replays ConversationListFragment$6.pushSetting_aroundBody1 with the outer instance, view model,
 * Context and join point held in the closure's four state slots.
 */
package com.ss.android.homed.pm_im.conversationlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven call body in ConversationListFragment$6.
 */
public class ConversationListFragment6ContextInvoker extends AroundClosure {
    public ConversationListFragment6ContextInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47444);

        // When a patch handles the call, its result is returned as is and pushSetting_aroundBody1
        // is skipped.
        if (result.isSupported) {
			return ((result.result));
        }

		ConversationListFragment$6.pushSetting_aroundBody1((ConversationListFragment$6)state[0], (ConversationListViewModel4Fragment)state[1], (Context)state[2], (JoinPoint)state[3]);
        // The body's call is not used as a value, so run returns null.
        return null;
    }

	public static ChangeQuickRedirect changeQuickRedirect;
}
