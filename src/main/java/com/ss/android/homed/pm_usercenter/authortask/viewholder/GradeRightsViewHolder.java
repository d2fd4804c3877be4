/*
 * Level-list holder that shows a horizontal RecyclerView of grade rights inside its item. The
 * constructor stores the TaskActionListener and builds the list once: a horizontal
 * LinearLayoutManager, a SpaceItemDecoration that puts a 16dp gap before every item except the
 * first, and a HoriGradeRightsListAdapter. bind then takes the benefit list from the
 * AuthorLevelDataHelper, pushes it into the adapter and makes the whole item clickable through
 * GradeRightsClickListener.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.adapter.HoriGradeRightsListAdapter;
import com.ss.android.homed.pm_usercenter.authortask.adapter.TaskActionListener;

public class GradeRightsViewHolder extends LevelBaseViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Public so that GradeRightsClickListener can read it when a click happens.
     */
    public TaskActionListener listener;
    /**
     * Still null when initViews creates the adapter, so the adapter gets a null helper; bind
     * assigns this field later.
     */
    private AuthorLevelDataHelper dataHelper;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private HoriGradeRightsListAdapter rightsAdapter;
    private int spacing;

    public GradeRightsViewHolder(ViewGroup parent, TaskActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(2131494115, parent, false));
        this.listener = listener;
        // Must come after the listener is assigned, because initViews passes this.listener to the
        // adapter.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 52297).isSupported) {
            return;
        }
        // 16dp converted to pixels, used as the left gap between neighbouring rights.
        this.spacing = (int) DimenUtils.dip2Px(this.itemView.getContext(), 16.0f);
        this.recyclerView = (RecyclerView) this.itemView.findViewById(2131297999);
        this.layoutManager = new LinearLayoutManager(this.itemView.getContext());
        this.layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Only the left offset is non-zero, so the items are spaced horizontally, with no extra
        // top, right or bottom space.
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(this.spacing, 0, 0, 0));
        this.rightsAdapter = new HoriGradeRightsListAdapter(this.dataHelper, this.itemView.getContext(), this.listener);
        this.recyclerView.setAdapter(this.rightsAdapter);
    }

    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect patchRedirect;
        int bottomSpace;
        int leftSpace;
        int rightSpace;
        int topSpace;

        @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, patchRedirect, false, 52296).isSupported) {
                return;
            }
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = this.topSpace;
            outRect.right = this.rightSpace;
            outRect.bottom = this.bottomSpace;
            // The item at adapter position 0 keeps left = 0 from the super call, so the row starts
            // flush. For items 0, 1 and 2 the left offsets are 0, spacing and spacing; a null
            // parent also leaves left at 0.
            if (parent != null && parent.getChildAdapterPosition(view) != 0) {
                outRect.left = this.leftSpace;
            }
        }

        public SpaceItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
            this.leftSpace = leftSpace;
            this.topSpace = topSpace;
            this.rightSpace = rightSpace;
            this.bottomSpace = bottomSpace;
        }
    }

    @Override // com.ss.android.homed.pm_usercenter.authortask.viewholder.LevelBaseViewHolder
    public void bind(AuthorLevelDataHelper dataHelper, int position) {
        // A null helper returns before anything changes, so the previous data and click listener
        // stay in place.
        if (PatchProxy.proxy(new Object[]{dataHelper, new Integer(position)}, this, patchRedirect, false, 52298).isSupported || dataHelper == null) {
            return;
        }
        this.dataHelper = dataHelper;
        AuthorLevelDataHelper.UIGradeRightsList benefitList = this.dataHelper.getBenefitList();
        // Returning here happens after the helper was stored, so the adapter keeps showing its
        // previous list.
        if (benefitList == null) {
            return;
        }
        this.rightsAdapter.setGradeRightsList(benefitList);
        // The whole data set is refreshed, since the new list may differ from the old one in every
        // row.
        this.rightsAdapter.notifyDataSetChanged();
        // A new listener on each bind captures this bind's list, so a click opens the URL of the
        // data now shown.
        this.itemView.setOnClickListener(new GradeRightsClickListener(this, benefitList));
    }
}
