/*
 * Replays ConversationListFragment.handleActions_aroundBody24 with an AppInfoProvider array from
 * slot 2, unless PatchProxy returns a supported result first.
 */
package com.ss.android.homed.pm_im.conversationlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven call body in {@link ConversationListFragment}.
 */
public class ConversationListFragmentArrayInvoker extends AroundClosure {
    public ConversationListFragmentArrayInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47468);

        // The patch's result is returned unchanged, and it may differ from the null that the body
        // path gives.
        if (result.isSupported) {
			return ((result.result));
        }

		// Slot 2 must hold an actual AppInfoProvider[], not an Object[]. A cast from any other
		// array type throws ClassCastException.
		ConversationListFragment.handleActions_aroundBody24((ConversationListFragment)state[0], (ConversationListViewModel4Fragment)state[1], (AppInfoProvider[])state[2], (JoinPoint)state[3]);
        return null;
    }

	public static ChangeQuickRedirect changeQuickRedirect;
}
