/*
 * Replays ConversationListFragment.onConversationClick_aroundBody8 with a Context and a
 * ConversationListItem from state, and falls through to it only when PatchProxy reports no
 * supported patch.
 */
package com.ss.android.homed.pm_im.conversationlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.conversationlist.adapter.uibean.ConversationListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven call body in {@link ConversationListFragment}.
 */
public class ConversationListFragmentContextUiBeanAltInvoker extends AroundClosure {
    public ConversationListFragmentContextUiBeanAltInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        // Each closure passes its own constant here, so this one differs from its sibling that has
        // the same state layout.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47472);

        if (result.isSupported) {
			return ((result.result));
        }

		// This closure uses the same slot layout as the delete-click closure (instance, view
		// model, Context, item, join point) but calls a different body.
		ConversationListFragment.onConversationClick_aroundBody8((ConversationListFragment)state[0], (ConversationListViewModel4Fragment)state[1], (Context)state[2], (ConversationListItem)state[3], (JoinPoint)state[4]);
        return null;
    }

	public static ChangeQuickRedirect changeQuickRedirect;
}
