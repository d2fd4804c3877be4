/*
 * Builds an avatar frame out of drawee image views: a centered avatar image and a badge image
 * placed by vipPosition. The constructor copies every size, color and mode from styled attributes
 * into fields, recycles the array, and only then calls init, which builds the avatar first and the
 * badge second from those fields. Callers then load images by URL through setAvatarImage and
 * setVipImage, and setVipImage also shows or hides the badge and its circular background. Most
 * methods first call PatchProxy.proxy and return at once when it reports the call as supported.
 * onMeasure changes the reported size only for the bottom-end badge layout with wrap-content
 * dimensions.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evsaria.android.uikit.image.FixSimpleDraweeView;

public class AvatarView extends FrameLayout {

    public static ChangeQuickRedirect sPatchRedirect;
    private FixSimpleDraweeView avatarImage;
    private int avatarWidth;
    private int avatarHeight;
    private FixSimpleDraweeView vipImage;
    /**
     * Created only by initVipBackground when vipPosition is 1 and null otherwise, which is why
     * setVipImage checks it before use.
     */
    private FixSimpleDraweeView vipBackgroundImage;
    private int borderColor;
    private Drawable placeholderDrawable;
    private boolean borderEnabled;

    private int vipHeight;
    private int vipWidth;
    /**
     * 0 gives the badge FIT_XY scaling and 1 gives CENTER_CROP; any other value leaves the
     * hierarchy builder's default scale type.
     */
    private int vipPlaceholderMode;
    /**
     * 0 puts the badge at the bottom center directly in this frame; 1, the default, moves it into
     * an inner frame at the bottom end with a circular background behind it.
     */
    private int vipPosition;
    /**
     * Gap in pixels between the badge image and the edge of its circular background; in position 1
     * the badge side becomes vipWidth minus twice this value.
     */
    private int vipPadding;
    private int backgroundColor;

    private boolean roundAsCircle;
    private int cornerRadius;
    private int borderWidth;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The getters below take indices into this attribute array, not resource ids, so the
        // position of each entry decides which field it fills.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{2130968666, 2130968667, 2130968668, 2130968669, 2130968671, 2130968672, 2130968673,
                2130968674, 2130968676, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657});

        // When the attribute is absent, the default is converted from the field's current value,
        // which is still its initial 0 at this point; the same applies to avatarHeight, vipWidth
        // and vipHeight.
        this.avatarWidth = typedArray.getDimensionPixelSize(8, (int) DimenUtils.dip2Px(context, this.avatarWidth));
        this.avatarHeight = typedArray.getDimensionPixelSize(3, (int) DimenUtils.dip2Px(context, this.avatarHeight));
        // Border width defaults to 1dp converted to pixels.
        this.borderWidth = typedArray.getDimensionPixelSize(2, (int) DimenUtils.dip2Px(context, 1.0F));
        this.borderColor = typedArray.getColor(1, Color.parseColor("#FFF0F0F0"));
        // getDrawable gives null when the attribute is unset; initAvatar then substitutes a
        // bundled drawable.
        this.placeholderDrawable = typedArray.getDrawable(4);
        this.borderEnabled = typedArray.getBoolean(7, true);

        this.vipWidth = typedArray.getDimensionPixelSize(13, (int) DimenUtils.dip2Px(context, this.vipWidth));
        this.vipHeight = typedArray.getDimensionPixelSize(11, (int) DimenUtils.dip2Px(context, this.vipHeight));
        this.vipPlaceholderMode = typedArray.getInt(12, 0);
        this.vipPosition = typedArray.getInt(10, 1);
        this.vipPadding = typedArray.getDimensionPixelSize(9, (int) DimenUtils.dip2Px(context, 0.0F));
        // The default background color is fully transparent.
        this.backgroundColor = typedArray.getColor(0, Color.parseColor("#00000000"));

        this.roundAsCircle = typedArray.getBoolean(6, false);
        // The corner radius is read in raw pixels with no dp conversion and defaults to 0.
        this.cornerRadius = typedArray.getDimensionPixelSize(5, 0);

        // Every attribute has already been copied into a field, so the array can be recycled
        // before init, which reads only the fields.
        typedArray.recycle();
        init();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, sPatchRedirect, false, 80574).isSupported) {
            return;
        }
        // super runs first so there is always a measured size; the block below replaces it only
        // for wrap-content width and height with the badge in position 1.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT &&
                getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT &&
                this.vipPosition == 1) {

            // The frame grows by the padding on each side horizontally and four times the padding
            // vertically; for example, a 40x40 avatar with vipPadding 3 reports 46 wide by 52
            // tall.
            int width = this.avatarWidth + this.vipPadding * 2;
            int height = this.avatarHeight + this.vipPadding * 4;

            this.vipWidth += this.vipPadding * 2;
            this.vipHeight += this.vipPadding * 2;

            setMeasuredDimension(width, height);
        }
    }

    private void init() {
        if(PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 80570).isSupported) {
            return;
        }
        initAvatar();
        initVip();
    }

    private void initAvatar() {
        if(PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 80571).isSupported) {
            return;
        }
        this.avatarImage = new FixSimpleDraweeView(getContext());
        // The view is added before its layout params are read because addView assigns FrameLayout
        // default params; without this the cast below would get null.
        addView(this.avatarImage);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.avatarImage.getLayoutParams();
        layoutParams.width = this.avatarWidth;
        layoutParams.height = this.avatarHeight;
        layoutParams.gravity = Gravity.CENTER;
        this.avatarImage.setLayoutParams(layoutParams);

        RoundingParams roundingParams = new RoundingParams();
        roundingParams
                .setBorderWidth(this.borderWidth)
                .setRoundAsCircle(!this.roundAsCircle)
                .setCornersRadius(this.roundAsCircle ? this.cornerRadius : 0.0F);

        // The border width is always applied, but the border color only when borderEnabled is
        // true.
        if (this.borderEnabled) {
            roundingParams.setBorderColor(this.borderColor);
        }

        if (this.placeholderDrawable == null) {
            this.placeholderDrawable = getResources().getDrawable(2131231229);
        }

        // The image and the placeholder both use center-crop, and the background color fills the
        // area behind them.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImage(placeholderDrawable)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setBackground(new ColorDrawable(this.backgroundColor))
                .setRoundingParams(roundingParams)
                .build();

        this.avatarImage.setHierarchy(hierarchy);
    }

    private void initVip() {
        if(PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 80576).isSupported) {
            return;
        }
        this.vipImage = new FixSimpleDraweeView(getContext());
        // The badge is attached before adjustVipLayout reads its params, for the same reason as
        // the avatar image.
        addView(this.vipImage);

        RoundingParams roundingParams = new RoundingParams();
        if (this.vipPosition == 0) {
            adjustVipLayout();
        } else if (this.vipPosition == 1) {
            // The badge must be detached here because initVipBackground adds it to an inner frame,
            // and a view can have only one parent at a time.
            removeView(this.vipImage);
            roundingParams.setRoundAsCircle(true);
            initVipBackground();
        }

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        builder.setRoundingParams(roundingParams);

        // The scale type is set on the builder after the rounding params, so it applies to
        // whichever layout was chosen above.
        if (this.vipPlaceholderMode == 0) {
            builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        } else if (this.vipPlaceholderMode == 1) {
            builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }

        GenericDraweeHierarchy hierarchy = builder.build();
        this.vipImage.setHierarchy(hierarchy);
    }

    private void initVipBackground() {
        if(PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 80569).isSupported) {
            return;
        }
        // This inner frame wraps content and is anchored at END|BOTTOM of the avatar frame; it
        // holds the background circle under the badge.
        FrameLayout vipRoot = new FrameLayout(getContext());
        FrameLayout.LayoutParams vipFrameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vipFrameLayoutParams.gravity = 0x800005 | 0x50;
        addView(vipRoot, vipFrameLayoutParams);

        // The circle's drawee shows only a fixed background drawable and rounding; no image URL is
        // ever set on it.
        this.vipBackgroundImage = new FixSimpleDraweeView(getContext());
        RoundingParams backgroundRoundingParams = new RoundingParams();
        backgroundRoundingParams.setRoundAsCircle(true);
        GenericDraweeHierarchy backgroundHierarchy = new GenericDraweeHierarchyBuilder(this.getResources())
                .setBackground(this.getResources().getDrawable(2131100455))
                .setRoundingParams(backgroundRoundingParams)
                .build();
        this.vipBackgroundImage.setHierarchy(backgroundHierarchy);
        vipRoot.addView(this.vipBackgroundImage);
        FrameLayout.LayoutParams vipBackgroundLayoutParams = (FrameLayout.LayoutParams)this.vipBackgroundImage.getLayoutParams();
        vipBackgroundLayoutParams.width = this.vipWidth;
        vipBackgroundLayoutParams.height = this.vipHeight;
        this.vipBackgroundImage.setLayoutParams(vipBackgroundLayoutParams);

        // Hidden at first; setVipImage shows it once a badge URL is set and the padding is
        // nonzero.
        this.vipBackgroundImage.setVisibility(View.GONE);

        vipRoot.addView(this.vipImage);
        FrameLayout.LayoutParams vipLayoutParams = (FrameLayout.LayoutParams)this.vipImage.getLayoutParams();
        // The badge is a centered square inset by the padding, so a vipWidth of 20 with vipPadding
        // 2 gives a 16x16 badge inside a 20x20 circle.
        vipLayoutParams.width = this.vipWidth - this.vipPadding * 2;
        vipLayoutParams.height = vipLayoutParams.width;
        vipLayoutParams.gravity = 17;
        this.vipImage.setLayoutParams(vipLayoutParams);
    }

    private void adjustVipLayout() {
        if(PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 80572).isSupported) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.vipImage.getLayoutParams();
        layoutParams.width = this.vipWidth;
        layoutParams.height = this.vipHeight;
        // Size comes straight from the badge attributes, and gravity is CENTER_HORIZONTAL|BOTTOM
        // inside the avatar frame.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | 0x50;
        this.vipImage.setLayoutParams(layoutParams);
    }


    public void setAvatarImage(String url) {
        if(PatchProxy.proxy(new Object[]{url}, this, sPatchRedirect, false, 80567).isSupported) {
            return;
        }
        // Does nothing when the avatar view is absent.
        if (this.avatarImage != null) {
            this.avatarImage.setImageURI(url);
        }
    }

    public void setVipImage(String url) {
        if(PatchProxy.proxy(new Object[]{url}, this, sPatchRedirect, false, 80575).isSupported) {
            return;
        }
        if (this.vipImage != null) {
            // TextUtils.isEmpty treats null and "" alike, so either one hides the badge instead of
            // loading it.
            if (!TextUtils.isEmpty(url)) {
                this.vipImage.setImageURI(url);
                this.vipImage.setVisibility(View.VISIBLE);

                // With zero padding the background is hidden even in position 1; it appears only
                // when the padding is positive and the position is 1.
                if (this.vipPadding == 0) {
                    if (this.vipBackgroundImage != null) {
                        this.vipBackgroundImage.setVisibility(View.GONE);
                    }
                } else if (this.vipPosition == 1) {
                    if (this.vipBackgroundImage != null) {
                        this.vipBackgroundImage.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Clearing the URL hides the badge and, in position 1, its background as well, so
                // no empty circle stays visible.
                this.vipImage.setVisibility(View.GONE);
                if (this.vipPosition == 1) {
                    if (this.vipBackgroundImage != null) {
                        this.vipBackgroundImage.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void setVipPosition(int position) {
        if(PatchProxy.proxy(new Object[]{new Integer(position)}, this, sPatchRedirect, false, 80573).isSupported) {
            return;
        }
        if (this.vipImage != null) {
            // The cast holds because the badge's parent is either this frame or the inner frame,
            // and both are FrameLayouts; in position 1 the gravity applies inside the inner frame.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.vipImage.getLayoutParams();

            if (position == 0) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | 0x50;
            } else if (position == 1) {
                // END|BOTTOM; other position values keep the current gravity and just reapply the
                // same params.
                layoutParams.gravity = 0x800005 | 0x50;
            }

            this.vipImage.setLayoutParams(layoutParams);
        }
    }

    public void setDecorationImage(String url) {
    }

    public SimpleDraweeView getAvatar() {
        return avatarImage;
    }

    public SimpleDraweeView getVip() {
        return vipImage;
    }

}
