/*
 * Replays ConversationListFragment.bindData_aroundBody10 with a ConversationListItem from slot 2,
 * unless a supported patch result is returned first.
 */
package com.ss.android.homed.pm_im.conversationlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.conversationlist.adapter.uibean.ConversationListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven call body in {@link ConversationListFragment}.
 */
public class ConversationListFragmentUiBeanInvoker extends AroundClosure {
    public ConversationListFragmentUiBeanInvoker(Object[] args) {
		// Hands args to AroundClosure as the state that run reads back.
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47461);

        if (result.isSupported) {
			return ((result.result));
        }

		// Unlike the DataCallback bindData closure, slot 2 here must hold a ConversationListItem.
		// A DataCallback in that slot would throw ClassCastException.
		ConversationListFragment.bindData_aroundBody10((ConversationListFragment)state[0], (ConversationListViewModel4Fragment)state[1], (ConversationListItem)state[2], (JoinPoint)state[3]);
        return null;
    }

	public static ChangeQuickRedirect changeQuickRedirect;
}
