/*
 * Handles taps on the content area of a reply-to-comment message card and marks the message as
 * read through the holder's listener. Each bind of MessageReplyCommentViewHolder4Mc creates a new
 * instance that holds the holder and the MessageItem bound then. onClick creates a join point for
 * the click and passes a closure over itself, the view and that join point to the double-click
 * intercept aspect. The body, onClickAdvice, calls onMessageRead with the item when a listener is
 * present.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageReplyCommentViewHolder4Mc$4 implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Lets the body reach the holder's listener at click time.
     */
    final /* synthetic */ MessageReplyCommentViewHolder4Mc owner;
    /**
     * Fixed for this instance's lifetime; rebinding the holder replaces the whole listener rather
     * than this field.
     */
    final /* synthetic */ MessageItem messageItem;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint(){
	    // If the proxy takes over, the static part is never created.
	    if (PatchProxy.proxy(new Object[0], null,quickRedirect,true, 49171).isSupported)
		return;
	    Factory factory = new Factory("MessageReplyCommentViewHolder4Mc.java",MessageReplyCommentViewHolder4Mc$4.class);
	    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick","com.ss.android.homed.pm_message.viewholder.interaction.MessageReplyCommentViewHolder4Mc$4","android.view.View","v","","void"),172);
	} 

    // Original click body, invoked through the double-click intercept closure.
    static final void onClickAdvice(MessageReplyCommentViewHolder4Mc$4 self, View v, JoinPoint thisJoinPoint) {
		if (PatchProxy.proxy(new Object[] { self,v,thisJoinPoint }, null, quickRedirect,true,49172).isSupported) {
            return;
        }
        if (self.owner.listener != null) {
            // Only the item is passed; the unread dot in the holder is not changed here.
            self.owner.listener.onMessageRead(self.messageItem);
        }
	} 

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[] { v }, this, quickRedirect, false,49173).isSupported) {
                return;
            }
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            // Rather than running onClickAdvice directly, the click goes through the aspect's
            // around-click advice with this closure.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new MessageReplyCommentViewHolder4McAdvice4(new Object[] { this, v, clickJoinPoint }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

	/**
	 * Left as set by the static initializer, because this declaration assigns nothing.
	 */
	private static JoinPoint.StaticPart joinPoint;

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets a checked throwable leave onClick, which declares no exceptions, without wrapping
        // it.
        throw (T) thrown;
    }

    MessageReplyCommentViewHolder4Mc$4(MessageReplyCommentViewHolder4Mc owner, MessageItem messageItem){
        this.owner = owner;
        this.messageItem = messageItem;
    } 

}
