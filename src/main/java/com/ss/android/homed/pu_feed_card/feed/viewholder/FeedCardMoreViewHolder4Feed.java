/*
 * Binds a grouped card with up to four tappable rows. It sets the title from the card's subtitle
 * and sets the item view's width to the card's getType value. Each MoreListViewHolder row is
 * filled from the card's sub-item map. A row click goes through
 * ViewDoubleClickInterceptAspect.aroundViewClick. In onItemClick, the sub-item's getTitle value
 * goes through LogParams.addToUrl with enter_from set to click_feed_card, and the result is passed
 * to the adapter's onUrlClick.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.GroupCard;
import com.evsaria.android.uikit.image.FrescoImageLoader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;

public class FeedCardMoreViewHolder4Feed extends BaseFeedCardViewHolder {
    public static ChangeQuickRedirect quickRedirect53;
    private TextView titleText;
    /**
     * Four rows, so bindList shows at most four sub-items no matter how large the map is.
     */
    private MoreListViewHolder[] listHolders = new MoreListViewHolder[4];

    public FeedCardMoreViewHolder4Feed(ViewGroup parent, boolean isFirstLine, int tabId, FeedCardActionListener adapter) {
        super(parent, isFirstLine ? R.layout.item_feed_card_more_7 : R.layout.item_feed_card_more_6, tabId, adapter);
        initViews();
    }

    private void initViews(){
        if(PatchProxy.proxy(new Object[0], this, quickRedirect53, false, 67060).isSupported) return;
        this.titleText = (TextView) itemView.findViewById(R.id.tv_title);
        this.listHolders[0] = new MoreListViewHolder(itemView.findViewById(R.id.ll_item_1));
        this.listHolders[1] = new MoreListViewHolder(itemView.findViewById(R.id.ll_item_2));
        this.listHolders[2] = new MoreListViewHolder(itemView.findViewById(R.id.ll_item_3));
        this.listHolders[3] = new MoreListViewHolder(itemView.findViewById(R.id.ll_item_4));
    }

    @Override
    public void bindItemTag(int position, FeedDataSource itemTag) {
        if (PatchProxy.proxy(new Object[]{position, itemTag}, this, quickRedirect53, false, 67061).isSupported)
            return;
        // itemTag is not null-checked here, and the item is cast to GroupCard, so another item
        // type throws ClassCastException.
        bindList((GroupCard) itemTag.getItem(position));
    }

    private void bindList(GroupCard<Feed> cardData){
        if(PatchProxy.proxy(new Object[]{cardData}, this, quickRedirect53, false, 67062).isSupported) return;
        // The width comes from getType; requestLayout is needed so the changed layout params take
        // effect on the next pass.
        itemView.getLayoutParams().width = cardData.getType();
        itemView.requestLayout();
        this.titleText.setText(cardData.getSubtitle());
        HashMap<Integer, GroupCard<Feed>> subItems = cardData.getSubItems();
        // Rows are looked up by integer key i, so the map's keys are expected to run from 0 to
        // count-1. For a map of size 2 with keys 0 and 5, get(1) returns null, bind returns at
        // once, and row 1 keeps whatever it showed before while still being made visible.
        int count = subItems != null ? subItems.size() : 0;
        for(int i = 0; i < listHolders.length; i ++){
            if(i < count) {
                listHolders[i].bind(subItems.get(i));
                listHolders[i].rootView.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the empty row's space, so a card with fewer
                // than four sub-items keeps the same layout.
                listHolders[i].rootView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * An inner (non-static) class, so outer() can reach the enclosing holder's adapter on click.
     */
    public class MoreListViewHolder implements View.OnClickListener{
        public static ChangeQuickRedirect quickRedirect;

        private SimpleDraweeView imageView;
        public View rootView;
        private TextView titleText;
        /**
         * Set in bind and read by onItemClick, so a row that was never bound has no item.
         */
        private GroupCard<Feed> item;

        public MoreListViewHolder(View rootView) {
            this.rootView = rootView;
            this.imageView = (SimpleDraweeView) rootView.findViewById(R.id.iv_img);
            this.titleText = (TextView) rootView.findViewById(R.id.tv_item_title);
        }

        public void bind(GroupCard<Feed> item){
            if(PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 67057).isSupported) return;
            // A null item leaves the row's previous item, image, text and listener in place.
            if(item == null) return;
            this.item = item;
            // The click listener is attached only here, so rows that were never bound do not
            // respond to taps.
            rootView.setOnClickListener(this);
            FrescoImageLoader.displayImage(imageView, item.getImageInfo());
            // The image and title are both sized to the sub-item's getType value in width and
            // height.
            this.imageView.getLayoutParams().width = item.getType();
            this.imageView.getLayoutParams().height = item.getType();
            this.imageView.requestLayout();
            this.titleText.getLayoutParams().width = item.getType();
            this.titleText.getLayoutParams().height = item.getType();
            this.titleText.setText(this.item.getSubtitle());
        }

        @Override
        public void onClick(View view) {
            // The PatchProxy check and the interceptor call both sit inside the try, so anything
            // they throw is passed to rethrow.
            try {
                if(PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 67058).isSupported) return;
                // the click body runs through the double-click interceptor
                JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
                ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
                Object[] args = {this, view, clickPoint};
                aspect.aroundViewClick(new MoreFeedClickInvoker(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // rethrows any throwable from the interceptor without wrapping it
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the static onItemClick access to the enclosing holder, whose adapter field
         * receives the click.
         */
        private FeedCardMoreViewHolder4Feed outer(){
            return FeedCardMoreViewHolder4Feed.this;
        }

        static {
            // Runs when the class is initialized, so joinPoint is set before any onClick builds a
            // join point from it. joinPoint has no initializer of its own, so its later
            // declaration does not reset the value.
            initJoinPoints();
        }

        private static JoinPoint.StaticPart joinPoint;
        private static void initJoinPoints(){
            if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67056).isSupported)
                return;
            Factory factory = new Factory("FeedCardMoreViewHolder4Feed.java", MoreListViewHolder.class);
            // Describes MoreListViewHolder's onClick taking one View and returning void;
            // Factory.makeJP in onClick pairs this static part with the runtime holder and view.
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardMoreViewHolder4Feed$MoreListViewHolder", "android.view.View", "v", "", "void"), 104);
        }

        /**
         * Takes the row holder, the view and the join point, the same three values that onClick
         * packs into args. It returns quietly when the enclosing adapter is null.
         */
        static final void onItemClick(MoreListViewHolder viewHolder, android.view.View v, JoinPoint joinPoint){
            if(PatchProxy.proxy(new Object[]{viewHolder, v, joinPoint}, null, quickRedirect, true, 67059).isSupported) return;
            if(viewHolder.outer().adapter == null) return;
            // Only a non-empty title leads to onUrlClick; otherwise the click has no effect.
            if (!TextUtils.isEmpty(viewHolder.item.getTitle())) {
                String title = viewHolder.item.getTitle();
                LogParams params = LogParams.create();
                // The enter_from value click_feed_card is appended before the title is handed on;
                // the recommendation card uses click_feed_more_tag instead.
                params.put("enter_from", "click_feed_card");
                title = params.addToUrl(title);
                viewHolder.outer().adapter.onUrlClick(title, null);
            }
        }
    }
}
