/*
 * Handles clicks on the holder's greeting row. onClick wraps the click in a ChatTextRightInvoker3
 * with a fresh JoinPoint and hands it to ViewDoubleClickInterceptAspect.aroundViewClick.
 * invokeOnClick takes the same listener, view and join point and asks the holder's listener to
 * refresh. Unlike the other listeners, it keeps no message, only the holder.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatTextRightViewHolder$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart joinPoint;
    final ChatTextRightViewHolder holder;

    ChatTextRightViewHolder$3(ChatTextRightViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported PatchProxy result ends the click here.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45577).isSupported) {
                return;
            }
            // The state array is ordered listener, view, join point, matching the parameters of
            // invokeOnClick.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ChatTextRightInvoker3(new Object[]{this, v, Factory.makeJP(joinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void invokeOnClick(ChatTextRightViewHolder$3 clickListener, View v, JoinPoint clickJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, clickJoinPoint}, null, changeQuickRedirect, true, 45578).isSupported) {
            return;
        }
        // A null listener makes the click a no-op. Otherwise only onRefresh is called, with no
        // message data.
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onRefresh();
        }
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45576).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("ChatTextRightViewHolder.java", ChatTextRightViewHolder$3.class);
        // The static part records onClick(View) as a method-execution join point, built once at
        // class load.
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatTextRightViewHolder$3", "android.view.View", "v", "", "void"), 183);
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable pass out of onClick unchanged.
        throw (T) thrown;
    }
}
