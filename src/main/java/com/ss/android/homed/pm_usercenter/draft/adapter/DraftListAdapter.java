/*
 * Shows the saved drafts as a section of a multi-section list, one row per draft. The adapter
 * reads rows from a DraftListLoader supplied through onData and reports zero rows until one
 * arrives. Each created holder receives the listener given to the constructor. bind fills the
 * cover, flag, content text and time. It then attaches tap and long-press handlers to both the
 * content text and the whole row, and all of them report the same DraftItem. onData only swaps the
 * source; the list must be refreshed separately for the new rows to appear.
 */
package com.ss.android.homed.pm_usercenter.draft.adapter;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.draft.DraftListLoader;
import com.evsaria.android.uikit.view.OverTextView;

import java.io.File;

/**
 * @Description 草稿列表
 */

public class DraftListAdapter extends DelegateAdapter.Adapter implements DataCallback<DraftListLoader> {

    public static ChangeQuickRedirect redirect;

    /**
     * Stays null until onData is called; the count and binding both check it.
     */
    private DraftListLoader dataSource;
    /**
     * Shared by every holder this adapter creates.
     */
    private DraftItemListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        this.bindViewHolder((DraftViewHolder)viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return this.createDraftViewHolder(viewGroup, i);
    }

    public DraftListAdapter(DraftItemListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, DraftListAdapter.redirect, false, 53800);
        if(result.isSupported) {
            return (LayoutHelper)result.result;
        }

        // Lays the rows out one after another in a single column.
        return new LinearLayoutHelper();
    }

    public DraftViewHolder createDraftViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, DraftListAdapter.redirect, false, 53801);
        if(result.isSupported) {
            return (DraftViewHolder)result.result;
        }

        // Inflated with the parent's layout params but not attached; the RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493507, parent, false);
        return new DraftViewHolder(view,this.listener);
    }

    public void bindViewHolder(DraftViewHolder holder, int position) {
        if(PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, DraftListAdapter.redirect, false, 53798).isSupported) {
            return;
        }

        // Without a source the holder is left untouched and keeps whatever it showed before.
        if(this.dataSource != null) {
            holder.bind(this.dataSource.getItem(position));
        }

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, DraftListAdapter.redirect, false, 53799);
        if(result.isSupported) {
            return (Integer)result.result;
        }
        // The row count comes straight from the loader, and a missing loader gives 0.
        return this.dataSource == null?0:this.dataSource.getItemCount();
    }

    /**
     * Only stores the loader; no change notification is sent from here.
     */
    public void onData(DraftListLoader dataSource) {
        this.dataSource = dataSource;
    }

    static class DraftViewHolder extends VBaseViewHolder{

        public static ChangeQuickRedirect redirect;

        private SimpleDraweeView coverView;
        private OverTextView contentView;
        private ImageView flagView;
        private TextView timeView;

        /**
         * Public so the tap listener classes can read it when a tap arrives.
         */
        public DraftItemListener listener;

        public DraftViewHolder(View itemView,DraftItemListener listener) {
            super(itemView);
            this.listener = listener;
            // Views are looked up once per holder, not on each bind.
            this.bindViews();
        }

        private void bindViews() {
            if(PatchProxy.proxy(new Object[0], this, redirect, false, 53796).isSupported) {
                return;
            }

            this.coverView = (SimpleDraweeView)this.itemView.findViewById(2131296927);
            this.flagView = (ImageView)this.itemView.findViewById(2131297046);
            this.contentView = (OverTextView)this.itemView.findViewById(2131298921);
            //添加监听
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            this.timeView = (TextView)this.itemView.findViewById(2131298439);
        }

        public void bind(DraftItem item) {
            if(PatchProxy.proxy(new Object[]{item}, this, redirect, false, 53797).isSupported) {
                return;
            }

            if(item != null) {
                // 展示缩略图
                boolean needCover = true;
                // With no cover URL, the default placeholder is shown. Clearing the controller
                // drops any image left from a recycled row, and the flag is hidden.
                if(TextUtils.isEmpty(item.getImageUrl())){
                    // 加载默认图
                    flagView.setVisibility(View.GONE);
                    coverView.getHierarchy().setPlaceholderImage(2131231201);
                    coverView.setController(null);
                }else{
                    String url = item.getImageUrl();
                    if(url.contains("file://")){
                        String[] urlSplit = url.split("file://");
                        String path = "";
                        if(urlSplit != null && urlSplit.length > 0){
                            path = urlSplit[urlSplit.length-1];
                        }
                        File file = new File(path);
                        needCover = file.exists();
                    }
                    // The placeholder shows while the image loads from the URL.
                    if(needCover){
                        coverView.getHierarchy().setPlaceholderImage(2131231219);
                        coverView.setImageURI(item.getImageUrl());
                        //flag
                        if(item.isShowFlag()){
                            flagView.setVisibility(View.VISIBLE);
                        }else{
                            flagView.setVisibility(View.GONE);
                        }
                    }else{
                        // The file has gone, so a separate placeholder replaces the image, the old
                        // controller is cleared and the flag is hidden.
                        coverView.getHierarchy().setPlaceholderImage(2131231200);
                        coverView.setController(null);
                        flagView.setVisibility(View.GONE);
                    }
                }
                // 展示内容,无内容则不展示
                if(!TextUtils.isEmpty(item.getContent())){
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setTextWithExpand(item.getContent(), "...");
                }else{
                    contentView.setVisibility(View.GONE);
                }
                timeView.setText(item.getTimeText());

                // 添加监听
                contentView.setOnClickListener(new DraftListAdapter$DraftViewHolder$1(this, item));

                // Returning true consumes the long press, so no tap is delivered after it.
                contentView.setOnLongClickListener(new View.OnLongClickListener() {

                    public static ChangeQuickRedirect redirect;

                    @Override
                    public boolean onLongClick(View view) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, redirect, false, 53790);
                        if(result.isSupported) {
                            return ((Boolean)result.result).booleanValue();
                        }

                        if(DraftViewHolder.this.listener != null) {
                            DraftViewHolder.this.listener.onItemLongClick(item);
                        }

                        return true;
                    }
                });

                // A tap on the row outside the content text is reported the same way as a tap on
                // the text, but through its own listener class and closure.
                this.itemView.setOnClickListener(new DraftListAdapter$DraftViewHolder$3(this, item));

                // Same as the content long press: the current item is reported and the event is
                // consumed.
                this.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                    public static ChangeQuickRedirect redirect;

                    @Override
                    public boolean onLongClick(View view) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, redirect, false, 53795);
                        if(result.isSupported) {
                            return ((Boolean)result.result).booleanValue();
                        }

                        if(DraftViewHolder.this.listener != null) {
                            DraftViewHolder.this.listener.onItemLongClick(item);
                        }

                        return true;
                    }
                });
            }


        }
    }
}
