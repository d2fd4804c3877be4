/*
 * Replays ConversationListFragment.onConversationDeleteClick_aroundBody14 with a Context and a
 * ConversationListItem from a five-slot state, unless a patch supplies the result.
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
public class ConversationListFragmentContextUiBeanInvoker extends AroundClosure {
    public ConversationListFragmentContextUiBeanInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        // When result.isSupported is false the call falls through to the body. Otherwise
        // result.result is returned, whatever it holds.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47463);

        if (result.isSupported) {
			return ((result.result));
        }

		// Slot 4 must exist, because a shorter state array throws ArrayIndexOutOfBoundsException
		// before the body runs.
		ConversationListFragment.onConversationDeleteClick_aroundBody14((ConversationListFragment)state[0], (ConversationListViewModel4Fragment)state[1], (Context)state[2], (ConversationListItem)state[3], (JoinPoint)state[4]);
        return null;
    }

	public static ChangeQuickRedirect changeQuickRedirect;
}
