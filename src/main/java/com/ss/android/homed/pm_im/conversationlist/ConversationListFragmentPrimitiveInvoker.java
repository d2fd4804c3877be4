/*
 * Replays ConversationListFragment.requestHomePage_aroundBody20 with a boolean rebuilt from slot 2
 * of the state, unless PatchProxy returns a supported result.
 */
package com.ss.android.homed.pm_im.conversationlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that runs the woven call body in {@link ConversationListFragment}.
 */
public class ConversationListFragmentPrimitiveInvoker extends AroundClosure {
    public ConversationListFragmentPrimitiveInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47466);

        if (result.isSupported) {
			return ((result.result));
        }

		// Conversions.booleanValue unboxes the stored Boolean. A null slot gives false, and a
		// non-Boolean value throws.
		ConversationListFragment.requestHomePage_aroundBody20((ConversationListFragment)state[0], (ConversationListViewModel4Fragment)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
        return null;
    }

	/**
	 * Static, so a value set here applies to all instances of this closure.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
}
