/*
 * Builds the search-history row: a horizontal RecyclerView fed by one
 * HoriHistoryKeywordListAdapter, created once per holder, plus a clear icon. The same listener
 * serves the clear icon and the adapter's rows. bind swaps in the whole tag list and redraws it.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.HoriHistoryKeywordListAdapter;
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.RecommendKeywordsListener;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;

/**
 * The search-history row: the history keywords in a horizontal list, and a clear button that asks
 * the listener to refresh (clear) the history.
 */
public class HistoryKeyWordsViewHolder extends VBaseViewHolder {
    private final HoriHistoryKeywordListAdapter adapter;

    public HistoryKeyWordsViewHolder(ViewGroup parent, RecommendKeywordsListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.pm_app_base_search_history_item, parent, false));
        RecyclerView list = itemView.findViewById(R.id.recycler_history);
        list.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new HoriHistoryKeywordListAdapter(listener);
        list.setAdapter(adapter);
        // The listener may be null, and then the clear icon does nothing.
        itemView.findViewById(R.id.iv_clear_history).setOnClickListener(v -> {
            if (listener != null) {
                listener.refresh();
            }
        });
    }

    /**
     * position is not used here; the whole list is replaced, and notifyDataSetChanged redraws
     * every chip instead of applying per-item changes.
     */
    public void bind(RecommendKeywordsDataHelper.UITagList tags, int position) {
        adapter.setTagList(tags);
        adapter.notifyDataSetChanged();
    }
}
