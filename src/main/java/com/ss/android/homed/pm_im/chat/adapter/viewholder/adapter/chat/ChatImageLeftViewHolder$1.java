/*
 * Handles a tap on the avatar of a left-side image message by passing that message to the holder's
 * listener as a message click. The static initializer builds one AspectJ static join-point part
 * for onClick. Each click then makes a fresh join point and hands it, with this listener and the
 * view, to the double-click intercept aspect's around advice. onClick does not call onClickBody
 * itself. The holder and message are fixed at construction, so every bind needs a new instance.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatImageLeftViewHolder$1 implements View.OnClickListener {
    /**
     * Shared by every PatchProxy.proxy check in this class; each method returns early when that
     * check reports the call as supported.
     */
    public static ChangeQuickRedirect redirector;
    private static JoinPoint.StaticPart onClickStaticPart;
    final ChatImageLeftViewHolder holder;
    final UIImageMessage message;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, redirector, true, 45437).isSupported) {
            return;
        }
        Factory factory = new Factory("ChatImageLeftViewHolder.java", ChatImageLeftViewHolder$1.class);
        // Describes the public void onClick(View v) method; it is built once per class and reused
        // by every click's join point.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatImageLeftViewHolder$1", "android.view.View", "v", "", "void"), 64);
    }

    ChatImageLeftViewHolder$1(ChatImageLeftViewHolder chatImageLeftViewHolder, UIImageMessage message) {
        this.holder = chatImageLeftViewHolder;
        this.message = message;
    }

    static final void onClickBody(ChatImageLeftViewHolder$1 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, redirector, true, 45438).isSupported) {
            return;
        }
        // With no listener set on the holder, the tap does nothing.
        if (listener.holder.listener != null) {
            // The cast widens the image message to the base message type the callback takes.
            listener.holder.listener.onMessageClick((UIMessage) listener.message);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, redirector, false, 45439).isSupported) {
                return;
            }
            // The listener is both the this and the target of the join point, and the tapped view
            // is its only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ChatImageLeftInvoker1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked and unchecked throwables both leave onClick as they are; the throw keyword
            // only satisfies the compiler, since rethrowUnchecked never returns.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable from the advice without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
