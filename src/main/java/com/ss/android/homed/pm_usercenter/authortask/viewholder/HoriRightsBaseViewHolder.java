/*
 * Base holder for the horizontal rights list; its bind takes the whole list plus a position and
 * does nothing, so each subclass picks its own item.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;

public class HoriRightsBaseViewHolder extends RecyclerView.ViewHolder {
    public HoriRightsBaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(AuthorLevelDataHelper.UIGradeRightsList gradeRightsList, int position) {
    }
}
