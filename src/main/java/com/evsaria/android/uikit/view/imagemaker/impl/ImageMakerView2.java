package com.evsaria.android.uikit.view.imagemaker.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evsaria.android.uikit.view.imagemaker.AttachedDraweeView;
import com.evsaria.android.utils.common.QrCodeGenerator;
import com.facebook.drawee.generic.RoundingParams;

/**
 * Poster with the main picture and a round avatar over its lower left corner, then the title,
 * the description (the author's name) and a QR code of the link.
 */
public class ImageMakerView2 extends PosterMakerView<PosterConfig> {

    private static final int AVATAR_SIZE = 144;

    public ImageMakerView2(Context context) {
        super(context);
    }

    @Override
    protected boolean bind(PosterConfig data) {
        if (TextUtils.isEmpty(data.getMainImageUrl())) {
            return false;
        }
        int contentWidth = POSTER_WIDTH - getPaddingLeft() - getPaddingRight();
        FrameLayout frame = new FrameLayout(getContext());
        AttachedDraweeView mainImage = createImage(contentWidth, contentWidth);
        frame.addView(mainImage);
        loadImage(mainImage, data.getMainImageUrl());
        if (!TextUtils.isEmpty(data.getOverlayImageUrl())) {
            AttachedDraweeView avatar = createImage(AVATAR_SIZE, AVATAR_SIZE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AVATAR_SIZE, AVATAR_SIZE, Gravity.START | Gravity.BOTTOM);
            params.leftMargin = AVATAR_SIZE / 4;
            params.bottomMargin = AVATAR_SIZE / 4;
            avatar.setLayoutParams(params);
            avatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
            frame.addView(avatar);
            loadImage(avatar, data.getOverlayImageUrl());
        }
        addView(frame, new LayoutParams(contentWidth, contentWidth));
        if (!TextUtils.isEmpty(data.getTitle())) {
            addText(data.getTitle(), 54, 0xFF222222);
        }
        if (!TextUtils.isEmpty(data.getDescription())) {
            addText(data.getDescription(), 40, 0xFF666666);
        }
        if (!TextUtils.isEmpty(data.getQrLink())) {
            addQrCode(QrCodeGenerator.createQrCode(data.getQrLink(), 220), 220);
        }
        return true;
    }
}
