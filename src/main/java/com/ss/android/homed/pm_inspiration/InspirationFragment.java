/*
 * Shows the inspiration tab page: a title, a vertical list and an empty hint. The page name can
 * arrive before or after the view exists. setPageName stores it and shows it only once the title
 * view is there, and onViewCreated applies the stored name again.
 */
package com.ss.android.homed.pm_inspiration;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsaria.android.uikit.base.BaseFragment;
import com.ss.android.homed.R;

/**
 * The inspiration tab page. Its title follows the page name the host hands over through
 * InspirationProvider.updateFragment.
 */
public class InspirationFragment extends BaseFragment {

    protected TextView titleView;
    protected RecyclerView listView;
    protected TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.pm_inspiration_fragment_inspiration;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.pm_inspiration_fragment_inspiration_title);
        listView = view.findViewById(R.id.pm_inspiration_fragment_inspiration_list);
        emptyView = view.findViewById(R.id.pm_inspiration_fragment_inspiration_empty);
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Applies a name that InspirationProvider set before the view existed. That earlier call
        // could only store it, because titleView was still null.
        setPageName(pageName);
        showState();
    }

    private String pageName;

    public void setPageName(String pageName) {
        this.pageName = pageName;
        // A null or empty name is stored but leaves the title already on screen unchanged.
        if (titleView != null && pageName != null && pageName.length() > 0) {
            titleView.setText(pageName);
        }
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * The empty hint shows while the list has no entries.
     */
    protected void showState() {
        // Before onViewCreated the views are not found yet, so there is nothing to update.
        if (listView == null) {
            return;
        }
        // A list with no adapter counts as empty, the same as one whose adapter has zero items.
        boolean empty = listView.getAdapter() == null || listView.getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
