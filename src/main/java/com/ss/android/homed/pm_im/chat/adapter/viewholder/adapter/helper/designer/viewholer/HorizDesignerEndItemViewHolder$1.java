/*
 * Click listener for the end card of the designer row: it opens the jump URL of the item at the
 * stored position, with LogParams built from that item's endExtra. onClick builds an AspectJ
 * JoinPoint and passes an EndItemClickClosure to
 * ViewDoubleClickInterceptAspect.aroundDoubleClickView; the closure's run calls the static
 * handleClick. The holder, position and list are captured at bind time, so the list's contents
 * when the click happens decide which item is used.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.chat.datahelper.DesignerSectionHelper;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer.EndItemClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class HorizDesignerEndItemViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer and reused for every click's JoinPoint.
     */
    private static JoinPoint.StaticPart joinPoint;
    final HorizDesignerEndItemViewHolder holder;
    final int position;
    /**
     * The same list reference that was passed to bindData; it is read only when a click happens.
     */
    final List items;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45847).isSupported) {
            return;
        }
        Factory factory = new Factory("HorizDesignerEndItemViewHolder.java", HorizDesignerEndItemViewHolder$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer.HorizDesignerEndItemViewHolder$1", "android.view.View", "v", "", "void"), 38);
    }

    HorizDesignerEndItemViewHolder$1(HorizDesignerEndItemViewHolder holder, int position, List items) {
        this.holder = holder;
        this.position = position;
        this.items = items;
    }

    static final void handleClick(HorizDesignerEndItemViewHolder$1 listener, View view, JoinPoint point) {
        LogParams logParams = null;
        // Nothing happens when the holder has no listener.
        if (!PatchProxy.proxy(new Object[]{listener, view, point}, null, changeQuickRedirect, true, 45849).isSupported && listener.holder.listener != null) {
            int i = listener.position;
            // Position is checked against the list's size at click time. For example, position 5
            // with a 5-item list is skipped, and so is a null entry.
            if (i >= 0 && i < listener.items.size() && listener.items.get(listener.position) != null) {
                // If LogParams.create throws, the error is swallowed and logParams stays null for
                // the URL call.
                try {
                    if (((DesignerSectionHelper.DesignerItem) listener.items.get(listener.position)).endExtra != null) {
                        logParams = LogParams.create(((DesignerSectionHelper.DesignerItem) listener.items.get(listener.position)).endExtra);
                    }
                } catch (Throwable unused) {
                }
                listener.holder.listener.onUrlClickWithLog(((DesignerSectionHelper.DesignerItem) listener.items.get(listener.position)).jumpUrl, logParams);
            }
        }
    }

    @Override
    @DoubleClickInterceptView
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45848).isSupported) {
                JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
                // The actual handler runs through the double-click interception aspect.
                ViewDoubleClickInterceptAspect.aspectOf().aroundDoubleClickView(new EndItemClickClosure(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            // Whatever the aspect throws, checked or not, passes through unwrapped via rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
