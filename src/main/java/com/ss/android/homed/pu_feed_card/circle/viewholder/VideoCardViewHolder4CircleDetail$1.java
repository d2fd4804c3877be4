/*
 * Click listener for the reply row built in bindCardData: a tap goes through onClick into
 * ViewDoubleClickInterceptAspect.aroundViewClick, and handleClick asks the holder's actionListener
 * to open a user-info URI for the captured userId. The join point's static part is built once per
 * class load and reused for every click.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoCardViewHolder4CircleDetail$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart joinPoint4;
    final VideoCardViewHolder4CircleDetail holder;
    /**
     * Fixed when the listener is created, and bindCardData passes the item's category here. A
     * later rebind therefore does not change it, unlike holder.currentItem, which is read at click
     * time.
     */
    final String userId;

    static {
        initJoinPoint();
    }

    VideoCardViewHolder4CircleDetail$1(VideoCardViewHolder4CircleDetail holder, String userId) {
        this.holder = holder;
        this.userId = userId;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 66051).isSupported) {
            return;
        }
        Factory factory = new Factory("VideoCardViewHolder4CircleDetail.java", VideoCardViewHolder4CircleDetail$1.class);
        joinPoint4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 265);
    }

    static final void handleClick(VideoCardViewHolder4CircleDetail$1 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 66050).isSupported) {
            return;
        }
        if (listener.holder.actionListener != null) {
            listener.holder.actionListener.onStringCardAction(new StringBuilder().append("homed://page_user_info?user_id=").append(listener.userId).append("&is_select_dynamic=2&is_fold_up=1").toString(), "diary", listener.holder.currentItem);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 66052).isSupported) {
                return;
            }
            // The static part, this and the view form the join point. It is packed with the
            // listener and the view into the closure array handed to aroundViewClick.
            JoinPoint joinPoint = Factory.makeJP(joinPoint4, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new VideoCardDetailAdvice1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
