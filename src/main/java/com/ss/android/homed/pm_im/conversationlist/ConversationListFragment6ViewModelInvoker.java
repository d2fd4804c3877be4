/*
 * Runs ConversationListFragment$6.closeFollowSubscription_aroundBody5, which takes no extra
 * argument beyond the view model, from a three-slot state array once PatchProxy declines the call.
 */
package com.ss.android.homed.pm_im.conversationlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven call body in ConversationListFragment$6.
 */
public class ConversationListFragment6ViewModelInvoker extends AroundClosure {
    public ConversationListFragment6ViewModelInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47446);

        // A supported patch result wins, and the state slots are never unpacked.
        if (result.isSupported) {
			return ((result.result));
        }

		// Reads only slots 0 to 2: outer instance, view model and join point.
		ConversationListFragment$6.closeFollowSubscription_aroundBody5((ConversationListFragment$6)state[0], (ConversationListViewModel4Fragment)state[1], (JoinPoint)state[2]);
        return null;
    }

	public static ChangeQuickRedirect changeQuickRedirect;
}
