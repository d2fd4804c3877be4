/*
 * Handles a tap on a four-option row. onClick passes itself, the view and a join point through the
 * double-click interception aspect in a closure. onClick_aroundBody0, which takes those same three
 * values, reports the tapped section to the holder's listener. The static initializer sets up the
 * static join point once, before any tap can build a join point from it.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FourOptionsClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Set when FourOptionsViewHolder.bind creates the listener, so each tap names the section that
     * was bound at that time.
     */
    final FourOptionsViewHolder holder;
    final UILinearMessage.Section section;

    static {
        ajc$preClinit();
    }

    FourOptionsClickListener(FourOptionsViewHolder holder, UILinearMessage.Section section) {
        this.holder = holder;
        this.section = section;
    }

    // Builds the static join point describing onClick for the double-click aspect.
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 45912).isSupported) {
            return;
        }
        Factory factory = new Factory("FourOptionsViewHolder.java", FourOptionsClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder.FourOptionsViewHolder$1",
                        "android.view.View", "v", "", "void"), 46);
    }

    @Override
    @DoubleClickInterceptView
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 45913).isSupported) {
                return;
            }
            // This listener is both this and target of the join point, and the view is its only
            // argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundDoubleClickView(new FourOptionsClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect, checked ones included, leave onClick as they came,
            // although onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClick_aroundBody0(FourOptionsClickListener o, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{o, v, joinPoint}, (Object)null, changeRedirect, true, 45914).isSupported) {
            return;
        }
        // With no listener the tap is dropped. Otherwise the whole section goes to
        // onSectionSelected, with no check on its fields.
        if (o.holder.listener != null) {
            o.holder.listener.onSectionSelected(o.section);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
