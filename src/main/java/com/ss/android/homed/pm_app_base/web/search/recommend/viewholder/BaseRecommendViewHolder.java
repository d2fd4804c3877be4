package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.RecommendKeywordsListener;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;

/**
 * Base of the recommend page's holders: inflates the given layout into the parent and keeps the
 * page listener; subclasses bind the helper's item at a position.
 */
public abstract class BaseRecommendViewHolder extends VBaseViewHolder {
    protected final RecommendKeywordsListener listener;

    public BaseRecommendViewHolder(ViewGroup parent, int layout, RecommendKeywordsListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        this.listener = listener;
    }

    public RecommendKeywordsListener getListener() {
        return listener;
    }

    public abstract void bind(RecommendKeywordsDataHelper helper, int position);
}
