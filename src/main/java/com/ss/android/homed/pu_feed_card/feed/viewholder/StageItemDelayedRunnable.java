/*
 * Hides the decoration-stage holder's primary row, shows its secondary row and puts the clicked
 * stage's title in detailText. StageItemClickListener.handleStageClick posts it 800 ms after
 * opening a stage URL, and the holder's next bindItemTag restores the primary row.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.datahelper.impl.UIDecoStageFeedCard;

public class StageItemDelayedRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    final StageItemClickListener listener;
    final UIDecoStageFeedCard.DecorateStageItem item;

    StageItemDelayedRunnable(StageItemClickListener listener, UIDecoStageFeedCard.DecorateStageItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {
        if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67035).isSupported) return;
        listener.holder.primaryLayout.setVisibility(View.GONE);
        listener.holder.secondaryLayout.setVisibility(View.VISIBLE);
        listener.holder.detailText.setText(item.title);
    }
}
