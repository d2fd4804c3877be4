/*
 * Generates and reuses small bitmaps for inline tags and the reply icon, through one instance
 * backed by a single static map. Each getter builds a key and returns the cached bitmap if its
 * weak reference still holds one that is not recycled. Otherwise it drops the entry, draws or
 * decodes a new bitmap and stores it. Only weak references are kept, so a bitmap is made again
 * once nothing else holds it.
 */
package com.evsaria.android.uikit.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     Description: 回复图标缓存, 防止重复绘制
 * </pre>
 */
public class ReplyIconCache {
    /**
     * Process-wide cache of small generated bitmaps, keyed by tag style and text or a fixed reply-icon key.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The holder class creates the instance on the first call to getInstance, relying on class
     * initialisation running once.
     */
    private static class InstanceHolder {
        public static final ReplyIconCache instance = new ReplyIconCache();
    }

    /**
     * Static, so every caller shares one map. The values are weak references, so unused bitmaps
     * can be reclaimed while their keys stay until a lookup removes them.
     */
    private static Map<String, WeakReference<Bitmap>> bitmapCache = new HashMap<>();

    private ReplyIconCache(){}
    public static ReplyIconCache getInstance() {
        return ReplyIconCache.InstanceHolder.instance;
    }

    /**
     * Draws a rounded-rect tag with centred text and caches it by its text and style values, so
     * tags with the same text but different colours or sizes get their own bitmaps. Returns null for
     * a null style or empty text.
     */
    public Bitmap createTagBitmap(Context context, TagStyle tagStyle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, tagStyle}, this, patchRedirect, false, 80444);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        if (tagStyle != null && !TextUtils.isEmpty(tagStyle.getText())) {
            String key = tagStyle.getBackgroundColor() + "|" + tagStyle.getCornerRadius() + "|" + tagStyle.getTextColor()
                    + "|" + tagStyle.getTextSize() + "|" + tagStyle.getHeight() + "|" + tagStyle.getText();
            // A stale entry, cleared or recycled, is removed and the bitmap is drawn again below.
            if (bitmapCache.containsKey(key)) {
                WeakReference<Bitmap> value = bitmapCache.get(key);
                if (value != null) {
                    Bitmap cachedBitmap = value.get();
                    if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                        return cachedBitmap;
                    }
                }
                bitmapCache.remove(key);
            }

            // Width is 14 dp plus 9 dp per char before conversion to pixels. A two-char tag gets
            // 14 + 18 = 32 dp.
            int width = (int) DimenUtils.dpToPx(context, 14 + 9 * tagStyle.getText().length());
            // Height comes straight from the style in dp. A zero height makes createBitmap throw.
            int height = (int) DimenUtils.dpToPx(context, tagStyle.getHeight());
            Bitmap returnBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnBitmap);
            Paint paint = new Paint();
            paint.setColor(tagStyle.getBackgroundColor());
            paint.setAntiAlias(true);
            RectF backgroundRect = new RectF(0, 0, width, height);
            canvas.drawRoundRect(backgroundRect, DimenUtils.dpToPx(context, tagStyle.getCornerRadius()), DimenUtils.dpToPx(context, tagStyle.getCornerRadius()), paint);
            //绘制文本
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(tagStyle.getTextColor());
            mPaint.setTextSize(DimenUtils.dpToPx(context, tagStyle.getTextSize()));
            //设置Style的模式
            //Paint.Style.FILL :填充内部
            //Paint.Style.FILL_AND_STROKE ：填充内部和描边
            //Paint.Style.STROKE ：仅描边
            mPaint.setStyle(Paint.Style.FILL);
            //居中放置
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setAntiAlias(true);
            //计算baseline
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Half of top plus bottom is the offset from the baseline to the centre of the glyph
            // box. With top -30 and bottom 8 it is -11, so the baseline sits 11 px below the
            // rectangle's centre and the text is centred vertically.
            float distance = (fm.top + fm.bottom) / 2;
            int baseLine = (int) (backgroundRect.centerY() - distance);

            // With Align.CENTER, the x passed in is the horizontal centre of the drawn text.
            canvas.drawText(tagStyle.getText(), backgroundRect.centerX(), baseLine, mPaint);

            bitmapCache.put(key, new WeakReference<>(returnBitmap));
            return returnBitmap;

        } else {
            return null;
        }
    }

    public Bitmap getReplyIcon(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 80443);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        // A fixed key, so one icon is shared by every caller, sized with the context of whichever
        // call created it.
        String key = "reply_icon";
        if (bitmapCache.containsKey(key)) {
            WeakReference<Bitmap> value = bitmapCache.get(key);
            if (value != null) {
                Bitmap cachedBitmap = value.get();
                if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                    return cachedBitmap;
                }
            }
            bitmapCache.remove(key);
        }

        // The icon is fixed at 12 by 16 dp. extractThumbnail scales the decoded drawable to fill
        // that size and crops evenly if the aspect ratios differ.
        int height = (int) DimenUtils.dpToPx(context, 16);
        int width = (int) DimenUtils.dpToPx(context, 12);
        Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.social_group_reply_icon_day);
        //先缩放icon
        iconBitmap = ThumbnailUtils.extractThumbnail(iconBitmap, width, height);

        bitmapCache.put(key, new WeakReference<>(iconBitmap));
        return iconBitmap;
    }

    /**
     * Holds the values read by createTagBitmap, set through chained setters. Sizes are in dp, and
     * colours are the int values passed to Paint.setColor.
     */
    public static class TagStyle {
        private String text;
        private int backgroundColor;
        private int cornerRadius;
        private int textColor;
        private int textSize;
        private int padding;
        private int height;

        public TagStyle setText(String text) {
            this.text = text;
            return this;
        }

        public TagStyle setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public TagStyle setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public TagStyle setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TagStyle setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public TagStyle setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public TagStyle setHeight(int height) {
            this.height = height;
            return this;
        }

        public String getText() {
            return text;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public int getCornerRadius() {
            return cornerRadius;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getTextSize() {
            return textSize;
        }

        public int getHeight() {
            return height;
        }
    }
}
