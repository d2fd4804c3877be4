/*
 * A vlayout DelegateAdapter section that renders rows from a DisLikeDataHelper. The item count and
 * view types are read from the helper, every row uses a DisLikeViewHolder built with the shared
 * item listener, and binding passes the helper, the position and any payloads to the holder. Until
 * a helper arrives the section reports no rows.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_app_base.nointerest.dialog.viewholder.DisLikeViewHolder;

import java.util.List;

/**
 * Single linear section whose items all come from the data helper; there is no data until
 * onData is called.
 */
public class DisLikeDialogAdapter extends DelegateAdapter.Adapter<DisLikeViewHolder> implements DataCallback<DisLikeDataHelper> {

    public static ChangeQuickRedirect quickRedirect;

    private DisLikeItemListener listener;
    private DisLikeDataHelper dataSource;
    private int screenWidth;
    private String source;
    /**
     * Created once per adapter; onCreateLayoutHelper returns this same instance each time.
     */
    private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();

    public DisLikeDialogAdapter(Context context, DisLikeItemListener listener, String source) {
        super();
        screenWidth = com.bytedance.android.standard.tools.b.a.a(context);
        this.listener = listener;
        this.source = source;
    }

    @Override
    public int getItemViewType(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, quickRedirect, false, 41055);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Returns -1 before onData; getItemCount is 0 then, so no position should be asked for.
        return dataSource != null ? dataSource.getViewType(index) : -1;
    }

    @NonNull
    @Override
    public DisLikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, quickRedirect, false, 41056);
        if (proxy.isSupported) {
            return (DisLikeViewHolder) proxy.result;
        }
        // viewType is not used: every row gets the same holder class with the shared listener.
        return new DisLikeViewHolder(parent, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull DisLikeViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull DisLikeViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, quickRedirect, false, 41054).isSupported) {
            return;
        }
        // The holder gets the whole helper and looks up its own row by position; payloads may be
        // empty for a full bind.
        holder.bindData(dataSource, position, payloads);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41057);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // A missing helper counts as zero rows, so nothing is bound before onData.
        return dataSource == null ? 0 : dataSource.getCount();
    }

    @Override
    public void onData(DisLikeDataHelper dataSource) {
        // Only stores the helper and sends no change notification, so rows appear or change only
        // when something notifies the adapter.
        this.dataSource = dataSource;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

}
