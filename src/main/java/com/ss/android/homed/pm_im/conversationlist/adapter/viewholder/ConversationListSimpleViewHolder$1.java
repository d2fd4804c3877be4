/*
 * Handles clicks on a conversation row's container. Each click becomes an AspectJ join point that
 * is passed to ViewDoubleClickInterceptAspect.aroundViewClick inside a ViewHolderClickClosure1.
 * The selection callback runs only when the aspect runs that closure, which calls onClickAdvice.
 * The static join-point descriptor is built once at class load and shared by every instance.
 * Holder and conversation are captured when the row is bound, so a click reports the item shown
 * when this listener was set.
 */
package com.ss.android.homed.pm_im.conversationlist.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.conversationlist.adapter.uibean.ConversationListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConversationListSimpleViewHolder$1 implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Static descriptor of onClick, built once in initJoinPoint and combined with each click's
     * view in Factory.makeJP.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    final ConversationListSimpleViewHolder holder;
    /**
     * Item captured at bind time; each full bind creates a new listener rather than changing this
     * final field.
     */
    final ConversationListItem conversation;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // PatchProxy can run a patched body instead; when it reports support, the original body
        // below is skipped.
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 47597).isSupported) {
            return;
        }
        Factory loc = new Factory("ConversationListSimpleViewHolder.java", ConversationListSimpleViewHolder$1.class);
        clickJoinPoint = loc.makeSJP("method-execution", loc.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.conversationlist.adapter.viewholder.ConversationListSimpleViewHolder$1", "android.view.View", "v", "", "void"), 106);
    }

    ConversationListSimpleViewHolder$1(ConversationListSimpleViewHolder holder, ConversationListItem conversation) {
        this.holder = holder;
        this.conversation = conversation;
    }

    // Click body, run by the double-click interceptor through ViewHolderClickClosure1.
    static final void onClickAdvice(ConversationListSimpleViewHolder$1 closure, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{closure, v, joinPoint}, null, patchRedirect, true, 47599).isSupported) {
            return;
        }
        // The holder's listener may be null, and then the click does nothing.
        if (closure.holder.listener != null) {
            closure.holder.listener.onSelected(closure.conversation);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Same patch check as elsewhere; a supported patch replaces the whole click handling,
            // aspect included.
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 47598).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order of this array matters: ViewHolderClickClosure1.run reads index 0 as this
            // listener, 1 as the view and 2 as the join point.
            Object[] state = {this, v, joinPoint};
            aspect.aroundViewClick(new ViewHolderClickClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets checked throwables from the aspect leave onClick, which declares none,
            // without wrapping them.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // original throwable propagates unchanged.
        throw (T) thrown;
    }
}
