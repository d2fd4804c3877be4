/*
 * Replays ConversationListFragment.handleClick_aroundBody18 with a View from slot 1 unless a patch
 * handles the call first.
 */
package com.ss.android.homed.pm_im.conversationlist;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven call body in {@link ConversationListFragment}.
 */
public class ConversationListFragmentViewInvoker extends AroundClosure {
    public ConversationListFragmentViewInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47465);

        if (result.isSupported) {
			return ((result.result));
        }

		// This is the only closure here with no view model slot, and the View sits at index 1,
		// where the others keep the view model.
		ConversationListFragment.handleClick_aroundBody18((ConversationListFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }

	/**
	 * Null until assigned from outside.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
}
