/*
 * Shows one banner title per row. bind fetches the item at the position from the helper and, when
 * it is a BannerUITag, sets its title and installs a fresh RecommendViewHolder$1 that carries that
 * tag.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.RecommendKeywordsListener;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;

/**
 * The recommend group row (view type 2): a banner tag's title; a tap goes to the listener as
 * onSectionClick.
 */
public class RecommendViewHolder extends BaseRecommendViewHolder {
    private final TextView title;

    public RecommendViewHolder(ViewGroup parent, RecommendKeywordsListener listener) {
        super(parent, R.layout.layout_keyword_title_item, listener);
        title = itemView.findViewById(R.id.text_title);
    }

    @Override
    public void bind(RecommendKeywordsDataHelper helper, int position) {
        // A null helper or a non-banner item returns without touching the title or the click
        // listener, so a recycled holder keeps its previous text and click target.
        if (helper == null || !(helper.getTagsAtPosition(position) instanceof RecommendKeywordsDataHelper.BannerUITag)) {
            return;
        }
        RecommendKeywordsDataHelper.BannerUITag tag = (RecommendKeywordsDataHelper.BannerUITag) helper.getTagsAtPosition(position);
        title.setText(tag.title);
        // A new listener is made on each bind, because the tag it reports is captured when it is
        // constructed.
        itemView.setOnClickListener(new RecommendViewHolder$1(this, tag));
    }
}
