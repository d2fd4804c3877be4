/*
 * Binds a Pk topic card: a hot flag, a participant line, a heading whose first character is drawn
 * as an icon, and two option texts. bindData stores the card in topicData, sizes the row and sets
 * its click listener. A tap on the row goes from onClick to
 * ViewDoubleClickInterceptAspect.aroundViewClick with a PkClickAdvice closure, whose run calls the
 * static handleClick, which passes the card to the adapter's CircleCardCallback.onDataLoaded.
 * Methods that start with PatchProxy.proxy return without running their body when a hotfix patch
 * reports the call as supported.
 */
package com.ss.android.homed.pu_feed_card.circle.adapter.topic;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleTopicCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class CirclePkTopicViewHolder extends TopicBaseViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * The constructor maps nameView, spanTextView, descView and extraView to tv_title,
     * tv_subtitle, tv_desc and tv_extra.
     */
    private TextView nameView;
    private TextView spanTextView;
    private TextView descView;
    private TextView extraView;
    private TextView flagView;
    /**
     * Stays null until a non-null card is bound; handleClick ignores taps while it is null.
     */
    private CircleTopicCardData topicData;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 65632).isSupported) {
            return;
        }
        Factory factory = new Factory("CirclePkTopicViewHolder.java", CirclePkTopicViewHolder.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.circle.adapter.topic.CirclePkTopicViewHolder",
                        "android.view.View", "v", "", "void"), 100);
    }

    public CirclePkTopicViewHolder(ViewGroup parent, int layoutId, CircleCardCallback listener) {
        super(parent, layoutId, listener);

        flagView = itemView.findViewById(R.id.tv_hotflag);
        nameView = itemView.findViewById(R.id.tv_title);
        spanTextView = itemView.findViewById(R.id.tv_subtitle);
        descView = itemView.findViewById(R.id.tv_desc);
        extraView = itemView.findViewById(R.id.tv_extra);
    }

    /**
     * partial is ignored, so every call is a full bind.
     */
    @Override
    public void bindData(CircleTopicCardData data, List<Object> partial) {
        if (PatchProxy.proxy(new Object[]{data, partial}, this, patchRedirect, false, 65634).isSupported) {
            return;
        }
        bindTopic(data);
    }

    private void bindTopic(CircleTopicCardData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 65636).isSupported) {
            return;
        }
        // A null card returns before any view changes, so the views keep the previous card's
        // content.
        if (data == null) {
            return;
        }
        this.topicData = data;
        itemView.setOnClickListener(this);
        // The row width is taken from getListIndex; requestLayout makes it take effect.
        itemView.getLayoutParams().width = topicData.getListIndex();
        itemView.requestLayout();

        // Each field sets visibility in both branches so a recycled holder does not carry over the
        // previous card's state.
        if (data.isHot()) {
            flagView.setVisibility(View.VISIBLE);
        } else {
            flagView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getParticipantText())) {
            nameView.setText(data.getParticipantText());
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getHeading())) {

            try {
                // the title icon takes the place of the heading's first character
                SpannableString string = new SpannableString(data.getHeading());
                // The span covers index 0 up to but not including 1: in a four-character heading,
                // character 0 becomes the icon and characters 1 to 3 stay as text.
                ImageSpan imageSpan = new ImageSpan(itemView.getContext(), R.drawable.ic_topic_title, DynamicDrawableSpan.ALIGN_BASELINE);
                string.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanTextView.setText(string);
            } catch (Exception ex) {
                // fall back to the plain heading
                spanTextView.setText(data.getHeading());
            }
            spanTextView.setVisibility(View.VISIBLE);

        } else {
            spanTextView.setVisibility(View.GONE);
        }

        // When empty, the two options become INVISIBLE rather than GONE, so a missing first option
        // keeps its space and the second stays in place. The title and heading collapse with GONE
        // instead.
        if (!TextUtils.isEmpty(data.getFirstOption())) {
            descView.setText(data.getFirstOption());
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(data.getSecondOption())) {
            extraView.setText(data.getSecondOption());
            extraView.setVisibility(View.VISIBLE);
        } else {
            extraView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Forwards the card only when a listener and a card exist, the display URL is non-empty, and v
     * is the row; joinPoint is not read.
     */
    static final void handleClick(CirclePkTopicViewHolder holder, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{holder, v, joinPoint}, null, patchRedirect, true, 65635).isSupported) {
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
     * The state order (holder, view, join point) must match the casts in PkClickAdvice.run.
     */
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 65633).isSupported) {
                return;
            }
            // the click body runs through the double-click intercept aspect
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundViewClick(new PkClickAdvice(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, because onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to the erased T lets a checked Throwable escape without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
