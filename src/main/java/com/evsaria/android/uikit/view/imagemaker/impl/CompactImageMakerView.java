package com.evsaria.android.uikit.view.imagemaker.impl;

import android.content.Context;
import android.text.TextUtils;

import com.evsaria.android.uikit.view.imagemaker.AttachedDraweeView;
import com.evsaria.android.utils.common.QrCodeGenerator;

/**
 * Compact poster: the share text, the picture, the title line, the share link line and a QR code
 * of the download link.
 */
public class CompactImageMakerView extends PosterMakerView<ShareConfig> {

    public CompactImageMakerView(Context context) {
        super(context);
    }

    @Override
    protected boolean bind(ShareConfig data) {
        if (!TextUtils.isEmpty(data.getShareText())) {
            addText(data.getShareText(), 48, 0xFF222222);
        }
        if (!TextUtils.isEmpty(data.getShareImageUrl())) {
            int contentWidth = POSTER_WIDTH - getPaddingLeft() - getPaddingRight();
            AttachedDraweeView image = createImage(contentWidth, contentWidth * 3 / 4);
            addView(image);
            loadImage(image, data.getShareImageUrl());
        }
        if (!TextUtils.isEmpty(data.getShareTitle())) {
            addText(data.getShareTitle(), 40, 0xFF666666);
        }
        if (!TextUtils.isEmpty(data.getShareLink())) {
            addText(data.getShareLink(), 36, 0xFF999999);
        }
        if (!TextUtils.isEmpty(data.getDownloadUrl())) {
            addQrCode(QrCodeGenerator.createQrCode(data.getDownloadUrl(), 200), 200);
        }
        return getChildCount() > 0;
    }
}
