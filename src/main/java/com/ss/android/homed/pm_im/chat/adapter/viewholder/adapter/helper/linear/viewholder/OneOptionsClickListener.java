/*
 * Reacts to a tap on a one-option row. onClick gives the double-click interception aspect a
 * closure holding itself, the tapped view and a join point built from the static part.
 * onClick_aroundBody0, which takes those same three values, hands the section to the holder's
 * listener. The static part is built in the static initializer, so it is in place before the first
 * tap.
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

public class OneOptionsClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Fixed at construction by OneOptionsViewHolder.bind, which ties the tap to the section bound
     * then.
     */
    final OneOptionsViewHolder holder;
    final UILinearMessage.Section section;

    static {
        ajc$preClinit();
    }

    OneOptionsClickListener(OneOptionsViewHolder holder, UILinearMessage.Section section) {
        this.holder = holder;
        this.section = section;
    }

    // Builds the static join point describing onClick for the double-click aspect.
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 45918).isSupported) {
            return;
        }
        Factory factory = new Factory("OneOptionsViewHolder.java", OneOptionsClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder.OneOptionsViewHolder$1",
                        "android.view.View", "v", "", "void"), 47);
    }

    @Override
    @DoubleClickInterceptView
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 45919).isSupported) {
                return;
            }
            // This listener fills both the this and target slots, and the view is the sole
            // argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundDoubleClickView(new OneOptionsClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked and unchecked throwables from the aspect alike leave onClick unwrapped,
            // though it declares none.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClick_aroundBody0(OneOptionsClickListener o, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{o, v, joinPoint}, (Object)null, changeRedirect, true, 45920).isSupported) {
            return;
        }
        // No listener means the tap is ignored. Otherwise onSectionSelected receives the full
        // section.
        if (o.holder.listener != null) {
            o.holder.listener.onSectionSelected(o.section);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
