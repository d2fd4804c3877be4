/*
 * Turns a Bitmap into JPEG bytes aimed at a byte limit. compressBitmapToBytes first lowers JPEG
 * quality step by step. If that is still too large, it has scaleBitmapDown decode a subsampled
 * copy, with getBitmapByteSize setting the sample factor. The bitmap passed in ends up recycled,
 * so callers must not draw or reuse it afterwards.
 */
package com.ss.android.homed.pm_usercenter.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.bytedance.common.utility.Logger;

import java.io.ByteArrayOutputStream;

/**
 * <pre>
 * 分享图片压缩工具
 * </pre>
 */
public class ShareBitmapCompressUtil {

    private static final String TAG = "ShareBitmapCompressUtil";

    /**
     * <pre>
     * 将Bitmap压缩为不超过目标大小的JPEG数据
     * </pre>
     *
     * @param bmp           bitmap资源
     * @param compressSize  压缩的目标大小
     * @return byte[] 压缩后的字节数据
     */
    public static byte[] compressBitmapToBytes(Bitmap bmp, int compressSize) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        //JPEG是可以设置品质的
        int options = 100;
        // The first pass repeats quality 100, and the loop stops once options reaches 10, so the
        // lowest quality tried is 20 (100, 90, …, 20).
        while (baos.toByteArray().length > compressSize && options != 10) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        // Still over the limit even at quality 20.
        if (baos.toByteArray().length > compressSize) {
            //降低品质后仍超出限制时，先下采样再重新压缩
            bmp = scaleBitmapDown(bmp, compressSize);
            // The downsampled bitmap is encoded once at quality 100, and its size is not checked
            // again.
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }

        byte[] bytes =  baos.toByteArray();

        try {
            // Recycles whichever bitmap was encoded last, either the caller's or the downsampled
            // copy; any failure here is only logged.
            bmp.recycle();
            baos.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * <pre>
     * 下采样图片
     * </pre>
     *
     * @param bitmap  bitmap资源
     * @param maxSize 目标字节大小
     * @return Bitmap
     */
    private static Bitmap scaleBitmapDown(Bitmap bitmap, long maxSize) {

        if (bitmap == null) {
            return null;
        }
        if (maxSize <= 0) {
            return bitmap;
        }

        Bitmap.Config config = Bitmap.Config.ARGB_4444;
        int bitmapLimitSize = getBitmapByteSize(bitmap);

        Logger.d(TAG, "bitmap size is " + bitmapLimitSize);
        //获得步长
        int sampleSize = (int) Math.ceil(Math.sqrt(Math.ceil(bitmapLimitSize * 1.0f / maxSize)));
        // Gives 0 only when the measured size is 0.
        if (sampleSize == 0) sampleSize = 1;
        //如果步长的为1直接返回bitmap
        if (sampleSize == 1) {
            return bitmap;
        }

        Logger.d(TAG, "compress sample size is " + sampleSize);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The original is re-encoded at quality 80 and recycled, then the bytes are decoded with
        // the sample factor, which the decoder rounds down to a power of two.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        bitmap.recycle();
        byte[] compressBytes = os.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inPurgeable = true;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeByteArray(compressBytes, 0, compressBytes.length, options);
    }

    /**
     * 获取bitmap占用的字节数
     *
     * @param bitmap 需要获得的bitmap
     * @return int 字节数
     */
    public static int getBitmapByteSize(Bitmap bitmap) {
        if (bitmap == null) return 0;
        // Prefers the allocation size on newer APIs, falls back to getByteCount, and finally to
        // rowBytes × height.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                return bitmap.getAllocationByteCount();
            } catch (NullPointerException ignored) {
                // do nothing
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

}
