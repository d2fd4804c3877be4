/*
 * Handles a tap on a five-option row by routing it through the double-click interception aspect,
 * then opening or sharing the section's target. The static initializer prepares the static join
 * point once. onClick wraps itself, the view and a join point in a closure for the aspect.
 * onClick_aroundBody0, which takes those same three values, holds the handling: it parses the
 * section's attributes into log parameters and calls one of two listener methods, chosen by the
 * section's hint.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FiveOptionsClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Holder and section are fixed when bind creates this listener, so a tap reports the section
     * that was bound at that time.
     */
    final FiveOptionsViewHolder holder;
    final UILinearMessage.Section section;

    static {
        ajc$preClinit();
    }

    FiveOptionsClickListener(FiveOptionsViewHolder holder, UILinearMessage.Section section) {
        this.holder = holder;
        this.section = section;
    }

    // Builds the static join point describing onClick for the double-click aspect.
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 45906).isSupported) {
            return;
        }
        Factory factory = new Factory("FiveOptionsViewHolder.java", FiveOptionsClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder.FiveOptionsViewHolder$1",
                        "android.view.View", "v", "", "void"), 49);
    }

    @Override
    @DoubleClickInterceptView
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 45908).isSupported) {
                return;
            }
            // The join point records this listener as both this and target, with the clicked view
            // as its single argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundDoubleClickView(new FiveOptionsClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked ones included, leaves onClick unchanged, even
            // though onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClick_aroundBody0(FiveOptionsClickListener o, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{o, v, joinPoint}, (Object)null, changeRedirect, true, 45907).isSupported) {
            return;
        }
        // A null listener, or a hint that is null or empty, makes the tap do nothing.
        if (o.holder.listener != null && !TextUtils.isEmpty(o.section.hint)) {
            LogParams logParams = null;

            try {
                // A parse failure is only logged, so logParams stays null and the click still goes
                // through; a null attrsJson also leaves it null.
                if (o.section.attrsJson != null) {
                    logParams = LogParams.create(o.section.attrsJson);
                }
            } catch (Throwable throwable) {
                Log.w("FiveOptionsClick", "Failed to parse section attributes", throwable);
            }

            try {

                // One fixed hint value asks the listener to share, using the section's icon, badge
                // and tag name. Any other hint is opened as a URL with the log parameters. Errors
                // from either listener call are logged and swallowed.
                if (TextUtils.equals("homed://page_helper_deco_info", o.section.hint)) {
                    o.holder.listener.onShareRequested(o.section.icon, o.section.badge, o.section.tagName, logParams);
                } else {
                    o.holder.listener.onUrlClickWithLog(o.section.hint, logParams);
                }
            } catch (Throwable throwable) {
                Log.w("FiveOptionsClick", "Failed to handle section click", throwable);
            }

        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
