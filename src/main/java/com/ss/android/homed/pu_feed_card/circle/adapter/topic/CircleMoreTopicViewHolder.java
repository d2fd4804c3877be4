/*
 * Binds the "more" topic card, which draws no text or images: it only sizes the row and makes it
 * tappable. bindData stores the card and sets the click listener. A tap runs onClick, which passes
 * a MoreClickAdvice closure to ViewDoubleClickInterceptAspect.aroundViewClick; the closure's run
 * calls the static handleClick, which forwards the card to the adapter's
 * CircleCardCallback.onDataLoaded. Methods that start with PatchProxy.proxy return early when a
 * hotfix patch reports the call as supported.
 */
package com.ss.android.homed.pu_feed_card.circle.adapter.topic;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleTopicCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class CircleMoreTopicViewHolder extends TopicBaseViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Stays null until a non-null card is bound; handleClick ignores taps while it is null.
     */
    private CircleTopicCardData topicData;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 65626).isSupported) {
            return;
        }
        Factory factory = new Factory("CircleMoreTopicViewHolder.java", CircleMoreTopicViewHolder.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.circle.adapter.topic.CircleMoreTopicViewHolder",
                        "android.view.View", "v", "", "void"), 38);
    }

    public CircleMoreTopicViewHolder(ViewGroup parent, int layoutId, CircleCardCallback listener) {
        super(parent, layoutId, listener);
    }

    /**
     * partials is ignored, so every call is a full bind.
     */
    @Override
    public void bindData(CircleTopicCardData data, List<Object> partials) {
        if (PatchProxy.proxy(new Object[]{data, partials}, this, patchRedirect, false, 65629).isSupported) {
            return;
        }
        bindTopic(data);
    }

    private void bindTopic(CircleTopicCardData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 65630).isSupported) {
            return;
        }
        // A null card leaves the previous card, listener and width in place.
        if (data == null) {
            return;
        }
        topicData = data;
        itemView.setOnClickListener(this);
        // The row width comes from getListIndex, and requestLayout applies it.
        itemView.getLayoutParams().width = topicData.getListIndex();
        itemView.requestLayout();
    }

    /**
     * Forwards the card only when a listener and a card exist, the display URL is non-empty, and v
     * is the row itself.
     */
    static final void handleClick(CircleMoreTopicViewHolder holder, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{holder, v, joinPoint}, null, patchRedirect, true, 65627).isSupported) {
            return;
        }
        if (holder.adapterListener == null || holder.topicData == null) {
            return;
        }
        if (TextUtils.isEmpty(holder.topicData.getDisplayUrl())) {
            return;
        }

        if (v != holder.itemView) {
            return;
        }

        holder.adapterListener.onDataLoaded(holder.topicData);
    }

    /**
     * The state order (holder, view, join point) must match the casts in MoreClickAdvice.run.
     */
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 65628).isSupported) {
                return;
            }
            // the click body runs through the double-click intercept aspect
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundViewClick(new MoreClickAdvice(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, because onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to the erased T lets a checked Throwable leave a method that declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
