/*
 * Replays ConversationListFragment.startViewModel_aroundBody0 with two Strings and an ILogParams
 * from a six-slot state array, the largest here, unless PatchProxy answers first.
 */
package com.ss.android.homed.pm_im.conversationlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven call body in {@link ConversationListFragment}.
 */
public class ConversationListFragmentStringLogInvoker extends AroundClosure {
    public ConversationListFragmentStringLogInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47460);

        if (result.isSupported) {
			return ((result.result));
        }

		// Slots 2 and 3 are both String, so their order in the state array decides which parameter
		// each one fills. A swap still casts without error.
		ConversationListFragment.startViewModel_aroundBody0((ConversationListFragment)state[0], (ConversationListViewModel4Fragment)state[1], (String)state[2], (String)state[3], (ILogParams)state[4], (JoinPoint)state[5]);
        return null;
    }

	public static ChangeQuickRedirect changeQuickRedirect;
}
