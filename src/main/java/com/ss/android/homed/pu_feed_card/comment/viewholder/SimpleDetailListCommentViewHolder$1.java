/*
 * Click listener for the user-name span of a list comment row. It is built on each bind with the
 * holder and the item it must report. onClick wraps the click in an AspectJ join point and passes
 * a SimpleDetailListCommentAspect1 closure over {this, view, point} to
 * ViewDoubleClickInterceptAspect.aroundViewClick, so the intercept aspect decides how the click is
 * handled. invokeOnClick holds the click's action: it reports the item's user id through the
 * holder's action listener. The static join-point description is built once, at class load, and is
 * shared by all instances.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.comment.data.CommentItemInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SimpleDetailListCommentViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart joinPoint;

    /**
     * The holder is kept so its current action listener is read at click time, not at bind time.
     */
    final SimpleDetailListCommentViewHolder viewHolder;

    final CommentItemInfo item;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 66268).isSupported) {
            return;
        }
        Factory factory = new Factory("SimpleDetailListCommentViewHolder.java",
                SimpleDetailListCommentViewHolder$1.class);
        // The signature describes a public (modifier "1") method onClick(View) returning void,
        // which matches the override below.
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "",
                        "android.view.View", "", "", "void"), 107);
    }

    SimpleDetailListCommentViewHolder$1(SimpleDetailListCommentViewHolder viewHolder, CommentItemInfo item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    static final void invokeOnClick(final SimpleDetailListCommentViewHolder$1 self, View view, JoinPoint point) {
        if (PatchProxy.proxy(new Object[]{self, view, point}, null, patchRedirect, true, 66270).isSupported) {
            return;
        }
        // With no action listener attached, the click does nothing.
        if (self.viewHolder.listener != null) {
            self.viewHolder.listener.onTextAction(self.item.getUserId());
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 66269).isSupported) {
                return;
            }
            // A fresh join point is made for each click; it carries this listener as both this and
            // target, and the clicked view as its argument.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] os = {this, view, point};
            aspect.aroundViewClick(new SimpleDetailListCommentAspect1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Because of erasure the cast is unchecked, so the original Throwable, checked or not, leaves
     * onClick unwrapped. The RuntimeException return type only lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
