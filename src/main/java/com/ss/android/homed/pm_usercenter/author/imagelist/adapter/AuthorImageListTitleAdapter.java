/*
 * Shows a single header row with the total image count above an author's image list inside a
 * vlayout DelegateAdapter. The model arrives through onData and is only stored. getItemCount then
 * shows the row only when the model reports items, and bindTitle formats the total into a text
 * such as "12张". The view holder inflates the row layout and caches the TextView that bindTitle
 * writes to.
 */
package com.ss.android.homed.pm_usercenter.author.imagelist.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel;

public class AuthorImageListTitleAdapter extends DelegateAdapter.Adapter implements DataCallback<ImageListModel> {
    /**
     * Hotfix redirect slot; each method checks it through PatchProxy before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A SingleLayoutHelper places this adapter's single row on its own, and onCreateLayoutHelper
     * returns the same instance every time.
     */
    private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
    /**
     * Latest model passed to onData; it stays null until the first callback, and that keeps the
     * header hidden.
     */
    private ImageListModel imageListData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type maps to the same title row, so viewType is passed along but does not
        // change the holder.
        return createTitleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes createTitleViewHolder built the holder, since it is the only holder
        // this adapter creates.
        bindTitle((AuthorImageListTitleAdapter.TitleViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51534);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        } else if (this.imageListData == null) {
            return 0;
        } else {
            // The count is clamped to at most one row: a model with 5 items yields 1, and a model
            // with 0 items yields 0.
            return this.imageListData.getItemCount() > 0?1:0;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    public AuthorImageListTitleAdapter.TitleViewHolder createTitleViewHolder(ViewGroup parent, int viewType) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, patchRedirect, false, 51535);
        return proxy.isSupported?(AuthorImageListTitleAdapter.TitleViewHolder)proxy.result:new AuthorImageListTitleAdapter.TitleViewHolder(parent);
    }

    public void bindTitle(AuthorImageListTitleAdapter.TitleViewHolder holder, int position) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if(!PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, patchRedirect, false, 51533).isSupported) {
            // The default text is used when the model or its image list is missing, so the row can
            // still bind with a zero count.
            String title = "0张";
            if(this.imageListData != null && this.imageListData.getImageList() != null) {
                // The total comes from getTotalNum rather than from the number of loaded items, so
                // a total of 12 shows "12张" even if fewer images are loaded.
                title = this.imageListData.getImageList().getTotalNum() + "张";
            }

            holder.setTitleText(title);
        }
    }

    public void onData(ImageListModel data) {
        // Only the reference is replaced; getItemCount and bindTitle read it the next time the
        // list lays out or binds.
        this.imageListData = data;
    }

    public static class TitleViewHolder extends VBaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView titleView;

        public TitleViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the item view itself; the parent
            // is passed only so layout parameters resolve.
            super(LayoutInflater.from(parent.getContext()).inflate(2131493386, parent, false));
            // initView has to run here so that titleView is set before setTitleText is first
            // called.
            this.initView();
        }

        private void initView() {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if(!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51530).isSupported) {
                this.titleView = (TextView)this.itemView.findViewById(2131298578);
            }
        }

        private void setTitleText(String titleText) {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if(PatchProxy.proxy(new Object[]{titleText}, this, patchRedirect, false, 51531).isSupported) {
                return;
            }
            // titleView is the view found in initView; if the proxy had skipped initView, this
            // field would still be null.
            this.titleView.setText(titleText);
        }
    }
}
