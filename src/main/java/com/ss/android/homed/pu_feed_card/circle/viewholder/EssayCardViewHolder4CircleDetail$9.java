/*
 * Handles taps on the question row by asking the action listener to open a user info page for the
 * id captured at bind time. It also passes a constant string and the bound card. onClick routes
 * the tap through the double-click interception aspect in a closure over itself, the view and a
 * join point, and handleClick takes those three values in order. The join-point description is
 * made once, at class load.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EssayCardViewHolder4CircleDetail$9 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart clickStaticPart;
    final EssayCardViewHolder4CircleDetail holder;
    /**
     * bindData passes the card's category here, and only after checking that both the category and
     * the footer text are non-empty.
     */
    final String userId;

    static {
        initStaticPart();
    }

    // Prepares the join point used by the click interception aspect.
    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 65783).isSupported) {
            return;
        }
        Factory factory;
        clickStaticPart = (factory = new Factory("EssayCardViewHolder4CircleDetail.java",
                EssayCardViewHolder4CircleDetail$9.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "",
                "android.view.View", "", "", "void"), 316);
    }

    EssayCardViewHolder4CircleDetail$9(EssayCardViewHolder4CircleDetail holder, String userId) {
        this.holder = holder;
        this.userId = userId;
    }

    static final void handleClick(EssayCardViewHolder4CircleDetail$9 listener, View view, JoinPoint joinPoint) {
        // Silent return when the holder has no action listener.
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 65785).isSupported || listener.holder.actionListener == null) {
            return;
        }
        // The id is appended directly after user_id=, and the two fixed query parameters follow
        // it.
        listener.holder.actionListener.onStringCardAction("homed://page_user_info?user_id=" + listener.userId + "&is_select_dynamic=2&is_fold_up=1", "diary", listener.holder.cardData);
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 65784).isSupported) {
                return;
            }
            // Each click gets a new join point, with this listener as this and target.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new QuestionClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables leave unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
