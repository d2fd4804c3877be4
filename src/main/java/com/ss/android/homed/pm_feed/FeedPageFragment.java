package com.ss.android.homed.pm_feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evsaria.android.uikit.base.BaseFragment;
import com.ss.android.homed.R;
import com.ss.android.homed.pi_basemodel.page.Refreshable;
import com.ss.android.homed.pi_feed.FeedPageView;

/**
 * The home tab page: the feed title, a pull-to-refresh card list and its loading and empty states.
 * The main screen keeps it as its FeedPageView and refreshes it when the home tab is tapped again.
 */
public class FeedPageFragment extends BaseFragment implements FeedPageView, Refreshable {

    private TextView titleView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    private TextView emptyView;
    private String feedTitle;
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.pm_feed_fragment_feed_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.pm_feed_title);
        refreshLayout = view.findViewById(R.id.pm_feed_refresh);
        listView = view.findViewById(R.id.pm_feed_list);
        emptyView = view.findViewById(R.id.pm_feed_empty);
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        refreshLayout.setOnRefreshListener(this::refresh);
        if (!TextUtils.isEmpty(feedTitle)) {
            titleView.setText(feedTitle);
        }
        showState();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * While the splash covers the main screen (isSuccess true) the feed shows its loading state;
     * it drops it once the splash is gone.
     */
    @Override
    public void setFeedLoading(boolean isSuccess, boolean isFinish) {
        loading = isSuccess;
        showState();
    }

    @Override
    public void setFeedTitle(String title) {
        feedTitle = title;
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        return null;
    }

    @Override
    public void refresh() {
        if (listView != null) {
            listView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        showState();
    }

    /**
     * True once the list holds cards.
     */
    public boolean hasContent() {
        return listView != null && listView.getAdapter() != null && listView.getAdapter().getItemCount() > 0;
    }

    private void showState() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setRefreshing(loading);
        emptyView.setVisibility(!loading && !hasContent() ? View.VISIBLE : View.GONE);
    }
}
