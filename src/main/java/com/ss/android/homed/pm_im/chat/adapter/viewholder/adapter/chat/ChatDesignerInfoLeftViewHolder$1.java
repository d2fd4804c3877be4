/*
 * Routes a tap on a designer-info card's avatar through the double-click intercept aspect and then
 * reports the card's message to the holder's listener. The static part is built once per class in
 * the static block, and each onClick makes a fresh join point from it. The holder and message are
 * fixed when the listener is made, so each full bind of a row creates a new listener for that
 * row's message.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.View;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIArrayMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Avatar click on a designer-info card; the click goes through the double-click intercept aspect
 * (via ChatDesignerInfoLeftClick1Closure) before onClickIntercepted reports it.
 */
public class ChatDesignerInfoLeftViewHolder$1 implements View.OnClickListener {
    /**
     * Describes onClick's execution for the aspect; made once when the class loads and shared by
     * every instance.
     */
    private static final JoinPoint.StaticPart onClickStaticPart;
    final ChatDesignerInfoLeftViewHolder holder;
    final UIArrayMessage message;

    static {
        Factory factory = new Factory("ChatDesignerInfoLeftViewHolder.java", ChatDesignerInfoLeftViewHolder$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatDesignerInfoLeftViewHolder$1",
                "android.view.View", "v", "", "void"), 1);
    }

    ChatDesignerInfoLeftViewHolder$1(ChatDesignerInfoLeftViewHolder holder, UIArrayMessage message) {
        this.holder = holder;
        this.message = message;
    }

    static final void onClickIntercepted(ChatDesignerInfoLeftViewHolder$1 listener, View view, JoinPoint joinPoint) {
        // The holder's listener is read at click time, not at bind time, so a listener set or
        // cleared after binding is the one that counts; with none, the tap does nothing.
        if (listener.holder.listener != null) {
            listener.holder.listener.onMessageClick(listener.message);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ChatDesignerInfoLeftClick1Closure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable out of the aspect, checked or not, leaves onClick unchanged through
            // rethrowUnchecked, since onClick cannot declare checked exceptions.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable from the advice without declaring it
    static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the original
        // throwable propagates; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
