/*
 * Shows one keyword chip inside the history row's horizontal list. The inflated layout is itself
 * the TextView. bind writes the tag's text into it and wires a click that reports the tag's
 * keyword field, not its text.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.RecommendKeywordsListener;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;

/**
 * One history keyword; a tap hands its keyword to the listener as onSelected.
 */
public class HistoryKeywordItemViewHolder extends RecyclerView.ViewHolder {
    private final RecommendKeywordsListener listener;

    public HistoryKeywordItemViewHolder(ViewGroup parent, RecommendKeywordsListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.pm_app_base_search_keyword_tag, parent, false));
        this.listener = listener;
    }

    public void bind(RecommendKeywordsDataHelper.UITagList tags, int position) {
        // A null list or an out-of-range position leaves the view as it was, including any click
        // listener from an earlier bind; for example, position 5 on a 5-item list returns here.
        if (tags == null || position < 0 || position >= tags.size()) {
            return;
        }
        RecommendKeywordsDataHelper.UITag tag = tags.get(position);
        ((TextView) itemView).setText(tag.text);
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelected(tag.keyword);
            }
        });
    }
}
