package com.ss.android.homed.pm_usercenter.other.data.uibean.items;

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable;

import java.util.List;

/**
 * A group of filter tags with its horizontal paddings and the most lines it may take.
 */
public interface FilterGroup extends Identifiable, List<CommentFilterBean> {
    int getPaddingLeft();

    int getPaddingRight();

    int getMaxLine();
}
