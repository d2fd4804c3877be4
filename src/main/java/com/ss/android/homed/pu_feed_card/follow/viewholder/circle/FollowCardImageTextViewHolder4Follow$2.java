/*
 * Click listener on the more icon, separate from the more row's listener. handleClick builds a
 * Callback2 through accessCreateActionCallback, passing the current item and the more icon in the
 * fifth view slot with every other view null. It then calls the adapter's
 * onTopicFollowClickWithCallback with the item and that callback. onClick routes this through a
 * closure given to the aspect's aroundViewClick.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Follow$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    final FollowCardImageTextViewHolder4Follow holder;
    /**
     * The more icon that bindItem tags with the item's feed id before creating this listener.
     */
    final ImageView moreIcon;

    FollowCardImageTextViewHolder4Follow$2(FollowCardImageTextViewHolder4Follow holder, ImageView moreIcon) {
        this.holder = holder;
        this.moreIcon = moreIcon;
    }

    static final void handleClick(FollowCardImageTextViewHolder4Follow$2 holder, View view, JoinPoint dob) {
        if (PatchProxy.proxy(new Object[]{holder, view, dob}, null, changeRedirect, true, 67927).isSupported) {
            return;
        }

        if (holder.holder.adapter != null) {
            // The icon sits in the actionView3 position of createActionCallback's parameters.
            FollowActionListener.Callback2 callback = FollowCardImageTextViewHolder4Follow.accessCreateActionCallback(holder.holder, holder.holder.currentItem, null, null, null, null, holder.moreIcon, null);
            holder.holder.adapter.onTopicFollowClickWithCallback(holder.holder.currentItem, callback);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // When the proxy reports support, the click ends here.
            if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 67926).isSupported) {
                return;
            }

            JoinPoint dob = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectj = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objA = {this, v, dob};
            aspectj.aroundViewClick(new FollowCardImageTextFollow2ClickAspect(objA).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice are rethrown as they are, since sneakyThrow never
            // returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Built once per class load and reused by every click's makeJP.
     */
    private static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // An early return leaves joinPoint null.
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 67925).isSupported) {
            return;
        }

        Factory factory = new Factory("FollowCardImageTextViewHolder4Follow.java", FollowCardImageTextViewHolder4Follow$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Follow$10", "android.view.View", "v", "", "void"), 399);
    }
}
