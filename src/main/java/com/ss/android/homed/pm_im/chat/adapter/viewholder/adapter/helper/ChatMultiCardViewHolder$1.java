/*
 * Click listener for the title of a multi-item chat card. ChatMultiCardViewHolder.bindCard builds
 * it with the holder, the message and the title URL. onClick packs itself, the clicked view and an
 * AspectJ join point into a closure and passes it to
 * ViewDoubleClickInterceptAspect.aroundViewClick. handleClick takes those same three values and
 * holds the click's work: it asks the holder's listener to open the URL, with log parameters built
 * from the message. The static initializer creates the static join-point description once, before
 * any click can run.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIDataMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatMultiCardViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart clickJoinPoint;

    final UIDataMessage item;
    final String titleUrl;
    final ChatMultiCardViewHolder holder;

    static {
        initPointcut();
    }
    
    private static void initPointcut() {
        // When the PatchProxy dispatch reports the call as supported, the method returns before
        // its own body, so clickJoinPoint is never assigned.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 45739).isSupported) {
            return;
        }
        Factory Fac = new Factory("ChatMultiCardViewHolder.java", ChatMultiCardViewHolder$1.class);
        clickJoinPoint = Fac.makeSJP("method-execution", Fac.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.ChatMultiCardViewHolder$1", "android.view.View", "v", "", "void"), 143);
    }

    ChatMultiCardViewHolder$1(ChatMultiCardViewHolder holder, UIDataMessage item, String titleUrl) {
        this.holder = holder;
        this.item = item;
        this.titleUrl = titleUrl;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 45740).isSupported) {
                return;
            }
            JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ChatMultiCardClickClosure(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so this throw is never reached; it only tells the
            // compiler that the branch ends here.
            throw sneakyThrow(throwable);
        }
    }

    static final void handleClick(ChatMultiCardViewHolder$1 listener, View v, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{listener, v, jp}, null, quickRedirect, true, 45741).isSupported) {
            return;
        }
        ChatMultiCardViewHolder holder = listener.holder;
        // Without a listener on the holder the click does nothing, and no log parameters are
        // built.
        if (holder.listener == null) {
            return;
        }
        LogParams logParams = null;
        // A failure while parsing contentJson is swallowed, so the URL still opens with null log
        // parameters.
        try {
            if (listener.item.contentJson != null) {
                logParams = LogParams.create(listener.item.contentJson);
            }
        } catch (Throwable ignored) {
        }
        holder.listener.onUrlClickWithLog(listener.titleUrl, logParams);
    }

    // rethrows the throwable as it is, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
