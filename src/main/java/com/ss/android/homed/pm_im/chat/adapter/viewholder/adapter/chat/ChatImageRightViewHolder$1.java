/*
 * Click listener for the avatar of a right-side image message, created on each full bind of
 * ChatImageRightViewHolder with that holder and the item. onClick does not call the holder's
 * callback itself. It builds a JoinPoint from the staticPart set at class load, wraps this
 * listener, the view and that join point in an invoker, and hands the invoker to
 * ViewDoubleClickInterceptAspect.aroundViewClick. handleClick takes exactly those three objects
 * and reports the item through the holder listener's onMessageClick.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatImageRightViewHolder$1 implements View.OnClickListener {
    /**
     * PatchProxy.proxy checks this at the top of each method; when the proxy reports the call as
     * supported, the rest of that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built once by initJoinPoint from the static block and shared by every instance; makeJP pairs
     * it with this listener and the clicked view.
     */
    private static JoinPoint.StaticPart staticPart;

    final UIImageMessage item;

    final ChatImageRightViewHolder holder;

    ChatImageRightViewHolder$1(ChatImageRightViewHolder holder, UIImageMessage item) {
        this.holder = holder;
        this.item = item;
    }

    static final void handleClick(ChatImageRightViewHolder$1 clickListener, View v,
                                  JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, joinPoint}, null, changeQuickRedirect, true, 45455).isSupported) {
            return;
        }
        // The holder is read at click time, so a click while it has no listener is dropped.
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onMessageClick((UIMessage) clickListener.item);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45454).isSupported) {
                return;
            }
            JoinPoint makeJP = Factory.makeJP(staticPart, this, this, view);
            ViewDoubleClickInterceptAspect viewDoubleClickInterceptAspect =
                    ViewDoubleClickInterceptAspect.aspectOf();
            viewDoubleClickInterceptAspect.aroundViewClick(
                    new ChatImageRightInvoker1(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // passes any throwable of the aspect on unchanged
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable leave onClick without a throws clause; the
     * method never returns, and its RuntimeException type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45453).isSupported) {
            return;
        }
        Factory factory = new Factory("ChatImageRightViewHolder.java", ChatImageRightViewHolder$1.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatImageRightViewHolder$1",
                "android.view.View", "v", "", "void"), 89);
    }

    static {
        initJoinPoint();
    }
}
