/*
 * Listener on the more icon. onClickAdvice builds a CardStateListener through access$1700 and
 * createClickAction, passing the more icon captured at bind time in the exCmtIcon slot and null in
 * the others. It then hands that listener, together with the item, to onCardRefreshed. onClick
 * passes this listener, the view and a join point to
 * ViewDoubleClickInterceptAspect.aroundViewClick as one closure, whose contents match
 * onClickAdvice's parameters.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleFeedCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EssayCardViewHolder4Circle$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart clickPointcut;
    final EssayCardViewHolder4Circle holder;
    /**
     * The moreIcon view as captured in bindItem; forwarded to the state listener rather than used
     * here.
     */
    final ImageView moreIconView;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 65685).isSupported) {
            return;
        }
        Factory factory = new Factory("EssayCardViewHolder4Circle.java", EssayCardViewHolder4Circle$3.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 458);
    }

    EssayCardViewHolder4Circle$3(EssayCardViewHolder4Circle holder, ImageView moreIconView) {
        this.holder = holder;
        this.moreIconView = moreIconView;
    }

    static final void onClickAdvice(EssayCardViewHolder4Circle$3 clickListener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, joinPoint}, null, changeQuickRedirect, true, 65687).isSupported) {
            return;
        }
        // Without a callback the tap does nothing.
        if (clickListener.holder.actionListener != null) {
            CircleCardCallback listener = clickListener.holder.actionListener;
            CircleFeedCardData item = clickListener.holder.essayItem;
            EssayCardViewHolder4Circle holder = clickListener.holder;
            // Argument order after holder and item is actionButton, actionText, cmtIcon, cmtView,
            // exCmtIcon, exCmtView; the icon sits fifth of those six.
            listener.onCardRefreshed(item, EssayCardViewHolder4Circle.access$1700(holder, holder.essayItem, null, null, null, null, clickListener.moreIconView, null));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 65686).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = {this, v, joinPoint};
            aspectOf.aroundViewClick(new EssayCardCircleAdvice3(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // The caught Throwable leaves through rethrow$ unchanged.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // A generic cast that is erased at run time, so no wrapping happens.
        throw (T) thrown;
    }
}
