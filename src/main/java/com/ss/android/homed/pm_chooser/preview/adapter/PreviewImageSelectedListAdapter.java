/*
 * Supplies one vlayout DelegateAdapter section that shows the selected media as a linear list of
 * square thumbnails. A PreviewSelectionManager arrives through onData and is read again on every
 * count and bind, so the item count stays 0 until data is set. A full bind loads the thumbnail,
 * sets the placeholder and checked overlays and attaches a fresh click listener. A bind whose
 * first payload is "NoImage" refreshes only the overlays and leaves the image and listener as they
 * were. Clicks go to the SelectionListener given at construction.
 */
package com.ss.android.homed.pm_chooser.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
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
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_chooser.R;

import java.util.Collections;
import java.util.List;

public class PreviewImageSelectedListAdapter extends DelegateAdapter.Adapter<PreviewImageSelectedListAdapter.ImageViewHolder> implements DataCallback<PreviewSelectionManager> {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Null until onData is called. onData does not notify the adapter, so the caller has to
     * trigger the refresh.
     */
    private PreviewSelectionManager dataSource;
    private SelectionListener clickListener;
    private LayoutHelper layoutHelper;
    /**
     * Pixel size that DimenUtils.dip2Px returns for 76 dp. It is used as both the width and the
     * height of each thumbnail decode.
     */
    private int thumbnailSize;



    public PreviewImageSelectedListAdapter(Context context, SelectionListener clickListener) {
        this.layoutHelper = new LinearLayoutHelper();
        this.clickListener = clickListener;
        this.thumbnailSize = (int) DimenUtils.dip2Px(context, 76f);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        // If the PatchProxy result reports isSupported, its result replaces the normal holder
        // creation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 43782);
        if (result.isSupported) {
            return (ImageViewHolder) result.result;
        }
        return new PreviewImageSelectedListAdapter.ImageViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ImageViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 43785).isSupported) {
            return;
        }
        // Passing an empty payload list sends ImageViewHolder.bind down the full-bind path.
        holder.bind(dataSource, position, thumbnailSize, clickListener, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position, List payloads) {
        bindItemWithPayload(holder, position, payloads);
    }

    public void bindItemWithPayload(ImageViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, patchRedirect, false, 43784).isSupported) {
            return;
        }

        // Payloads pass through untouched, so a "NoImage" payload from a partial notify reaches
        // bind and only refreshes the overlays.
        holder.bind(dataSource, position, thumbnailSize, clickListener, payloads);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 43783);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Counts only the selected items, and gives 0 before onData so vlayout lays out an empty
        // section.
        return dataSource == null ? 0 : dataSource.getSelectedItemCount();
    }

    public int getSelectedCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 43781);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Returns the manager's getStep value, not a count of list rows, and gives 0 when no
        // manager is set.
        return dataSource == null ? 0 : dataSource.getStep();
    }

    @Override
    public void onData(PreviewSelectionManager dataSource) {
        // Only stores the reference. The adapter keeps no copy of the items and reads them through
        // the manager on each call.
        this.dataSource = dataSource;
    }



    /**
     * Row holder that owns the image view and the two overlay views. It rebinds them from a
     * SelectableMediaItem on every bind.
     */
    public static class ImageViewHolder extends VBaseViewHolder {

        public static ChangeQuickRedirect patchRedirect;

        private SimpleDraweeView imageView;
        private View selectedView;
        private View placeholderView;

        public ImageViewHolder(ViewGroup parent) {
            // attachToRoot is false because the RecyclerView attaches the row itself. Inflating
            // into the parent here would add the row twice.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.pm_chooser_image_grid_preview_list_item, parent, false));
            initViews();
        }

        /**
         * Must finish before any bind, since bindItemView and updateSelectionState use all three
         * views.
         */
        private void initViews() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 43776).isSupported) {
                return;
            }
            imageView = itemView.findViewById(R.id.iv_image);
            selectedView = itemView.findViewById(R.id.fl_selected);
            placeholderView = itemView.findViewById(R.id.fl_placeholder);
        }

        public void bind(PreviewSelectionManager manager, int position, int thumbnailSize, SelectionListener clickListener, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{manager, new Integer(position), new Integer(thumbnailSize), clickListener,
                    payloads}, this, patchRedirect, false, 43778).isSupported) {
                return;
            }
            // Looks the row up among the selected items only, which matches getItemCount.
            PreviewSelectionManager.SelectableMediaItem item = manager.getSelectedItemAt(position);
            // An empty payload list means a full rebind. A first payload equal to "NoImage"
            // updates the overlays only. Any other payload leaves the row unchanged.
            if (payloads.isEmpty()) {
                bindItemView(item, position, thumbnailSize, clickListener);
            } else if ("NoImage".equals((String)payloads.get(0))) {
                updateSelectionState(item, position, thumbnailSize, clickListener);
            }
        }

        private void bindItemView(PreviewSelectionManager.SelectableMediaItem item, int position, int thumbnailSize, SelectionListener clickListener) {
            if (PatchProxy.proxy(new Object[]{item, new Integer(position), new Integer(thumbnailSize), clickListener}, this,
                    patchRedirect, false, 43779).isSupported) {
                return;
            }
            // The image loads first, then the overlays are set. The listener comes last and
            // replaces the one left by the row's previous occupant.
            loadThumbnail(item, position, thumbnailSize, clickListener);
            updateSelectionState(item, position, thumbnailSize, clickListener);

            itemView.setOnClickListener(new PreviewImageSelectedListAdapter$ImageViewHolder$1(this, clickListener, position, item));
        }



        private void loadThumbnail(PreviewSelectionManager.SelectableMediaItem item, int position, int thumbnailSize, SelectionListener clickListener) {
            if (PatchProxy.proxy(new Object[]{item, new Integer(position), new Integer(thumbnailSize), clickListener}, this,
                    patchRedirect, false, 43777).isSupported) {
                return;
            }
            // Decoding at thumbnailSize square keeps the memory cost per row bounded whatever the
            // source resolution. Local thumbnail previews let an existing system thumbnail show
            // first.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(item.getUri())
                    .setResizeOptions(new ResizeOptions(thumbnailSize, thumbnailSize))
                    .setLocalThumbnailPreviewsEnabled(true)
                    .build();
            // Passing the old controller lets Fresco reuse it when a recycled holder is rebound,
            // instead of building a new one each time.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.getController())
                    .setImageRequest(request)
                    .build();
            imageView.setController(controller);
        }

        private void updateSelectionState(PreviewSelectionManager.SelectableMediaItem item, int position, int thumbnailSize, SelectionListener clickListener) {
            if (PatchProxy.proxy(new Object[]{item, new Integer(position), new Integer(thumbnailSize), clickListener}, this,
                    patchRedirect, false, 43780).isSupported) {
                return;
            }
            // The placeholder is shown while the item is not selected. The checked overlay follows
            // isChecked on its own, so both can be visible together.
            placeholderView.setVisibility(item.isSelected() ? View.GONE : View.VISIBLE);
            selectedView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        }
    }
}
