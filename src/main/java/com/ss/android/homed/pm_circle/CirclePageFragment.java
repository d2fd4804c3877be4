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
 * The circle tab page. The red point the tab showed when the page was built is kept until the
 * page has been seen once.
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
    private boolean visible;

    public void setRedPointShown(boolean redPointShown) {
        this.redPointShown = redPointShown;
    }

    public boolean isRedPointShown() {
        return redPointShown;
    }

    /**
     * Told by the main screen whether the page is on screen; seeing it consumes the red point.
     */
    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (visible) {
            redPointShown = false;
        }
    }

    public boolean isVisibleNow() {
        return visible;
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
