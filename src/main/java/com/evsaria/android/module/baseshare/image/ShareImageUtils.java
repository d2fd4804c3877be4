/*
 * Prepares images for sharing, as files and as byte arrays. getResourceIconPath writes a drawable
 * resource as JPEG into the ShareBitmapSaver directory, at the path from getIconFilePath, and
 * returns that path. getShareIconBytes decodes a small sampled bitmap, can draw an overlay icon at
 * its center through drawAdditionIcon, and compresses the result to at most 32 KB.
 * getThumbnailBytes crops to 500x400 and compresses to at most 128 KB. Both byte methods hand
 * their bitmap to BitmapCompressUtil.compressBitmapToBytes, which recycles it. Each method first
 * asks PatchProxy.proxy and returns that result when isSupported is set.
 */
package com.evsaria.android.module.baseshare.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Environment;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.BitmapLoadUtils;
import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.mi.baseshare.service.IBaseShareService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class ShareImageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getResourceIconPath(int drawable, String targetFileName, Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable, targetFileName, context}, null, changeQuickRedirect, true, 79474);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Without mounted external storage this returns null. A file that cannot be produced
        // returns "" instead.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }

        String iconFilePath = getIconFilePath(targetFileName, context);
        if (!StringUtils.isEmpty(iconFilePath)) {
            File targetFile = new File(iconFilePath);
            // An existing file is returned without being rewritten, so a changed drawable saved
            // under the same targetFileName keeps the old file.
            if (targetFile.exists()) {
                return iconFilePath;
            }
            if (context == null) {
                return null;
            }
            Drawable shareDrawable = context.getResources().getDrawable(drawable);
            // Only BitmapDrawable resources get written. Any other drawable type leaves no file,
            // and the call ends in "".
            if (shareDrawable instanceof BitmapDrawable) {
                // JPEG has no alpha channel, so transparent parts of the icon do not stay
                // transparent in the file.
                InputStream is = bitmapToStream(((BitmapDrawable) shareDrawable).getBitmap(), 100, Bitmap.CompressFormat.JPEG);
                FileUtils.saveInputStreamToFile(is, ShareBitmapSaver.getSaveDirectory(context), targetFileName);
            }
            // The path is recomputed, and the check below returns it only if the save actually
            // created the file.
            iconFilePath = getIconFilePath(targetFileName, context);
        }
        if (!StringUtils.isEmpty(iconFilePath)) {
            File targetFile = new File(iconFilePath);
            if (targetFile.exists()) {
                return iconFilePath;
            }
        }
        return "";
    }

    // bitmap转为inputstream
    private static InputStream bitmapToStream(Bitmap bm, int quality, Bitmap.CompressFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bm, quality, format}, null, changeQuickRedirect, true, 79471);
        if (result.isSupported) {
            return (InputStream) result.result;
        }
        if (null != bm) {
            // Returns null for a null bitmap or a quality outside 1 to 100. The whole encoded
            // image is held in memory.
            if (quality > 0 && quality <= 100) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(format, quality, baos);
                return new ByteArrayInputStream(baos.toByteArray());
            }
        }
        return null;
    }

    // 获取图标文件的通用路径
    public static String getIconFilePath(String targetFileName, Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetFileName, context}, null, changeQuickRedirect, true, 79472);
        if (result.isSupported) {
            return (String) result.result;
        }

        // This is the same directory-plus-separator formula that
        // ShareImageCacheUtils.loadShareImage uses, so both write into one folder.
        return ShareBitmapSaver.getSaveDirectory(context) + File.separator + targetFileName;
    }


    public static byte[] getShareIconBytes(String photoLocalPath, IBaseShareService.AdditionIconType additionIconType, int additionIcon, Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{photoLocalPath, additionIconType, additionIcon, context}, null, changeQuickRedirect, true, 79470);
        if (result.isSupported) {
            return (byte[]) result.result;
        }

        // A path that is missing or cannot be decoded gives no bytes.
        Bitmap bitmap = BitmapLoadUtils.decodeSampledBitmap(photoLocalPath, 50, 50, Bitmap.Config.ARGB_4444);
        if (bitmap == null) {
            return null;
        }

        // A null or NONE type leaves the decoded bitmap as it is.
        if (additionIconType == null || IBaseShareService.AdditionIconType.NONE == additionIconType) {
        } else {
            // 这里需要是一个mutable的bitmap
            if (!bitmap.isMutable()) {
                // A Canvas can draw only into a mutable bitmap, so an immutable decode is first
                // copied as ARGB_4444.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_4444, true);
            }
            // 视频类型图标
            if (additionIconType == IBaseShareService.AdditionIconType.VIDEO) {
                // VIDEO and GIF draw the overlay the same way, using the given resource. Any other
                // type gets the mutable copy but no overlay.
                drawAdditionIcon(bitmap, additionIcon, context);
            } else if (additionIconType == IBaseShareService.AdditionIconType.GIF) {
                drawAdditionIcon(bitmap, additionIcon, context);
            }
        }
        // 32 * 1024 = 32,768 bytes.
        return BitmapCompressUtil.compressBitmapToBytes(bitmap, 32 * 1024);
    }

    public static byte[] getThumbnailBytes(String photoPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{photoPath}, null, changeQuickRedirect, true, 79473);
        if (result.isSupported) {
            return (byte[]) result.result;
        }

        Bitmap bitmap = BitmapLoadUtils.decodeSampledBitmap(photoPath, 500, 400, Bitmap.Config.ARGB_4444);
        if (bitmap == null) {
            return null;
        }
        // extractThumbnail center-crops and scales to exactly 500x400, and the result must fit 128
        // * 1024 = 131,072 bytes.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, 500, 400);
        return BitmapCompressUtil.compressBitmapToBytes(bitmap, 128 * 1024);
    }

    private static void drawAdditionIcon(Bitmap bitmap, int additionIconResource, Context mContext) {

        if (PatchProxy.proxy(new Object[]{bitmap, additionIconResource, mContext}, null, changeQuickRedirect, true, 79475).isSupported) {
            return;
        }

        // A null bitmap or a negative resource id draws nothing.
        if (null != bitmap && additionIconResource >= 0) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Canvas canvas = new Canvas(bitmap);
            Bitmap videoBitmap = BitmapFactory.decodeResource(mContext.getResources(), additionIconResource);
            if (null == videoBitmap) {
                return;
            }
            // 图标边长不超过原图短边的1/3
            int iconWidth = videoBitmap.getWidth();
            // For example, a 60x45 bitmap with a 96-pixel-wide icon gives min(45 / 3, 96) = 15.
            // The icon is scaled to a 15x15 square, which stretches icons that are not square.
            int iconSize = Math.min(Math.min(w, h) / 3, iconWidth);
            if (iconWidth > iconSize) {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(videoBitmap, iconSize, iconSize, true);
                videoBitmap.recycle();
                videoBitmap = scaledBitmap;
            }
            // The offsets center the icon square. In the 60x45 example, (60 - 15) / 2 = 22 and (45
            // - 15) / 2 = 15.
            int start_width = (w - iconSize) / 2;
            int start_height = (h - iconSize) / 2;
            canvas.drawBitmap(videoBitmap, start_width, start_height, null);
        }
    }
}
