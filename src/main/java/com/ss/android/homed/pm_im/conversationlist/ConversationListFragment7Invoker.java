/*
 * Runs ConversationListFragment$7.clearConversationList_aroundBody1 from three state slots unless
 * a patch reports the call as supported.
 */
package com.ss.android.homed.pm_im.conversationlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven call body in ConversationListFragment$7.
 */
public class ConversationListFragment7Invoker extends AroundClosure {
    public ConversationListFragment7Invoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;

        // The false flag and this closure's own integer constant go to PatchProxy along with the
        // args. No other closure here passes the same constant.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ args }, this, changeQuickRedirect, false, 47456);

        if (result.isSupported) {
			return ((result.result));
        }

		ConversationListFragment$7.clearConversationList_aroundBody1((ConversationListFragment$7)state[0], (ConversationListViewModel4Fragment)state[1], (JoinPoint)state[2]);
        return null;
    }

	/**
	 * Public and static, so one value serves every instance.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
}
