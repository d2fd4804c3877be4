/*
 * Replays ConversationListFragment.resumeViewModel_aroundBody2 with the fragment, view model and
 * Context saved in state, unless a supported patch result comes back first.
 */
package com.ss.android.homed.pm_im.conversationlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven call body in {@link ConversationListFragment}.
 */
public class ConversationListFragmentContextInvoker extends AroundClosure {
    public ConversationListFragmentContextInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47469);

        // isSupported is checked before any state slot is cast, so a patch runs even when state
        // would fail to cast.
        if (result.isSupported) {
			return ((result.result));
        }

		ConversationListFragment.resumeViewModel_aroundBody2((ConversationListFragment)state[0], (ConversationListViewModel4Fragment)state[1], (Context)state[2], (JoinPoint)state[3]);
        // Calls that no patch handles return null.
        return null;
    }

	public static ChangeQuickRedirect changeQuickRedirect;
}
