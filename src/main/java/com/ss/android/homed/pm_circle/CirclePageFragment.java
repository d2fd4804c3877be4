package com.ss.android.homed.pm_circle;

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
import com.ss.android.homed.pi_basemodel.page.VisibilityListener;

/**
 * The circle tab page. It knows whether the circle tab shows its red point, from when it is built
 * until the page has been opened.
 */
public class CirclePageFragment extends BaseFragment implements FragmentProvider, VisibilityListener {

    protected TextView titleView;
    protected RecyclerView listView;
    protected TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.pm_circle_fragment_circle;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.pm_circle_fragment_circle_title);
        listView = view.findViewById(R.id.pm_circle_fragment_circle_list);
        emptyView = view.findViewById(R.id.pm_circle_fragment_circle_empty);
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        showState();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    private boolean redPointShown;

    public void setRedPointShown(boolean redPointShown) {
        this.redPointShown = redPointShown;
    }

    public boolean isRedPointShown() {
        return redPointShown;
    }

    /**
     * The main screen keeps this in step with the circle tab's red point: shown while it is up,
     * cleared once the page has been opened.
     */
    @Override
    public void setVisible(boolean visible) {
        setRedPointShown(visible);
    }

    /**
     * The empty hint shows while the list has no entries.
     */
    protected void showState() {
        if (listView == null) {
            return;
        }
        boolean empty = listView.getAdapter() == null || listView.getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
