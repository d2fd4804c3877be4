package com.evsaria.android.uikit.view.imagemaker.impl;

import android.content.Context;
import android.text.TextUtils;

import com.evsaria.android.uikit.view.imagemaker.AttachedDraweeView;
import com.evsaria.android.utils.common.QrCodeGenerator;

/**
 * Poster with title, subtitle, the picture at full width and a QR code of the share link.
 */
public class ImageMakerView extends PosterMakerView<ImageMakerData> {

    public ImageMakerView(Context context) {
        super(context);
    }

    @Override
    protected boolean bind(ImageMakerData data) {
        if (TextUtils.isEmpty(data.getImageUrl())) {
            return false;
        }
        addText(data.getTitle(), 54, 0xFF222222);
        if (!TextUtils.isEmpty(data.getSubtitle())) {
            addText(data.getSubtitle(), 40, 0xFF666666);
        }
        int contentWidth = POSTER_WIDTH - getPaddingLeft() - getPaddingRight();
        AttachedDraweeView image = createImage(contentWidth, contentWidth);
        addView(image);
        loadImage(image, data.getImageUrl());
        if (!TextUtils.isEmpty(data.getQrCodeUrl())) {
            addQrCode(QrCodeGenerator.createQrCode(data.getQrCodeUrl(), 220), 220);
        }
        return true;
    }
}
