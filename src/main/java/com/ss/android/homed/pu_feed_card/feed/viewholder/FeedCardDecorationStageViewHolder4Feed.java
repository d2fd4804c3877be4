/*
 * Binds a decoration-stage card: it sets the card title and fills up to three stage text slots,
 * giving each filled slot a StageItemClickListener that holds this holder, the stage item and the
 * card. The constructor picks one of two layouts by isFirstLine. Each bind with a non-null data
 * source resets the primary layout to visible and the secondary layout to gone. This undoes the
 * swap that StageItemDelayedRunnable makes on primaryLayout, secondaryLayout and detailText after
 * a stage with a URL is clicked.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.StageFeedCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.impl.UIDecoStageFeedCard;

public class FeedCardDecorationStageViewHolder4Feed extends BaseFeedCardViewHolder {
    public static ChangeQuickRedirect quickRedirect52;
    private TextView titleText;
    public LinearLayout primaryLayout;
    public LinearLayout secondaryLayout;
    /**
     * Fixed at three slots, and bindItemTag only fills indices below this length.
     */
    private final TextView[] stageTexts = new TextView[3];
    public TextView detailText;

    public FeedCardDecorationStageViewHolder4Feed(ViewGroup parent, boolean isFirstLine, int tabId, FeedCardActionListener adapter) {
        // Both layouts must contain ll_primary and ll_secondary, because initViews calls
        // setVisibility on them right after the lookup.
        super(parent, isFirstLine ? R.layout.item_feed_card_decoration_stage_first : R.layout.item_feed_card_decoration_stage_last, tabId, adapter);
        initViews();
    }

    private void initViews(){
        // When PatchProxy.proxy reports isSupported, the method returns before any view is looked
        // up.
        if(PatchProxy.proxy(new Object[0], this, quickRedirect52, false, 67041).isSupported) return;
        primaryLayout = (LinearLayout) itemView.findViewById(R.id.ll_primary);
        primaryLayout.setVisibility(View.VISIBLE);
        this.titleText = (TextView) itemView.findViewById(R.id.tv_stage_title);

        stageTexts[0] = (TextView) itemView.findViewById(R.id.tv_stage_1);
        stageTexts[1] = (TextView) itemView.findViewById(R.id.tv_stage_2);
        stageTexts[2] = (TextView) itemView.findViewById(R.id.tv_stage_3);

        secondaryLayout = (LinearLayout) itemView.findViewById(R.id.ll_secondary);
        // The holder starts with the primary row visible and the secondary row gone, the same
        // state bindItemTag restores on every rebind.
        secondaryLayout.setVisibility(View.GONE);

        detailText = (TextView) itemView.findViewById(R.id.tv_detail);
    }

    @Override
    public void bindItemTag(int position, FeedDataSource dataSource) {
        if(PatchProxy.proxy(new Object[]{position, dataSource}, this, quickRedirect52, false, 67042).isSupported) return;
        if(dataSource == null) return;
        primaryLayout.setVisibility(View.VISIBLE);
        secondaryLayout.setVisibility(View.GONE);
        // The cast assumes the item at this position is a StageFeedCard; any other type throws
        // ClassCastException.
        StageFeedCard stageFeedCard = (StageFeedCard) dataSource.getItem(position);
        if(stageFeedCard == null) return;
        this.titleText.setText(stageFeedCard.getTitle());
        UIDecoStageFeedCard.UIDecorateStagList stageList = stageFeedCard.getStageList();
        // Clear every slot first, so a slot this card does not fill shows no text and has no listener.
        for(TextView stageText : stageTexts){
            stageText.setText(null);
            stageText.setOnClickListener(null);
        }
        // A null or empty list leaves all three slots blank, since they were just cleared.
        if(stageList == null || stageList.isEmpty()) return;
        for(int i = 0, n = stageList.size(); i < n; i++){
            UIDecoStageFeedCard.DecorateStageItem item = stageList.get(i);
            // Only the first three stages get a slot; extra stages and null entries are skipped,
            // and a skipped slot stays cleared.
            if(i >= stageTexts.length || item == null) continue;
            TextView stageText = stageTexts[i];
            stageText.setText(item.title);
            // A new listener is made on each bind, so a click always reports the item and card
            // from the latest bind of that slot.
            stageText.setOnClickListener(new StageItemClickListener(this, item, stageFeedCard));
        }
    }

}
