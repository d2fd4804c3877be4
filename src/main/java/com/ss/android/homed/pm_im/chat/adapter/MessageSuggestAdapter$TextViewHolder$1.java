/*
 * Click listener for a text suggestion row that sends the row's label to the adapter's listener,
 * with each click first passed through a double-click interception aspect. It keeps the holder and
 * the SuggestItem it was made for, and each bind makes a fresh listener tied to the item shown
 * then. onClick builds a join point from the static description made at class load. It packs the
 * listener, view and join point into a TextSuggestClickClosure and hands it to the aspect's
 * around-advice. When the closure runs, handleClick reads the saved item's label and calls
 * onTextClick.
 */
package com.ss.android.homed.pm_im.chat.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.bean.SuggestItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageSuggestAdapter$TextViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart clickJoinPoint;
    final MessageSuggestAdapter.TextViewHolder holder;
    /**
     * The item captured at bind time; its label is read only when a click gets through, so it
     * reflects the item's label at that moment.
     */
    final SuggestItem suggestItem;

    static {
        // Fills clickJoinPoint when the class loads, ahead of the first onClick.
        makeJoinPoints();
    }

    private static void makeJoinPoints() {
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 44991).isSupported)
            return;
        Factory factory = new Factory("MessageSuggestAdapter.java", MessageSuggestAdapter$TextViewHolder$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.MessageSuggestAdapter$TextViewHolder$1", "android.view.View", "v", "", "void"), 104);
    }

    MessageSuggestAdapter$TextViewHolder$1(MessageSuggestAdapter.TextViewHolder holder, SuggestItem suggestItem) {
        this.holder = holder;
        this.suggestItem = suggestItem;
    }

    // 经双击拦截切面放行后执行的点击逻辑
    static final void handleClick(MessageSuggestAdapter$TextViewHolder$1 clickListener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, joinPoint}, (Object) null, changeQuickRedirect, true, 44993).isSupported)
            return;
        if (clickListener.holder.listener != null) {
            // The label goes out as stored; no empty or null check is made here, unlike the text
            // shown in the chip.
            clickListener.holder.listener.onTextClick(clickListener.suggestItem.getLabel());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44992).isSupported) return;
            // This listener is both this and target of the join point, and the clicked view is its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, (Object) this, (Object) this, v);

            ViewDoubleClickInterceptAspect.aspectOf()
                    .aroundViewClick(new TextSuggestClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked and unchecked throwables alike leave onClick as they are, with no wrapping.
            throw rethrow(throwable);
        }
    }

    // 不经包装地重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op and T resolves to RuntimeException at the call site,
        // so the compiler accepts rethrowing any Throwable here.
        throw (T) thrown;
    }
}
