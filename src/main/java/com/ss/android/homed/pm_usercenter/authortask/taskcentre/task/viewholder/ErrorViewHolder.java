/*
 * Row holder for unrecognised view types: it inflates the error template into the parent without
 * attaching it, and keeps the base class's empty bind.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ss.android.homed.pm_usercenter.R;

public class ErrorViewHolder extends TaskBaseViewHolder {

    public ErrorViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_list_error_template,
                parent, false));
    }

}
