/*
 * Turns shown-item events from the list's visibility tracker into view-model calls. Each shown
 * position is passed, with the fragment's view model and context, to the view model's onItemClick
 * through NotNullGetViewModelAspect, and hidden items have no effect. The static block builds the
 * single join-point descriptor once, when the class loads. Each callback then wraps the call in a
 * join point and a closure before handing it to the aspect.
 */
package com.ss.android.homed.pm_im.conversationlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_im.utils.ItemVisibilityTracker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConversationListFragment$1 implements ItemVisibilityTracker.ItemVisibilityListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Owning fragment, read on every callback for its view model (through access$1700) and its
     * context.
     */
    final ConversationListFragment this$0;
    private static JoinPoint.StaticPart pointcut;

    ConversationListFragment$1(ConversationListFragment conversationListFragment) {
        this.this$0 = conversationListFragment;
    }

    @Override
    public void onItemHidden(int position) {
    }

    /**
     * The position comes from the tracker over the whole RecyclerView, so it includes the header and
     * entrance rows ahead of the conversations.
     */
    @Override
    public void onItemShown(int position) {
        try {
            // When the hotfix proxy reports the call as supported, it has handled it and the body
            // is skipped; otherwise the view-model call is wrapped for the aspect.
            if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 47438).isSupported) {
                ConversationListViewModel4Fragment conversationListViewModel4Fragment = (ConversationListViewModel4Fragment) ConversationListFragment.access$1700(this.this$0);
                Context context = this.this$0.getContext();
                // The position is boxed here and again in the state array, and both describe the
                // same call. The join point names the view model as the call's target.
                JoinPoint joinPoint = Factory.makeJP(pointcut, this, conversationListViewModel4Fragment, context, Conversions.intObject(position));
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] state = {this, conversationListViewModel4Fragment, context, Conversions.intObject(position), joinPoint};
                aspect.aroundGetViewModel(new ConversationListFragment1ContextFlagInvoker(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            // rethrow never returns. Its RuntimeException return type only lets this line be
            // written as a throw statement, so checked throwables from the advice leave unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Body of the wrapped call. The tracker position reaches onItemClick unchanged, so position 0
     * is the first row of the whole list, not the first conversation.
     */
    static final void sendCardClientShow_aroundBody1(ConversationListFragment$1 listener, ConversationListViewModel4Fragment conversationListViewModel4Fragment, Context context, int position, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{listener, conversationListViewModel4Fragment, context, new Integer(position), joinPoint}, null, patchRedirect, true, 47439).isSupported) {
            conversationListViewModel4Fragment.onItemClick(context, position);
        }
    }

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        if (!PatchProxy.proxy(new Object[0], null, patchRedirect, true, 47437).isSupported) {
            Factory factory = new Factory("ConversationListFragment.java", ConversationListFragment$1.class);
            // The aspect sees this call as sendCardClientShow(Context, int) on the view model; the
            // call actually made is the one in the body above.
            pointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "sendCardClientShow", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "android.content.Context:int", "context:position", "", "void"), 198);
        }
    }

    // Rethrows any throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
