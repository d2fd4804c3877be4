/*
 * Row of the "my" page that shows a titled grid of entrances, four per row. initView runs once
 * from the constructor and attaches a GridEntranceAdapter, built from the base class's adapter
 * field, to a four-column GridLayoutManager. bindData reads the UIGridEntranceList at the given
 * position, sets the title and hands the list to the grid adapter before refreshing it.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.my.adapter.FavorActionListener;
import com.ss.android.homed.pm_usercenter.my.adapter.GridEntranceAdapter;
import com.ss.android.homed.pm_usercenter.my.datahelper.MyPageDataHelper;
import com.ss.android.homed.pm_usercenter.my.datahelper.UIGridEntranceList;

public class MyGridEntranceViewHolder extends BaseMyViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private RecyclerView recyclerView;
    private GridEntranceAdapter gridAdapter;
    private GridLayoutManager gridLayoutManager;

    public MyGridEntranceViewHolder(ViewGroup parent, int layoutId, FavorActionListener actionListener) {
        super(parent, 2131493615, layoutId, actionListener);
        initView();
    }

    private void initView() {
        // When the proxy result reports isSupported, the method returns before building any views.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57187).isSupported) {
            return;
        }
        titleView = itemView.findViewById(R.id.mine_grid_entrance_title_tv);
        recyclerView = itemView.findViewById(R.id.mine_grid_entrance_recyclerview_rv);
        // Four columns; prefetching four items lets a nested grid prepare a full row ahead of
        // time.
        gridLayoutManager = new GridLayoutManager(this.itemView.getContext(), 4);
        gridLayoutManager.setItemPrefetchEnabled(true);
        gridLayoutManager.setInitialPrefetchItemCount(4);
        gridAdapter = new GridEntranceAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(gridAdapter);
    }

    @Override
    public void bindData(int position, MyPageDataHelper dataHelper) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataHelper}, this, changeQuickRedirect, false, 57188).isSupported) {
            return;
        }
        // Runs the base class bind before this class reads the item.
        super.bindData(position, dataHelper);
        // Requires a non-null dataHelper whose item at position is a UIGridEntranceList; any other
        // type makes the cast throw ClassCastException.
        UIGridEntranceList entranceList = (UIGridEntranceList) dataHelper.getItem(position);
        titleView.setText(entranceList.getTitle());
        gridAdapter.setDataHelper(entranceList);
        // Refreshes the whole grid on each bind, because the adapter's data was just replaced.
        gridAdapter.notifyDataSetChanged();
    }
}
