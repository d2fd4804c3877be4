/*
 * Viewholder for the article-style card at the top of a circle detail page, showing a single title
 * line. The constructor inflates the layout through the base class and looks up the title view.
 * bindData delegates to bindItem, which fetches a CircleFeedCardData from the data source, builds
 * the title from prefix and text, and installs a new click listener that reports the bound card.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.circle.FeedDataSource;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleFeedCardData;

import java.util.List;

public class ArticleCardViewHolder4CircleDetailTop extends BaseCircleArticleCardViewHolder {

    /**
     * 圈子详情页Top区域, article样式
     */

    public static ChangeQuickRedirect quickRedirect;
    private TextView titleView;
    /**
     * Public so the click listener can read the card bound last; it is reassigned on every bind.
     */
    public CircleFeedCardData cardData;

    public ArticleCardViewHolder4CircleDetailTop(ViewGroup parent, boolean attachToRoot, int position, CircleCardCallback actionListener) {
        // attachToRoot is not used; the base class always inflates with attachToRoot false.
        super(parent, 2131493000, position, actionListener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 65673).isSupported) {
            return;
        }
        titleView = itemView.findViewById(R.id.tv_title);
    }


    @Override
    public void bindData(int position, FeedDataSource dataSource, List<Object> payloads) {
        // payloads are ignored, so every bind redraws the whole item.
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource, payloads}, this, quickRedirect, false, 65675).isSupported) {
            return;
        }
        bindItem(position, dataSource);
    }

    private void bindItem(int position, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, quickRedirect, false, 65674).isSupported) {
            return;
        }
        // A non-feed item fails this cast. A null item returns before the title or listener
        // changes, but cardData is already null, so the earlier listener will report null.
        cardData = (CircleFeedCardData) dataSource.getItem(position);
        if (cardData == null) {
            return;
        }
        String text = cardData.getText();
        String prefix = cardData.getPrefix();
        // The prefix is added only when both parts are non-empty: "Top " with "Post" gives "Top
        // Post", while an empty text stays empty whatever the prefix.
        if (!TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(text)) {
            text = prefix + text;
        }
        // When the text is empty, the title is cleared so the recycled view does not keep the
        // previous title.
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        } else {
            titleView.setText("");
        }

        // Each bind replaces the itemView listener with a new one.
        itemView.setOnClickListener(new ArticleCardViewHolder4CircleDetailTop$1(this));
    }
}
