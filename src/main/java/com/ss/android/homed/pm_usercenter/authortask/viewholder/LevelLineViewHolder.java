/*
 * Inflates item_author_level_line as a fixed row. The listener passed in is not kept, and bind
 * changes nothing.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.adapter.TaskActionListener;

public class LevelLineViewHolder extends LevelBaseViewHolder {

    public LevelLineViewHolder(ViewGroup parent, TaskActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_author_level_line, parent, false));
    }

    /**
     * Leaves the view as inflated and reads neither helper nor position.
     */
    @Override
    public void bind(AuthorLevelDataHelper helper, int position) {

    }
}
