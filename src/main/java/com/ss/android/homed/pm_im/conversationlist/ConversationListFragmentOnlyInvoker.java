/*
 * Replays ConversationListFragment.pauseViewModel_aroundBody4 with just the fragment, view model
 * and join point, unless a patch registered with PatchProxy answers first.
 */
package com.ss.android.homed.pm_im.conversationlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven call body in {@link ConversationListFragment}.
 */
public class ConversationListFragmentOnlyInvoker extends AroundClosure {
    public ConversationListFragmentOnlyInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        // The proxy call happens on every run, before the state is unpacked.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47470);

        if (result.isSupported) {
			return ((result.result));
        }

		// Only slots 0 to 2 are read, so any extra entries in state are ignored.
		ConversationListFragment.pauseViewModel_aroundBody4((ConversationListFragment)state[0], (ConversationListViewModel4Fragment)state[1], (JoinPoint)state[2]);
        return null;
    }

	public static ChangeQuickRedirect changeQuickRedirect;
}
