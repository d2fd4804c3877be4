/*
 * Reacts to a logout by asking the fragment's view model to reload its conversations, wrapped for
 * NotNullGetViewModelAspect. Log-in and account-change events do nothing. The fragment registers
 * this observer with IMService in onActivityCreated and clears it in onDestroy.
 */
package com.ss.android.homed.pm_im.conversationlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.IAccount;
import com.ss.android.homed.pi_basemodel.account.AccountObserver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConversationListFragment$7 implements AccountObserver {
    public static ChangeQuickRedirect patchRedirect;
    final ConversationListFragment this$0;
    /**
     * Descriptor for the logout call, built once in the static block before any callback reads it.
     */
    private static JoinPoint.StaticPart clearPointcut;

    ConversationListFragment$7(ConversationListFragment conversationListFragment) {
        this.this$0 = conversationListFragment;
    }

    @Override
    public void onLoggedIn() {
    }

    @Override
    public void onLoggedOut() {
        try {
            // Every logout asks for a reload, repeated ones included; no account state is checked
            // here.
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 47459).isSupported) {
                ConversationListViewModel4Fragment conversationListViewModel4Fragment = (ConversationListViewModel4Fragment) ConversationListFragment.access$2300(this.this$0);
                JoinPoint joinPoint = Factory.makeJP(clearPointcut, this, conversationListViewModel4Fragment);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] state = {this, conversationListViewModel4Fragment, joinPoint};
                aspect.aroundGetViewModel(new ConversationListFragment7Invoker(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            // rethrow always throws, so checked throwables from the advice leave without being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onAccountChanged(IAccount iAccount) {
    }

    /**
     * Body of the wrapped call: reloadConversations on the view model, which the aspect's
     * descriptor names clearConversationList.
     */
    static final void clearConversationList_aroundBody1(ConversationListFragment$7 listener, ConversationListViewModel4Fragment conversationListViewModel4Fragment, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{listener, conversationListViewModel4Fragment, joinPoint}, null, patchRedirect, true, 47458).isSupported) {
            conversationListViewModel4Fragment.reloadConversations();
        }
    }

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        if (!PatchProxy.proxy(new Object[0], null, patchRedirect, true, 47457).isSupported) {
            Factory factory = new Factory("ConversationListFragment.java", ConversationListFragment$7.class);
            clearPointcut = factory.makeSJP("method-call", factory.makeMethodSig("0", "clearConversationList", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "", "", "", "void"), 415);
        }
    }

    // Rethrows any throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
