/*
 * The right-side avatar listener: it keeps the same holder and message as its parent, but onClick
 * builds its join point from this class's own static part. It then wraps the call in
 * ChatDesignerInfoRightInvoker before handing it to the double-click aspect. Reporting the click
 * is left to the parent's onClickIntercepted.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.View;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIArrayMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Avatar click on a designer-info card; the click goes through the double-click intercept aspect
 * (via ChatDesignerInfoRightInvoker) before onClickIntercepted reports it as the left-side card's does.
 */
public class ChatDesignerInfoRightViewHolder$1 extends ChatDesignerInfoLeftViewHolder$1 {
    /**
     * Hides the parent's static part of the same name, so join points from this listener describe
     * this class's onClick.
     */
    private static final JoinPoint.StaticPart onClickStaticPart;

    static {
        Factory factory = new Factory("ChatDesignerInfoRightViewHolder.java", ChatDesignerInfoRightViewHolder$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatDesignerInfoRightViewHolder$1",
                "android.view.View", "v", "", "void"), 1);
    }

    ChatDesignerInfoRightViewHolder$1(ChatDesignerInfoRightViewHolder holder, UIArrayMessage message) {
        super(holder, message);
    }

    static final void onClickIntercepted(ChatDesignerInfoRightViewHolder$1 listener, View view, JoinPoint joinPoint) {
        // Passing this listener to the parent's method works because it is a
        // ChatDesignerInfoLeftViewHolder$1, whose holder and message fields the super constructor
        // set.
        ChatDesignerInfoLeftViewHolder$1.onClickIntercepted(listener, view, joinPoint);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ChatDesignerInfoRightInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrowUnchecked is the parent's static method, reached here through inheritance.
            throw rethrowUnchecked(throwable);
        }
    }
}
