/*
 * Runs ConversationListFragment$6.followSubscription_aroundBody3 with a Context and a String taken
 * from a five-slot state array, after giving a patch the chance to take over.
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
public class ConversationListFragment6ContextStringInvoker extends AroundClosure {
    public ConversationListFragment6ContextStringInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        // args is wrapped in a one-element array here and is not read again, because the body
        // draws every argument from state.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47445);

        if (result.isSupported) {
			return ((result.result));
        }

		ConversationListFragment$6.followSubscription_aroundBody3((ConversationListFragment$6)state[0], (ConversationListViewModel4Fragment)state[1], (Context)state[2], (String)state[3], (JoinPoint)state[4]);
        return null;
    }

	/**
	 * Null unless assigned elsewhere; every run hands it to PatchProxy.proxy.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
}
