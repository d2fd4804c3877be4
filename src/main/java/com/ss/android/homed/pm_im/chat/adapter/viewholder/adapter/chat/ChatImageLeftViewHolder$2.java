/*
 * Handles a tap on the picture of a left-side image message by passing the message to the holder's
 * listener as a selected image. It uses the same AspectJ path as the avatar listener. A static
 * part for onClick is built once, and each click wraps a new join point in a closure for the
 * double-click intercept aspect's around advice. onClickBody holds the work done on a tap.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatImageLeftViewHolder$2 implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy check here; any method whose check reports the call as
     * supported returns without running its own body.
     */
    public static ChangeQuickRedirect redirector;
    private static JoinPoint.StaticPart onClickStaticPart;
    final ChatImageLeftViewHolder holder;
    final UIImageMessage message;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, redirector, true, 45441).isSupported) {
            return;
        }
        Factory factory = new Factory("ChatImageLeftViewHolder.java", ChatImageLeftViewHolder$2.class);
        // Built once when the class loads; it names the public void onClick(View v) method that
        // each click's join point refers to.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatImageLeftViewHolder$2", "android.view.View", "v", "", "void"), 73);
    }

    ChatImageLeftViewHolder$2(ChatImageLeftViewHolder chatImageLeftViewHolder, UIImageMessage message) {
        this.holder = chatImageLeftViewHolder;
        this.message = message;
    }

    static final void onClickBody(ChatImageLeftViewHolder$2 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, redirector, true, 45443).isSupported) {
            return;
        }
        // A holder without a listener ignores the tap.
        if (listener.holder.listener != null) {
            // Unlike the avatar listener, this one passes the image message as it is, with no
            // cast.
            listener.holder.listener.onImageSelected(listener.message);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, redirector, false, 45442).isSupported) {
                return;
            }
            // A new join point is made on every click, with this listener as this and target and
            // the view as argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ChatImageLeftInvoker2(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice leaves onClick unchanged through the generic cast; the
            // throw is only there for the compiler.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable from the advice without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
