/*
 * Replays ConversationListFragment.onConversationConsultClick_aroundBody12 with a
 * ConversationListItem but no Context, from a four-slot state, unless PatchProxy supplies the
 * result.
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
public class ConversationListFragmentUiBeanSecondaryInvoker extends AroundClosure {
    public ConversationListFragmentUiBeanSecondaryInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47462);

        // A supported result ends run early, so neither the item nor the view model is read from
        // state.
        if (result.isSupported) {
			return ((result.result));
        }

		// Uses the same slot layout as the bindData item closure, and only the body called
		// differs.
		ConversationListFragment.onConversationConsultClick_aroundBody12((ConversationListFragment)state[0], (ConversationListViewModel4Fragment)state[1], (ConversationListItem)state[2], (JoinPoint)state[3]);
        return null;
    }

	public static ChangeQuickRedirect changeQuickRedirect;
}
