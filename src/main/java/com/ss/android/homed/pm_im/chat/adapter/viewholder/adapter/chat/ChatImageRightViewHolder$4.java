/*
 * Image-click listener that bindStatus attaches in the cropped state. It replaces the one the full
 * bind set and reaches the same callback. onClick passes an invoker with this listener, the view
 * and a JoinPoint built from staticPart to ViewDoubleClickInterceptAspect.aroundViewClick.
 * handleClick takes those three objects and sends the item to the holder listener's
 * onImageSelected when that listener is set.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatImageRightViewHolder$4 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static JoinPoint.StaticPart staticPart;

    final UIImageMessage item;

    /**
     * Read again when the click is handled, so the holder's current listener field is used, not
     * the one present when this object was built.
     */
    final ChatImageRightViewHolder holder;

    ChatImageRightViewHolder$4(ChatImageRightViewHolder holder, UIImageMessage item) {
        this.holder = holder;
        this.item = item;
    }

    static final void handleClick(ChatImageRightViewHolder$4 clickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, changeQuickRedirect, true, 45466).isSupported) {
            return;
        }
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onImageSelected(clickListener.item);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // A supported PatchProxy call ends the click here, before any join point is made.
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45467).isSupported) {
                return;
            }
            JoinPoint makeJP = Factory.makeJP(staticPart, this, this, view);
            ViewDoubleClickInterceptAspect viewDoubleClickInterceptAspect =
                    ViewDoubleClickInterceptAspect.aspectOf();
            viewDoubleClickInterceptAspect.aroundViewClick(
                    new ChatImageRightInvoker4(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // passes any throwable of the aspect on unchanged
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Fills staticPart once at class load; every later onClick reuses it.
     */
    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45465).isSupported) {
            return;
        }
        Factory factory = new Factory("ChatImageRightViewHolder.java", ChatImageRightViewHolder$4.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatImageRightViewHolder$4",
                "android.view.View", "v", "", "void"), 207);
    }

    static {
        initJoinPoint();
    }
}
