/*
 * Replays ConversationListFragment.bindData_aroundBody6 with a DataCallback from slot 2, letting a
 * patch reached through PatchProxy supply the result instead.
 */
package com.ss.android.homed.pm_im.conversationlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven call body in {@link ConversationListFragment}.
 */
public class ConversationListFragmentBaseModelInvoker extends AroundClosure {
    public ConversationListFragmentBaseModelInvoker(Object[] args) {
		// The array given here becomes state, and run reads that state rather than its own
		// argument.
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47471);

        if (result.isSupported) {
			return ((result.result));
        }

		// bindData_aroundBody10 takes a ConversationListItem and has its own closure. This one
		// calls only the DataCallback form.
		ConversationListFragment.bindData_aroundBody6((ConversationListFragment)state[0], (ConversationListViewModel4Fragment)state[1], (DataCallback)state[2], (JoinPoint)state[3]);
        return null;
    }

	public static ChangeQuickRedirect changeQuickRedirect;
}
