/*
 * Single-item DelegateAdapter that shows a loading, finished, error or hidden footer at the end of
 * a list. The adapter records a status code and, if it already holds a footer holder, applies that
 * status to it straight away. Binding replays the recorded status onto whichever holder is being
 * bound, so status calls made before or between binds are not lost. Each holder shows its state
 * through a FooterView and reports its own state code to the click listener.
 */
package com.evsaria.android.uikit.recyclerview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.view.FooterView;

public class FooterViewAdapter extends DelegateAdapter.Adapter {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Receives the holder's state code: 1 loading, 2 finish, 3 no more, 4 retry, 6 error.
     */
    public interface OnFooterClickListener {
        void onFooterClick(int state);
    }

    /**
     * Only the most recently created or bound holder is kept; status calls before the first bind only
     * record the status.
     */
    private FooterViewHolder footerHolder;
    private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
    /**
     * Status code replayed on bind: 0 none, 1 loading, 2 finish, 3 no more, 4 retry, 5 hidden, 6
     * error.
     */
    private int status;
    /**
     * Reapplied on each bind when it is non-empty and the footer is not hidden.
     */
    private String finishText;
    private OnFooterClickListener listener;

    public FooterViewAdapter(){

    }

    public FooterViewAdapter(OnFooterClickListener listener){
        this.listener = listener;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same helper instance is returned on every call, so the footer's layout settings
        // persist.
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFooterViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFooterViewHolder((FooterViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The adapter always contributes exactly one item, the footer.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the case in createFooterViewHolder; any other view type would make that
        // method return null.
        return 9999;
    }

    public FooterViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult =  PatchProxy.proxy(new Object[]{parent, new Integer(viewType)},this,patchRedirect,false,80364);
        if(patchProxyResult.isSupported){
            return (FooterViewHolder) patchProxyResult.result;
        }

        FooterViewHolder holder = null;
        switch (viewType) {
            case 9999:
                // Creating a holder also replaces the tracked holder, so status calls reach the
                // newest footer.
                footerHolder = new FooterViewHolder(parent.getContext(), listener);
                holder = footerHolder;
                break;
        }
        return holder;
    }

    public void bindFooterViewHolder(FooterViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 80365).isSupported) {
            return;
        }

        // Rebinding a recycled holder makes it the target of later status calls before the stored
        // status is replayed.
        footerHolder = holder;
        if (status == 1) {
            // The field now refers to the passed holder.
            footerHolder.showLoading();
        } else if (status == 2) {
            footerHolder.showFinish();
        } else if (status == 3) {
            footerHolder.showNoMore();
        } else if (status == 4) {
            footerHolder.showRetry();
        } else if (status == 5) {
            footerHolder.setFooterVisibility(View.GONE);
        } else if (status == 6) {
            footerHolder.showError();
        }
        // Finish text is reapplied after the status unless status 5 hid the footer.
        if (!TextUtils.isEmpty(finishText) && status != 5) {
            footerHolder.setFinishText(finishText);
        }
    }

    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80355).isSupported) {
            return;
        }

        // The status is stored even without a holder so that the first bind shows loading.
        status = 1;
        if (footerHolder != null) {
            footerHolder.showLoading();
        }
    }

    public void showFinish() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80356).isSupported) {
            return;
        }

        status = 2;
        if (footerHolder != null) {
            footerHolder.showFinish();
        }
    }

    public void setFinishText(String finishText) {
        if (PatchProxy.proxy(new Object[]{finishText}, this, patchRedirect, false, 80357).isSupported) {
            return;
        }

        // Stored for later binds. Calling this after hideFooter makes the current footer visible
        // again, because the holder's setFinishText sets VISIBLE.
        this.finishText = finishText;
        if (footerHolder != null) {
            footerHolder.setFinishText(finishText);
        }
    }

    public void hideFooter(){
        if(PatchProxy.proxy(new Object[0], this ,patchRedirect, false, 80361).isSupported){
            return;
        }

        // Status 5 also stops bind from reapplying the finish text, which would make the footer
        // visible again.
        status = 5;
        if(footerHolder != null){
            footerHolder.setFooterVisibility(View.GONE);
        }
    }

    public void showError(){
        if(PatchProxy.proxy(new Object[0], this ,patchRedirect, false, 80360).isSupported){
            return;
        }

        // Sets code 6, which bind replays through the holder's showError.
        status = 6;
        if(footerHolder != null){
            footerHolder.showError();
        }
    }

    /**
     * Holder whose item view is a new FooterView; state mirrors the adapter's status codes, except
     * hiding does not change it.
     */
    public static class FooterViewHolder extends VBaseViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        private FooterView footerView;
        public int state = 0;
        public OnFooterClickListener listener;

        public FooterViewHolder(Context context, OnFooterClickListener listener) {
            super(new FooterView(context));
            this.listener = listener;
            footerView = (FooterView) itemView;
            // A fresh listener per holder lets the click report this holder's state.
            footerView.setOnClickListener(new FooterViewAdapter$FooterViewHolder$1(this));
        }

        public void setBackground(int color) {
            if(PatchProxy.proxy(new Object[]{new Integer(color)}, this ,patchRedirect, false, 80346).isSupported){
                return;
            }

            // The value goes to setBackgroundResource, so it must be a resource id rather than a
            // packed color int.
            itemView.setBackgroundResource(color);
        }

        /**
         * 显示加载
         */
        public void showLoading() {
            if(PatchProxy.proxy(new Object[0], this ,patchRedirect, false, 80347).isSupported){
                return;
            }

            state = 1;
            // Each show method sets VISIBLE first, undoing a previous
            // setFooterVisibility(View.GONE).
            footerView.setVisibility(View.VISIBLE);
            footerView.showLoading();
        }

        /**
         * 完成加载
         */
        public void showFinish() {
            if(PatchProxy.proxy(new Object[0], this ,patchRedirect, false, 80348).isSupported){
                return;
            }

            state = 2;
            footerView.setVisibility(View.VISIBLE);
            // State 2 maps to FooterView.showNoNetwork.
            footerView.showNoNetwork();
        }

        /**
         * 重试刷新
         */
        public void showRetry() {
            if(PatchProxy.proxy(new Object[0], this ,patchRedirect, false, 80353).isSupported){
                return;
            }

            state = 4;
            footerView.setVisibility(View.VISIBLE);
            // State 4 maps to FooterView.showEmpty.
            footerView.showEmpty();
        }

        /**
         * 没有更多数据
         */
        public void showNoMore(){
            if(PatchProxy.proxy(new Object[0], this ,patchRedirect, false, 80350).isSupported){
                return;
            }

            state = 3;
            footerView.setVisibility(View.VISIBLE);
            // State 3 maps to FooterView.showFinish.
            footerView.showFinish();
        }

        public void setFinishText(String text){
            if(PatchProxy.proxy(new Object[]{text}, this ,patchRedirect, false, 80349).isSupported){
                return;
            }

            footerView.setVisibility(View.VISIBLE);
            footerView.setFinishText(text);
        }

        public void setFooterVisibility(int visibility){
            if(PatchProxy.proxy(new Object[]{new Integer(visibility)}, this ,patchRedirect, false, 80354).isSupported){
                return;
            }

            // Changes only visibility; state keeps its last code.
            footerView.setVisibility(visibility);
        }

        public void showError(){
            if(PatchProxy.proxy(new Object[0], this ,patchRedirect, false, 80352).isSupported){
                return;
            }

            state = 6;
            footerView.setVisibility(View.VISIBLE);
            footerView.showError();
        }
    }

    public void setStatus(FooterStatus status){
        if(PatchProxy.proxy(new Object[]{status}, this ,patchRedirect, false, 80366).isSupported){
            return;
        }

        // Only three constants are handled; any other leaves the status untouched, and a null
        // argument throws NullPointerException at the switch.
        switch (status){
            case STATUS_LOADING:
                showLoading();
                break;
            case STATUS_FINISH:
                showFinish();
                break;
            case STATUS_ERROR_REFRESH:
                showError();
                break;
        }
    }
}
