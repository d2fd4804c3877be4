/*
 * Adapts a FeedbackDataHelper to a RecyclerView. The helper arrives through onData, and the item
 * count and view types are read from it. Holders are built by FeedbackViewHolderFactory with the
 * layout id and callback given at construction, and each bind passes the position and the helper
 * to the holder. onData must run before the list asks for view types, because getItemViewType
 * reads the helper without a null check while getItemCount falls back to zero.
 */
package com.ss.android.homed.pm_usercenter.feedback.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.feedback.FeedbackDataHelper;
import com.ss.android.homed.pm_usercenter.feedback.adapter.viewholder.BaseFeedbackViewHolder;
import com.ss.android.homed.pm_usercenter.feedback.adapter.viewholder.FeedbackViewHolderFactory;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<BaseFeedbackViewHolder> implements DataCallback<FeedbackDataHelper> {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class; when the proxy reports
     * isSupported, its result is used instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed unchanged to the factory for every holder created.
     */
    private int layoutId;
    private FeedbackDataHelper dataHelper;
    private FeedbackAdapterCallback callback;

    public FeedbackAdapter(int layoutId, FeedbackAdapterCallback callback) {

        this.layoutId = layoutId;
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[] { position }, this, changeQuickRedirect, false, 54873);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return dataHelper.getViewType(position);
    }

    @NonNull @Override public BaseFeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ parent, viewType }, this, changeQuickRedirect, false, 54876);
        if (result.isSupported) {
            return (BaseFeedbackViewHolder) result.result;
        }

        return FeedbackViewHolderFactory.create(viewType, parent, layoutId, callback);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseFeedbackViewHolder holder, int position) {

        if(PatchProxy.proxy(new Object[]{ holder, position }, this, changeQuickRedirect, false, 54874).isSupported) {
            return;
        }

        // Full rebind: null payloads tell the holder there is no partial-update data.
        holder.bind(position, dataHelper, null);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseFeedbackViewHolder holder, int position, @NonNull List<Object> payloads) {

        if(PatchProxy.proxy(new Object[]{ holder, position, payloads }, this, changeQuickRedirect, false, 54877).isSupported) {
            return;
        }

        // RecyclerView passes an empty list when the whole item must be rebound; otherwise the
        // change payloads are forwarded as they are.
        holder.bind(position, dataHelper, payloads);
    }

    @Override
    public int getItemCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 54875);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Until onData has delivered a helper, the list shows no rows.
        if (dataHelper == null) {
            return 0;
        }

        return dataHelper.getItemCount();
    }

    @Override
    public void onData(FeedbackDataHelper dataHelper) {

        // Only stores the reference; nothing here asks the RecyclerView to redraw.
        this.dataHelper = dataHelper;
    }
}
