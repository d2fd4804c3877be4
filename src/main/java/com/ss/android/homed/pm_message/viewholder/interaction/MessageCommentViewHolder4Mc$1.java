/*
 * Click listener for the quoted-original area of a comment card. It holds the holder and the item
 * bound at that time, and sends each click through the double-click interceptor. A click that gets
 * through ends with the holder's listener receiving onMessageAction with that item and a null
 * second argument. The static join-point description is built once when the class loads, and each
 * click wraps it in a fresh join point.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageCommentViewHolder4Mc$1 implements View.OnClickListener
{
    /**
     * Shared hook checked at the start of each method; when PatchProxy reports the call as
     * supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Both fields are final, so this listener stays tied to the holder and item it was created
     * with; a later bind installs a new listener instead of changing these.
     */
    final MessageCommentViewHolder4Mc holder;
    final MessageItem item;

    static
    {
        // Runs once at class load so onClickJoinPoint is set before any onClick builds a join
        // point from it.
        initJoinPoint();
    }

    // Describes the onClick execution for the click interceptor.
    private static void initJoinPoint()
    {
        if (PatchProxy.proxy (new Object[0],null,quickRedirect,true,49075 ).isSupported)return;
        Factory factory = new Factory("MessageCommentViewHolder4Mc.java", MessageCommentViewHolder4Mc$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_message.viewholder.interaction.MessageCommentViewHolder4Mc$1",
                "android.view.View", "v", "", "void"), 180);
    }

    MessageCommentViewHolder4Mc$1 (MessageCommentViewHolder4Mc holder,MessageItem item)
    {
        this.holder= holder;
        this.item= item;
    }

    static final void handleClick(MessageCommentViewHolder4Mc$1 object,View view, JoinPoint joinPoint)
    {
        if (PatchProxy.proxy (new Object[]{object,view,joinPoint},null,quickRedirect,true,49077 ).isSupported)return;
        // The holder's listener is read when the click is handled, not when this object was
        // created, so a holder with no listener silently drops the click.
        if (object.holder.listener != null) {
            object.holder.listener.onMessageAction(object.item, null);
        }
    }

    @Override
    public void onClick (View view)
    {
        try {
            if (PatchProxy.proxy (new Object[]{view},this,quickRedirect,false,49076 ).isSupported)return;
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // Packed in the same order as handleClick's parameters: this listener, the clicked
            // view, then the join point.
            Object[] args = {this, view, joinPoint};
            // The double-click interceptor decides whether the click goes through.
            aspect.aroundViewClick(new Comment1ClickAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping; the cast to T is erased at
     * runtime, so the original exception reaches the caller unchanged and the return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
