/*
 * Binds a recommendation collection card into four RecListViewHolder rows from the card's sub-item
 * map. Each row also stores the card's log pb string in extraTag. A row click goes through
 * ViewDoubleClickInterceptAspect.aroundViewClick. In onItemClick, a non-empty sub-item title goes
 * through LogParams.addToUrl with enter_from set to click_feed_more_tag. The result is passed to
 * the adapter's onCollectionCard together with the sub-item's link, subtitle, display URL, the
 * stored extraTag and the sub-item itself.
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
import com.ss.android.homed.pu_feed_card.feed.datahelper.CollectionCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.view.ShowListenerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;

public class FeedCardRecViewHolder4Feed extends BaseFeedCardViewHolder {
    public static ChangeQuickRedirect quickRedirect54;
    private TextView titleText;
    /**
     * Four rows, so bindList shows at most four sub-items.
     */
    private RecListViewHolder[] listHolders = new RecListViewHolder[4];

    public FeedCardRecViewHolder4Feed(ViewGroup parent, int tabId, FeedCardActionListener adapter) {
        super(parent, R.layout.item_feed_card_rec, tabId, adapter);
        initViews();
    }

    private void initViews(){
        if(PatchProxy.proxy(new Object[0], this, quickRedirect54, false, 67074).isSupported) return;
        this.titleText = (TextView) itemView.findViewById(R.id.tv_title);
        this.listHolders[0] = new RecListViewHolder(itemView.findViewById(R.id.ll_rec_item_1));
        this.listHolders[1] = new RecListViewHolder(itemView.findViewById(R.id.ll_rec_item_2));
        this.listHolders[2] = new RecListViewHolder(itemView.findViewById(R.id.ll_rec_item_3));
        this.listHolders[3] = new RecListViewHolder(itemView.findViewById(R.id.ll_rec_item_4));
    }

    @Override
    public void bindItemTag(int position, FeedDataSource itemTag) {
        if (PatchProxy.proxy(new Object[]{position, itemTag}, this, quickRedirect54, false, 67075).isSupported)
            return;
        // The item at this position is cast to CollectionCard; another type throws
        // ClassCastException, and a null itemTag throws before the cast.
        bindList((CollectionCard<Feed>)itemTag.getItem(position));
    }

    private void bindList(CollectionCard<Feed> cardData){
        if(PatchProxy.proxy(new Object[]{cardData}, this, quickRedirect54, false, 67076).isSupported) return;
        // Unlike the grouped card, this card sets no title and does not resize the item view; it
        // only fills rows.
        HashMap<Integer, CollectionCard<Feed>> subItems = cardData.getSubItems();
        // Rows are looked up by integer key i, so keys are expected to run from 0 to count-1. A
        // missing key yields null, which bind ignores, leaving the row's earlier content while it
        // is still made visible.
        int count = subItems != null ? subItems.size() : 0;
        for(int i = 0; i < listHolders.length; i ++){
            if(i < count) {
                // Every row receives the same parent-card log pb, which onItemClick later forwards
                // as extraTag.
                listHolders[i].bind(subItems.get(i), cardData.getLogpb());
                listHolders[i].rootView.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the space of an unused row, so the four-slot layout does not
                // shift.
                listHolders[i].rootView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class RecListViewHolder implements View.OnClickListener{
        public static ChangeQuickRedirect quickRedirect;

        private SimpleDraweeView imageView;
        private TextView titleText;
        private CollectionCard<Feed> item;
        public View rootView;
        /**
         * Holds the log pb from the last bind and is forwarded to onCollectionCard on click.
         */
        public String extraTag;

        public RecListViewHolder(View rootView) {
            this.rootView = rootView;
            this.imageView = (SimpleDraweeView) rootView.findViewById(R.id.iv_rec_img);
            this.titleText = (TextView) rootView.findViewById(R.id.tv_rec_item_title);
        }

        public void bind(CollectionCard<Feed> item, String logPb){
            if(PatchProxy.proxy(new Object[]{item, logPb}, this, quickRedirect, false, 67073).isSupported) return;
            // A null item leaves the row's earlier item, extraTag and listener in place.
            if(item == null) return;
            this.item = item;
            rootView.setOnClickListener(this);
            // The image view is hidden when there is no image info, so the title alone fills the
            // row.
            if(item.getImageInfo() != null){
                this.imageView.setVisibility(View.VISIBLE);
                FrescoImageLoader.displayImage(imageView, item.getImageInfo());
            }else{
                this.imageView.setVisibility(View.GONE);
            }
            this.titleText.setText(this.item.getSubtitle());
            this.extraTag = logPb;
            // The cast only succeeds when the row's root view is a ShowListenerView; any throwable
            // from the cast or the call is caught and ignored, so bind still completes.
            try {
                ((ShowListenerView)rootView).setShowListener(new ShowListenerView.OnShowListener() {});
            }catch (Throwable ignore) {

            }
        }

        @Override
        public void onClick(View view) {
            // The PatchProxy check and the interceptor call share the try, so anything thrown is
            // passed to rethrow unchanged.
            try {
                if(PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 67072).isSupported) return;
                // the click body runs through the double-click interceptor
                JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
                ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
                Object[] args = {this, view, clickPoint};
                aspect.aroundViewClick(new RecFeedClickInvoker(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // rethrows any throwable from the interceptor without wrapping it
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Lets the static onItemClick reach the enclosing holder's adapter.
         */
        private FeedCardRecViewHolder4Feed outer(){
            return FeedCardRecViewHolder4Feed.this;
        }

        static {
            // Sets joinPoint when the class is initialized; the field's later declaration has no
            // initializer, so it does not clear this value.
            initJoinPoints();
        }

        private static JoinPoint.StaticPart joinPoint;
        private static void initJoinPoints(){
            if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67071).isSupported)
                return;
            Factory factory = new Factory("FeedCardRecViewHolder4Feed.java", RecListViewHolder.class);
            // Describes RecListViewHolder's onClick taking one View; onClick pairs it with the
            // runtime holder and view through Factory.makeJP.
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardRecViewHolder4Feed$RecListViewHolder", "android.view.View", "v", "", "void"), 116);
        }

        /**
         * Takes the row holder, the view and the join point, the same values that onClick packs
         * into args. It does nothing when the adapter is missing or the row was never bound.
         */
        static final void onItemClick(RecListViewHolder viewHolder, android.view.View v, JoinPoint joinPoint){
            if(PatchProxy.proxy(new Object[]{viewHolder, v, joinPoint}, null, quickRedirect, true, 67070).isSupported) return;
            if(viewHolder.outer().adapter == null || viewHolder.item == null) return;
            // An empty title ends the click without calling the adapter.
            if (!TextUtils.isEmpty(viewHolder.item.getTitle())) {
                String title = viewHolder.item.getTitle();
                LogParams params = LogParams.create();
                params.put("enter_from", "click_feed_more_tag");
                title = params.addToUrl(title);
                viewHolder.outer().adapter.onCollectionCard(title, viewHolder.item.getLink(), viewHolder.item.getSubtitle(), viewHolder.item.getDisplayUrl(), viewHolder.extraTag, viewHolder.item);
            }
        }
    }
}
