/*
 * Replays ConversationListFragment.openMessageList_aroundBody16 with a Context and an
 * InteractionMessage from a five-slot state array, after PatchProxy has declined the call.
 */
package com.ss.android.homed.pm_im.conversationlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.InteractionMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven call body in {@link ConversationListFragment}.
 */
public class ConversationListFragmentContextBaseModelInvoker extends AroundClosure {
    public ConversationListFragmentContextBaseModelInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        // The patch receives args and this closure, while the captured Context and message stay in
        // state.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47464);

        if (result.isSupported) {
			return ((result.result));
        }

		// The join point sits last, in slot 4.
		ConversationListFragment.openMessageList_aroundBody16((ConversationListFragment)state[0], (ConversationListViewModel4Fragment)state[1], (Context)state[2], (InteractionMessage)state[3], (JoinPoint)state[4]);
        return null;
    }

	/**
	 * Left at null unless set from outside.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
}
