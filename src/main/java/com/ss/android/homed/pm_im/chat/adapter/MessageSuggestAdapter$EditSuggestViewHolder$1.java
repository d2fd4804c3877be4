/*
 * Click listener for the edit-entry row that passes each click through a double-click interception
 * aspect before acting. Class initialization builds one static AspectJ description of the onClick
 * execution. Each onClick joins that description with this listener and the view into a join
 * point. It packs those three into an EditSuggestClickClosure and hands it to the aspect's
 * around-advice. When the aspect runs the closure, handleClick reaches the holder's listener and
 * reports onEditClick.
 */
package com.ss.android.homed.pm_im.chat.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageSuggestAdapter$EditSuggestViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart clickJoinPoint;
    final MessageSuggestAdapter.EditSuggestViewHolder holder;

    static {
        // Runs once at class load, so clickJoinPoint is filled before any onClick reads it.
        makeJoinPoints();
    }

    private static void makeJoinPoints() {
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 44983).isSupported)
            return;
        Factory factory = new Factory("MessageSuggestAdapter.java", MessageSuggestAdapter$EditSuggestViewHolder$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.MessageSuggestAdapter$EditSuggestViewHolder$1", "android.view.View", "v", "", "void"), 141);
    }

    MessageSuggestAdapter$EditSuggestViewHolder$1(MessageSuggestAdapter.EditSuggestViewHolder holder) {
        // The holder is read at click time, so the listener it carries then is the one called.
        this.holder = holder;
    }

    // 经双击拦截切面放行后执行的点击逻辑
    static final void handleClick(MessageSuggestAdapter$EditSuggestViewHolder$1 clickListener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, joinPoint}, (Object) null, changeQuickRedirect, true, 44985).isSupported)
            return;
        // The holder's listener may be null, in which case the click does nothing.
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onEditClick();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44984).isSupported) return;
            // The join point records this listener as both this and target, with the clicked view
            // as its one argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, (Object) this, (Object) this, v);

            ViewDoubleClickInterceptAspect.aspectOf()
                    .aroundViewClick(new EditSuggestClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the aspect or the handler, checked or not, leaves onClick as it
            // is through rethrow.
            throw rethrow(throwable);
        }
    }

    // 不经包装地重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime and T is inferred as RuntimeException at the call
        // site, so a checked Throwable passes out without a throws clause on onClick.
        throw (T) thrown;
    }
}
