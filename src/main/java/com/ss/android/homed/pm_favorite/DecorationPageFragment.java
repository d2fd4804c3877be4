/*
 * Shows the decoration tab as a titled vertical list with an empty hint, and records which host
 * view model class asked for it. FavoriteManager sets that class right after constructing the
 * page. The views are looked up in onViewCreated, after which showState toggles the hint from the
 * list's adapter.
 */
package com.ss.android.homed.pm_favorite;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsaria.android.uikit.base.BaseFragment;
import com.ss.android.homed.R;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;

/**
 * The decoration tab page. It keeps the class of the host view model it was built for, so the
 * host can tell which screen it belongs to.
 */
public class DecorationPageFragment extends BaseFragment implements FragmentProvider {

    /**
     * These views stay null until onViewCreated runs.
     */
    protected TextView titleView;
    protected RecyclerView listView;
    protected TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.pm_favorite_fragment_decoration;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.pm_favorite_fragment_decoration_title);
        listView = view.findViewById(R.id.pm_favorite_fragment_decoration_list);
        emptyView = view.findViewById(R.id.pm_favorite_fragment_decoration_empty);
        // The list needs a layout manager before it can lay out any rows an adapter supplies
        // later.
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        showState();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Null unless setHostViewModelClass is called; createFragmentProvider sets it right after
     * constructing the page.
     */
    private Class<?> hostViewModelClass;

    public void setHostViewModelClass(Class<?> hostViewModelClass) {
        this.hostViewModelClass = hostViewModelClass;
    }

    public Class<?> getHostViewModelClass() {
        return hostViewModelClass;
    }

    /**
     * The empty hint shows while the list has no entries.
     */
    protected void showState() {
        // Before onViewCreated the views are missing, so the call does nothing.
        if (listView == null) {
            return;
        }
        // A list with no adapter counts as empty, the same as an adapter with zero items.
        boolean empty = listView.getAdapter() == null || listView.getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
