/*
 * Common base for the level list's holders: a VBaseViewHolder whose empty bind(helper, position)
 * subclasses override.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.View;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;

public class LevelBaseViewHolder extends VBaseViewHolder {
    public LevelBaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(AuthorLevelDataHelper dataHelper, int position) {
    }
}
