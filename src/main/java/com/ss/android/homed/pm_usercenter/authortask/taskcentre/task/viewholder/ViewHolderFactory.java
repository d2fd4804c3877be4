/*
 * Chooses the row holder for an adapter view type: TYPE_TITLE gives the header, TYPE_ITEM a task
 * row, and anything else the error row.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.adapter.TaskActionListener;

public class ViewHolderFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;

    public static TaskBaseViewHolder createViewHolder(int viewType, ViewGroup parent, TaskActionListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewType), parent, listener}, null, changeQuickRedirect, true, 52207);
        if (result.isSupported) {
            return (TaskBaseViewHolder) result.result;
        }
        if (viewType == TYPE_TITLE) {
            return new TaskTitleViewHolder(parent, listener);
        } else if (viewType == TYPE_ITEM) {
            // Task rows built here always pass false, so their subtitle compound drawables are
            // cleared.
            return new TaskViewHolder(parent, listener, false);
        }
        // Any other type, including 0 or a negative value, falls back to the error row, which
        // ignores the listener.
        return new ErrorViewHolder(parent);
    }
}
