/*
 * Shows the local channel tab page: a title, a vertical list and an empty hint. The hint is shown
 * or hidden from the list's item count after the views are bound.
 */
package com.ss.android.homed.pm_local;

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
 * The local channel tab page: what is offered in the user's city.
 */
public class LocalChannelFragment extends BaseFragment {

    protected TextView titleView;
    protected RecyclerView listView;
    protected TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.pm_local_fragment_local_channel;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.pm_local_fragment_local_channel_title);
        listView = view.findViewById(R.id.pm_local_fragment_local_channel_list);
        emptyView = view.findViewById(R.id.pm_local_fragment_local_channel_empty);
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // No adapter is set in this class, so at this point the hint shows unless one has been set
        // on the list.
        showState();
    }

    /**
     * The empty hint shows while the list has no entries.
     */
    protected void showState() {
        // Before onViewCreated the views are not found yet, so there is nothing to update.
        if (listView == null) {
            return;
        }
        // No adapter counts as empty, the same as zero items.
        boolean empty = listView.getAdapter() == null || listView.getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
