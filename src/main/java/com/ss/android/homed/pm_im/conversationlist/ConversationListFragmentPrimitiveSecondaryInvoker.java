/*
 * Replays ConversationListFragment.requestHomePageRefresh_aroundBody22 with the same state layout
 * as the requestHomePage closure, a boolean in slot 2, unless a patch handles the call.
 */
package com.ss.android.homed.pm_im.conversationlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that runs the woven call body in {@link ConversationListFragment}.
 */
public class ConversationListFragmentPrimitiveSecondaryInvoker extends AroundClosure {
    public ConversationListFragmentPrimitiveSecondaryInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        // On a supported result, the boolean in slot 2 is never unboxed.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47467);

        if (result.isSupported) {
			return ((result.result));
        }

		// For example, a state of (fragment, viewModel, Boolean.TRUE, joinPoint) calls the body
		// with true.
		ConversationListFragment.requestHomePageRefresh_aroundBody22((ConversationListFragment)state[0], (ConversationListViewModel4Fragment)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
        return null;
    }

	public static ChangeQuickRedirect changeQuickRedirect;
}
