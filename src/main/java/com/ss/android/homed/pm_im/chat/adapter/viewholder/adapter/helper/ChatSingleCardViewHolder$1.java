/*
 * Click listener for a whole single-item chat card. ChatSingleCardViewHolder.renderItem sets it on
 * the row with the holder and its message. onClick, marked @DoubleClickInterceptView, hands
 * itself, the view and a join point in a closure to
 * ViewDoubleClickInterceptAspect.aroundDoubleClickView. That is a different entry point from the
 * one the multi-card listeners use. handleClick takes the same three values and reports the
 * message as selected to the holder's listener.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIRichMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatSingleCardViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart clickJoinPoint;

    final UIRichMessage message;
    final ChatSingleCardViewHolder holder;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        // A supported dispatch returns before the assignment, so clickJoinPoint stays null.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 45751).isSupported) {
            return;
        }
        Factory Fac = new Factory("ChatSingleCardViewHolder.java", ChatSingleCardViewHolder$1.class);
        clickJoinPoint = Fac.makeSJP("method-execution", Fac.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.ChatSingleCardViewHolder$1", "android.view.View", "v", "", "void"), 103);
    }

    ChatSingleCardViewHolder$1(ChatSingleCardViewHolder holder, UIRichMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @DoubleClickInterceptView
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 45752).isSupported) {
                return;
            }
            JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundDoubleClickView(new ChatSingleCardClickClosure(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so this throw only closes the branch for the compiler.
            throw sneakyThrow(throwable);
        }
    }

    static final void handleClick(ChatSingleCardViewHolder$1 listener, View v, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{listener, v, jp}, null, quickRedirect, true, 45753).isSupported) {
            return;
        }

        ChatSingleCardViewHolder holder = listener.holder;

        // The message reported is the one captured when this listener was built, and renderItem
        // builds a new listener on every full bind. A null listener drops the click.
        if (holder.listener != null) {
            holder.listener.onMessageSelected(listener.message);
        }
    }

    // rethrows the throwable as it is, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
