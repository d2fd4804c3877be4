/*
 * Handles clicks on the auto-greeting button text. onClick wraps the click in a
 * ChatTextRightInvoker4 with a fresh JoinPoint and hands it to
 * ViewDoubleClickInterceptAspect.aroundViewClick. invokeOnClick takes the same values. It builds
 * one LogParams carrying the control name and IMService's user type, logs it, then passes it with
 * the message link to onUrlClickWithLog. The holder only attaches this listener when the link is
 * non-empty.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UITextMessage;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatTextRightViewHolder$4 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart joinPoint;
    final UITextMessage message;
    final ChatTextRightViewHolder holder;

    ChatTextRightViewHolder$4(ChatTextRightViewHolder holder, UITextMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported PatchProxy result ends the click here.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45582).isSupported) {
                return;
            }
            // The state array order this, v, join point must match the parameters of
            // invokeOnClick.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ChatTextRightInvoker4(new Object[]{this, v, Factory.makeJP(joinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void invokeOnClick(ChatTextRightViewHolder$4 clickListener, View v, JoinPoint clickJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, clickJoinPoint}, null, changeQuickRedirect, true, 45581).isSupported) {
            return;
        }
        // Neither the log nor the link opening happens without a listener.
        if (clickListener.holder.listener != null) {
            // The same logParams object goes to both calls, so the logged event and the URL click
            // carry identical fields.
            ILogParams logParams = LogParams.create()
                    .setControlsName("btn_auto_greeting")
                    .setExtraParams(IMService.getInstance().getUserType4Log());
            clickListener.holder.listener.logEvent(logParams);
            // getLink is read at click time from the message captured at bind, not from whatever
            // the row shows now.
            clickListener.holder.listener.onUrlClickWithLog(clickListener.message.getLink(), logParams);
        }
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45580).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("ChatTextRightViewHolder.java", ChatTextRightViewHolder$4.class);
        // Built once per class load and reused for every click's JoinPoint.
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatTextRightViewHolder$4", "android.view.View", "v", "", "void"), 204);
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows checked throwables unchanged.
        throw (T) thrown;
    }
}
