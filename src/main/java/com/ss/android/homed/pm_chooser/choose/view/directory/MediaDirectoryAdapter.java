/*
 * Adapter that shows media directories as rows with a name, an item count, a selected mark and a
 * cover thumbnail. It keeps the list of MediaItem and one OnItemClickListener. Each bind gives the
 * row a new click listener that captures the current item and listener, so a recycled row reports
 * the directory it shows now. The size computed from 54 dp in the constructor is passed to every
 * holder as the thumbnail decode size.
 */
package com.ss.android.homed.pm_chooser.choose.view.directory;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.homed.pm_chooser.R;
import com.ss.android.homed.shell.mediamanager.directory.MediaItem;
import com.ss.android.homed.shell.mediamanager.media.MediaModel;

import java.util.ArrayList;
import java.util.List;

public class MediaDirectoryAdapter extends RecyclerView.Adapter<MediaDirectoryAdapter.DirectoryViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Never null after construction. The given list is kept by reference, so changes the caller
     * makes to it show here once the adapter is notified.
     */
    private List<MediaItem> items;
    private int itemHeight;
    /**
     * Read at bind time, so rows bound before setOnItemClickListener keep the previous listener
     * until they are bound again.
     */
    private OnItemClickListener listener;
    private Context context;

    public MediaDirectoryAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<MediaItem>();
        }
        // Example: at density 3.0, 54 dp gives 162 px, which becomes each holder's thumbSize.
        itemHeight = (int) DimenUtils.dip2Px(this.context, 54.0F);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DirectoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 43520);
        if (proxyResult.isSupported) {
            return (DirectoryViewHolder) proxyResult.result;
        }
        // attachToRoot is false because RecyclerView adds the row view itself. parent is still
        // passed so the layout params are resolved against it.
        View itemView = LayoutInflater.from(context).inflate(2131493011, parent, false);
        return new DirectoryViewHolder(itemView, itemHeight);
    }

    @Override
    public void onBindViewHolder(DirectoryViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 43518).isSupported) {
            return;
        }
        MediaItem item = items.get(position);
        holder.bind(item, listener);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43519);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not follow its item when the list changes order.
        return position;
    }

    static class DirectoryViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView nameView;
        private SimpleDraweeView thumbView;
        private TextView countView;
        private View selectedView;
        private View rootView;
        /**
         * Edge length in pixels of the square that Fresco decodes the cover to.
         */
        private int thumbSize;

        public DirectoryViewHolder(View itemView, int thumbSize) {
            super(itemView);
            this.rootView = itemView;
            nameView = itemView.findViewById(R.id.tv_name);
            thumbView = itemView.findViewById(R.id.image_thumb);
            countView = itemView.findViewById(R.id.tv_count);
            selectedView = itemView.findViewById(R.id.image_selected);
            this.thumbSize = thumbSize;
        }

        public void bind(final MediaItem item, final OnItemClickListener listener) {
            if (PatchProxy.proxy(new Object[]{item, listener}, this, changeQuickRedirect, false, 43517).isSupported) {
                return;
            }
            rootView.setOnClickListener(new MediaDirectoryAdapter$DirectoryViewHolder$1(this, listener, item));
            nameView.setText(item.getName());
            // Example: a count of 12 shows as (12).
            countView.setText("(" + item.getCount() + ")");
            // INVISIBLE rather than GONE keeps the mark's space in the row layout.
            selectedView.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            MediaModel model = item.getCoverMedia();
            // With no cover media the thumbnail is cleared, so a recycled row does not show the
            // previous directory's image.
            if (model != null) {
                Uri uri = Uri.parse("file://" + model.getFilePath());
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(thumbSize, thumbSize)).build();
                // setOldController lets Fresco reuse the holder's current controller instead of
                // allocating a new one on every bind.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setOldController(thumbView.getController()).setImageRequest(request).build();
                thumbView.setController(controller);
            } else {
                thumbView.setImageURI((Uri) null);
            }
        }
    }

    interface OnItemClickListener {
        void onItemClick(MediaItem item);
    }
}
