/*
 * Shows one image of the list in a single drawee view. The constructor looks the view up once;
 * bind takes the item from the model by adapter position, loads its image, reports the show to the
 * listener and installs a click handler that captures that position and the log parameters. A
 * click notifies the listener and, when enough data is present, sends a click report.
 */
package com.ss.android.homed.pm_usercenter.imagelist.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapterListener;
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageItem;
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel;
import com.evsaria.android.uikit.base.ImpressionHelper;
import com.evsaria.android.uikit.image.FrescoImageLoader;

public class ImageListSimpleViewHolder extends ImageListBaseViewHolder {

    public static ChangeQuickRedirect sPatchRedirect;
    private SimpleDraweeView imageView;

    ImageListSimpleViewHolder(ViewGroup parent, int viewType, ImageListAdapterListener listener) {
        super(parent, R.layout.userc_item_image_simple, viewType, listener);
        initViews();
    }

    private void initViews() {
        // When the sPatchRedirect call reports the call as supported, the body is skipped; the
        // same guard opens each method in these files that has one.
        if (PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 55779).isSupported) {
            return;
        }
        imageView = itemView.findViewById(R.id.iv_image);
    }

    @Override
    public void bind(ImageListModel model, int position, ILogParams params) {
        if (PatchProxy.proxy(new Object[]{model, position, params}, this, sPatchRedirect, false, 55781).isSupported) {
            return;
        }
        // A null item, such as a position the model has no entry for, leaves the view unbound and
        // without a new click handler.
        ImageItem item = model.getItem2(position);
        if (item != null) {
            FrescoImageLoader.displayImage(imageView, item.getImageInfo());
            listener.onItemShow(position);
            imageView.setOnClickListener(view -> handleClick(position, params, item, view));
        }
    }

    private void handleClick(int position, ILogParams params, ImageItem item, View view) {
        if (PatchProxy.proxy(new Object[]{position, params, item, view}, this, sPatchRedirect, false, 55780).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onItemClick(position);
            // log
            if (params != null && !TextUtils.isEmpty(item.getUri())) {
                ILogParams imgParams = LogParams.create(params)
                        .setControlsId("be_null")
                        .setGroupId(item.getId())
                        .setUri(item.getUri());
                UserCenterLogHelper.reportClickEventParams(imgParams,
                        ImpressionHelper.getImpression(itemView.getContext()));
            }
        }
    }
}
