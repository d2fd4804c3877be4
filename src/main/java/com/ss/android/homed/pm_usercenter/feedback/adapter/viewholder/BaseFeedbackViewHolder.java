/*
 * Common holder that inflates a given layout and keeps the view type and adapter callback for
 * subclasses, whose bind overrides fill the views.
 */
package com.ss.android.homed.pm_usercenter.feedback.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_usercenter.feedback.FeedbackDataHelper;
import com.ss.android.homed.pm_usercenter.feedback.adapter.FeedbackAdapterCallback;

import java.util.List;

public class BaseFeedbackViewHolder extends VBaseViewHolder {

    protected int viewType;
    protected FeedbackAdapterCallback callback;

    public BaseFeedbackViewHolder(@NonNull ViewGroup parent, int layoutId, int viewType, FeedbackAdapterCallback callback) {

        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still used for layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));

        this.callback = callback;
        this.viewType = viewType;
    }

    /**
     * Default does nothing, so a subclass that does not override it shows the bare inflated
     * layout.
     */
    public void bind(int position, FeedbackDataHelper dataHelper, List<Object> payloads) {

    }
}
