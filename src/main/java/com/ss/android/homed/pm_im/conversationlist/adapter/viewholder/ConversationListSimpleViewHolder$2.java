/*
 * Handles clicks on a conversation row's supplement text. Each click becomes an AspectJ join point
 * that is passed to ViewDoubleClickInterceptAspect.aroundViewClick inside a
 * ViewHolderClickClosure2. The callbacks run only when the aspect runs that closure, which calls
 * onClickAdvice. The static join-point descriptor is built once at class load and shared by every
 * instance. Holder and conversation are fixed when the row is bound.
 */
package com.ss.android.homed.pm_im.conversationlist.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.conversationlist.adapter.uibean.ConversationListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConversationListSimpleViewHolder$2 implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Static descriptor of onClick, built once in initJoinPoint and paired with each click's view
     * in Factory.makeJP.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    final ConversationListSimpleViewHolder holder;
    /**
     * Item captured at bind time; a later full bind replaces the whole listener instead.
     */
    final ConversationListItem conversation;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // When a hotfix patch reports support through PatchProxy, the original body is skipped.
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 47601).isSupported) {
            return;
        }
        Factory loc = new Factory("ConversationListSimpleViewHolder.java", ConversationListSimpleViewHolder$2.class);
        clickJoinPoint = loc.makeSJP("method-execution", loc.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.conversationlist.adapter.viewholder.ConversationListSimpleViewHolder$2", "android.view.View", "v", "", "void"), 115);
    }

    ConversationListSimpleViewHolder$2(ConversationListSimpleViewHolder holder, ConversationListItem conversation) {
        this.holder = holder;
        this.conversation = conversation;
    }

    // Click body, run by the double-click interceptor through ViewHolderClickClosure2.
    static final void onClickAdvice(ConversationListSimpleViewHolder$2 closure, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{closure, v, joinPoint}, null, patchRedirect, true, 47602).isSupported) {
            return;
        }
        // With a null listener the click does nothing.
        if (closure.holder.listener != null) {
            // Both callbacks receive the same item, selection first and then deletion.
            closure.holder.listener.onSelected(closure.conversation);
            closure.holder.listener.onItemDelete(closure.conversation);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported patch replaces the whole click handling, including the aspect call.
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 47603).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // Index order is fixed: ViewHolderClickClosure2.run casts 0 to this listener, 1 to the
            // view and 2 to the join point.
            Object[] state = {this, v, joinPoint};
            aspect.aroundViewClick(new ViewHolderClickClosure2(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes any throwable from the aspect out of onClick as is, without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so the unchecked cast lets checked throwables through
        // undeclared.
        throw (T) thrown;
    }
}
