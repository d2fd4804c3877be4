/*
 * Renders a hot-search group. bind looks up the item at the position through the helper, writes
 * the group's title and inflates one keyword view per tag into a LinearLayout. Each keyword view
 * reports its own tag on tap.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.RecommendKeywordsListener;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;

/**
 * The hot-search row (view type 1): the group's title and one entry per tag; a tap on a tag goes
 * to the listener as onTagClickWithLog.
 */
public class HotSearchViewHolder extends BaseRecommendViewHolder {
    private final TextView title;
    private final LinearLayout tagContainer;

    public HotSearchViewHolder(ViewGroup parent, RecommendKeywordsListener listener) {
        super(parent, R.layout.pm_app_base_search_hot_search_item, listener);
        title = itemView.findViewById(R.id.text_title);
        tagContainer = itemView.findViewById(R.id.ll_tags);
    }

    @Override
    public void bind(RecommendKeywordsDataHelper helper, int position) {
        // Old keyword views are removed first, so a recycled holder never shows a previous group's
        // keywords, even when bind returns early below.
        tagContainer.removeAllViews();
        if (helper == null || !(helper.getTagsAtPosition(position) instanceof RecommendKeywordsDataHelper.UITagList)) {
            return;
        }
        // The instanceof check above is what lets this cast hold.
        RecommendKeywordsDataHelper.UITagList tags = (RecommendKeywordsDataHelper.UITagList) helper.getTagsAtPosition(position);
        title.setText(tags.title);
        for (RecommendKeywordsDataHelper.UITag tag : tags) {
            TextView tagView = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.pm_app_base_search_keyword_tag, tagContainer, false);
            tagView.setText(tag.text);
            tagView.setOnClickListener(v -> {
                if (listener != null) {
                    // No log parameters are passed with the tag.
                    listener.onTagClickWithLog(tag, null);
                }
            });
            tagContainer.addView(tagView);
        }
    }
}
