/*
 * Adapter for the row of square cover images on a circle post, one item per entry in the images
 * list. Each holder sizes its root view to coverSize, loads its ImageInfo with Fresco and attaches
 * a click listener that records the position and image. Clicks pass through the double-click
 * interception aspect before they reach the CoverClickListener set with setItemClickListener. As
 * elsewhere, each method first lets PatchProxy take over the call.
 */
package com.ss.android.homed.pu_feed_card.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.image.FrescoImageLoader;

import java.util.List;

/**
 * 圈子帖子的封面图
 **/
public class EssayCoverAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect patchRedirect;

    private Context context;
    /**
     * Held by reference; the adapter never copies or changes it, so the caller has to notify the
     * adapter after changing the list.
     */
    private List< ImageInfo > images;

    /**
     * Side length in pixels for each cover; holders read it only when they are created, so
     * changing it later does not resize existing holders.
     */
    public int coverSize;

    /**
     * May be null, in which case cover clicks do nothing; the click listener reads it when the
     * click happens.
     */
    public CoverClickListener itemClickListener;

    public interface CoverClickListener{
        void onCoverClick(int position, ImageInfo info);
    }

    public void setItemClickListener(CoverClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class EssayCoverViewHolder extends RecyclerView.ViewHolder{

        public static ChangeQuickRedirect patchRedirect;

        private SimpleDraweeView coverView;

        public EssayCoverViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_topic_card_cover);
            // Sets width and height to the same value, so every cover is a coverSize square
            // whatever the inflated layout says; this depends on the layout root having layout
            // params, which the inflate call with the parent provides.
            itemView.getLayoutParams().width = coverSize;
            itemView.getLayoutParams().height = coverSize;
        }
        public void bind(ImageInfo info, final int position){
            if (PatchProxy.proxy(new Object[]{info,new Integer(position)}, this, patchRedirect, false, 65603).isSupported) {
                return;
            }
            // A null image returns early, so a recycled holder keeps the previous image and click
            // listener.
            if (info == null) return;
            FrescoImageLoader.displayImage(coverView,info);

            // A new listener is made on every bind so it captures this bind's position and image,
            // not those from an earlier use of the recycled holder.
            coverView.setOnClickListener(new EssayCoverAdapter$EssayCoverViewHolder$1(EssayCoverAdapter.this, position, info));
        }
    }

    public EssayCoverAdapter( Context context, int coverSize,List< ImageInfo > images) {
        this.context = context;
        this.coverSize = coverSize;
        this.images = images;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        return createCoverViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position) {
        bindCover((EssayCoverViewHolder) holder, position);
    }

    public EssayCoverViewHolder createCoverViewHolder(@NonNull ViewGroup parent, int viewType){
        PatchProxyResult result = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 65604);
        if (result.isSupported) {
            return (EssayCoverViewHolder) result.result;
        }
        // Inflating against the parent without attaching gives the root proper layout params,
        // which the holder constructor then overrides.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_topic_essay_card_cover, parent, false);
        return new EssayCoverViewHolder(root);
    }

    public void bindCover(EssayCoverViewHolder holder, int position){
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 65606).isSupported) {
            return;
        }
        // Passes the bound position along with the image so a click can report which cover was
        // tapped.
        holder.bind(images.get(position), position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 65605);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // A null list counts as zero covers, so binding never runs for it.
        return images != null ? images.size() : 0;
    }
}
