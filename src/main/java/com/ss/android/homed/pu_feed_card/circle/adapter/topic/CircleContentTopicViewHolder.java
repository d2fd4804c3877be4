/*
 * Binds a content topic card into a RecyclerView row: a hot flag, a participant line, a heading
 * whose first character is drawn as an icon, and up to three square cover images. The adapter
 * calls bindData, which stores the card in topicData and sets the row's click listener. Each
 * CircleTopicCoverViewHolder wraps one cover slot and reads that same topicData through
 * outerHolder when tapped. A tap on the row or a cover goes from onClick to
 * ViewDoubleClickInterceptAspect.aroundViewClick with a ContentClickAdvice or CoverClickAdvice
 * closure, whose run calls the matching static handleClick, which forwards the card to
 * CircleCardCallback.onDataLoaded. Methods that start with PatchProxy.proxy return without running
 * their own body when it reports the call as supported.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleTopicCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class CircleContentTopicViewHolder extends TopicBaseViewHolder implements View.OnClickListener {
    /**
     * Hotfix redirect passed to each PatchProxy.proxy call in this class, together with that
     * call's own method number.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static description of onClick, built once in the static initializer and reused on every
     * click to make a per-call JoinPoint.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Card last bound by bindTopic; it stays null until the first non-null bind, and the row and
     * cover click handlers ignore taps while it is null.
     */
    public CircleTopicCardData topicData;

    private TextView flagView;
    private TextView titleView;
    private TextView subtitleView;

    /**
     * Exactly three slots, matching the three photo frames looked up in the constructor and the
     * loop bound of 3 in bindTopic.
     */
    private CircleTopicCoverViewHolder[] coverHolders = new CircleTopicCoverViewHolder[3];

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 65620).isSupported) {
            return;
        }
        Factory factory = new Factory("CircleContentTopicViewHolder.java", CircleContentTopicViewHolder.class);
        // The signature given to makeSJP describes the public onClick(View) method, so the join
        // point passed to the aspect refers to that method.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pu_feed_card.circle.adapter.topic.CircleContentTopicViewHolder",
                        "android.view.View", "v", "", "void"), 102);
    }

    public CircleContentTopicViewHolder(ViewGroup parent, int layoutId, CircleCardCallback listener) {
        super(parent, layoutId, listener);

        // Views are looked up once per holder, so each bind only updates them.
        flagView = itemView.findViewById(R.id.tv_hotflag);
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);

        coverHolders[0] = new CircleTopicCoverViewHolder(itemView.findViewById(R.id.fl_photo1));
        coverHolders[1] = new CircleTopicCoverViewHolder(itemView.findViewById(R.id.fl_photo2));
        coverHolders[2] = new CircleTopicCoverViewHolder(itemView.findViewById(R.id.fl_photo3));
    }

    /**
     * partial is ignored and every call does a full bind, so partial-update payloads still redraw
     * the whole card.
     */
    @Override
    public void bindData(CircleTopicCardData data, List<Object> partial) {
        if (PatchProxy.proxy(new Object[]{data, partial}, this, patchRedirect, false, 65623).isSupported) {
            return;
        }
        bindTopic(data);
    }

    private void bindTopic(CircleTopicCardData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 65624).isSupported) {
            return;
        }
        // A null card returns before anything changes, so the views keep whatever the previous
        // bind left in them.
        if (data == null) {
            return;
        }
        topicData = data;
        // The listener is only set here, so a holder that has never bound a non-null card does not
        // respond to row taps.
        itemView.setOnClickListener(this);
        // The row width is taken from the card's getListIndex value, and requestLayout makes the
        // new width take effect.
        itemView.getLayoutParams().width = topicData.getListIndex();
        itemView.requestLayout();

        // Each field sets visibility in both branches so a recycled holder does not keep the
        // previous card's flag, title, heading or covers.
        if (data.isHot()) {
            flagView.setVisibility(View.VISIBLE);
        } else {
            flagView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getParticipantText())) {
            titleView.setText(data.getParticipantText());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getHeading())) {
            try {
                // the title icon takes the place of the heading's first character
                SpannableString string = new SpannableString(data.getHeading());
                // ALIGN_BASELINE sits the icon on the text baseline. The span runs from index 0 up
                // to but not including 1, so in a five-character heading character 0 is drawn as
                // the icon and characters 1 to 4 as text.
                ImageSpan imageSpan = new ImageSpan(itemView.getContext(), R.drawable.ic_topic_title, DynamicDrawableSpan.ALIGN_BASELINE);
                string.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                subtitleView.setText(string);
            } catch (Exception ex) {
                // fall back to the plain heading
                subtitleView.setText(data.getHeading());
            }


            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        String[] covers = data.getCovers();
        int coverCount = covers == null ? 0 : covers.length;
        // Example: a covers array of length 2 whose second entry is empty gives coverCount 2. Slot
        // 0 is bound and shown, slot 1 fails the isEmpty test, and slot 2 fails i < coverCount, so
        // both become INVISIBLE and keep their space in the layout. A null array gives coverCount
        // 0 and hides all three slots.
        for (int i = 0; i < 3; i++) {
            if (i < coverCount && !TextUtils.isEmpty(covers[i])) {
                // getListSize becomes both the width and the height of the cover image.
                coverHolders[i].bindCover(covers[i], data.getListSize());
                coverHolders[i].coverView.setVisibility(View.VISIBLE);
            } else {
                coverHolders[i].coverView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Body of the row click, reached through ContentClickAdvice. It forwards the card only when a
     * listener and a card exist, the card's display URL is non-empty, and the tapped view is the
     * row itself. joinPoint is not read here.
     */
    static final void handleClick(CircleContentTopicViewHolder holder, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{holder, v, joinPoint}, null, patchRedirect, true, 65622).isSupported) {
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
     * Builds this click's JoinPoint and hands the aspect a closure over it. The state order
     * (holder, view, join point) must match the casts in ContentClickAdvice.run.
     */
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 65621).isSupported) {
                return;
            }
            // the click body runs through the double-click intercept aspect
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundViewClick(new ContentClickAdvice(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the patch check, the aspect or the closure is rethrown unchanged,
            // because onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to the erased type T is neither checked at compile time nor performed at run time,
     * so the original Throwable propagates as is. The return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Wraps one cover frame of the row. As an inner class it reaches the enclosing holder's
     * listener and current card, so a cover tap reports the whole topic card rather than a single
     * image.
     */
    public class CircleTopicCoverViewHolder implements View.OnClickListener {
        public static ChangeQuickRedirect patchRedirect;
        private static JoinPoint.StaticPart onClickJoinPoint;
        public View coverView;
        private SimpleDraweeView coverImage;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 65616).isSupported) {
                return;
            }
            Factory factory = new Factory("CircleContentTopicViewHolder.java", CircleTopicCoverViewHolder.class);
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.ss.android.homed.pu_feed_card.circle.adapter.topic.CircleContentTopicViewHolder$CircleTopicCoverViewHolder",
                            "android.view.View", "v", "", "void"), 133);
        }

        public CircleTopicCoverViewHolder(View view) {
            // coverView is the whole frame, used for visibility changes and for matching the
            // tapped view; coverImage is its image child.
            coverView = view;
            coverImage = view.findViewById(R.id.iv_topic);
        }

        /**
         * Loads url into the image and sizes it to a size by size square; for example, size 200
         * gives a 200 by 200 image. An empty url, or a size of 0 or less, returns before anything
         * is set, including the click listener.
         */
        public void bindCover(String url, int size) {
            if (PatchProxy.proxy(new Object[]{url, new Integer(size)}, this, patchRedirect, false, 65619).isSupported) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (size <= 0) {
                return;
            }

            coverView.setOnClickListener(this);
            coverImage.setImageURI(url);
            coverImage.getLayoutParams().width = size;
            coverImage.getLayoutParams().height = size;
            coverImage.requestLayout();
        }

        /**
         * Unlike the row click, this does not check getDisplayUrl. It needs only a listener, a
         * bound card, and the tapped view being this cover frame.
         */
        static final void handleClick(CircleTopicCoverViewHolder holder, View v, JoinPoint joinPoint) {
            if (PatchProxy.proxy(new Object[]{holder, v, joinPoint}, null, patchRedirect, true, 65618).isSupported) {
                return;
            }
            if (holder.outerHolder().adapterListener == null) {
                return;
            }

            if (holder.outerHolder().topicData == null) {
                return;
            }

            if (v != holder.coverView) {
                return;
            }
            holder.outerHolder().adapterListener.onDataLoaded(holder.outerHolder().topicData);
        }

        /**
         * Routed the same way as the row click but with CoverClickAdvice, whose casts must match
         * the state order holder, view, join point.
         */
        @Override
        public void onClick(View v) {
            try {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 65617).isSupported) {
                    return;
                }
                // the click body runs through the double-click intercept aspect
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
                ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
                Object[] state = {this, v, joinPoint};
                aspect.aroundViewClick(new CoverClickAdvice(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Lets the static handleClick reach the enclosing holder instance of a given cover holder.
         */
        private CircleContentTopicViewHolder outerHolder() {
            return CircleContentTopicViewHolder.this;
        }
    }
}
