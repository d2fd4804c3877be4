/*
 * Click listener for the subtitle line of a multi-item chat card. ChatMultiCardViewHolder.bindCard
 * builds it with the holder, the message and the link URL. onClick wraps itself, the view and a
 * join point in a closure and hands it to ViewDoubleClickInterceptAspect.aroundViewClick, and
 * handleClick takes the same three values. handleClick builds log parameters from the message's
 * extraJson. It then either requests a share, for one fixed in-app URL, or opens the link through
 * the holder's listener.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIDataMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatMultiCardViewHolder$2 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart clickJoinPoint;

    final UIDataMessage item;
    final String btnUrl;
    final ChatMultiCardViewHolder holder;

    static {

        initPointcut();
    }

    private static void initPointcut() {
        // If the PatchProxy dispatch is supported, the method returns early and clickJoinPoint is
        // never assigned.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 45744).isSupported) {
            return;
        }
        Factory Fac = new Factory("ChatMultiCardViewHolder.java", ChatMultiCardViewHolder$2.class);
        clickJoinPoint = Fac.makeSJP("method-execution", Fac.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.ChatMultiCardViewHolder$2", "android.view.View", "v", "", "void"), 234);
    }

    ChatMultiCardViewHolder$2(ChatMultiCardViewHolder holder, UIDataMessage item, String btnUrl) {
        this.holder = holder;
        this.item = item;
        this.btnUrl = btnUrl;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 45745).isSupported) {
                return;
            }
            JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ChatMultiCardSecondClickClosure(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so this throw only closes the branch for the compiler.
            throw sneakyThrow(throwable);
        }
    }

    static final void handleClick(ChatMultiCardViewHolder$2 listener, View v, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{listener, v, jp}, null, quickRedirect, true, 45743).isSupported) {
            return;
        }
        ChatMultiCardViewHolder holder = listener.holder;
        // With no listener on the holder, the click is dropped.
        if (holder.listener == null) {
            return;
        }
        LogParams logParams = null;

        // Unlike the title listener, the listener calls sit inside this try: if LogParams.create
        // throws, neither the share call nor the URL call runs.
        try {
            if (listener.item.extraJson != null) {
                logParams = LogParams.create(listener.item.extraJson);
            }
            // Only an exact match on this URL takes the share path, passing the message's hint,
            // footer and note. Any other link goes to onUrlClickWithLog.
            if (TextUtils.equals(listener.btnUrl, "homed://page_helper_deco_info")) {
                holder.listener.onShareRequested(listener.item.hint, listener.item.footer, listener.item.note, logParams);
            } else {
                holder.listener.onUrlClickWithLog(listener.btnUrl, logParams);
            }
        } catch (Throwable ignored) {
        }
    }

    // rethrows the throwable as it is, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
