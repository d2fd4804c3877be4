/*
 * Shrinks a bitmap into JPEG bytes that aim to fit a byte limit. compressBitmapToBytes first
 * lowers JPEG quality step by step. Only if that is not enough does it call scaleDownBitmap, which
 * derives a decode sample size from the in-memory size given by getBitmapByteSize and decodes a
 * smaller ARGB_4444 copy. Each method first asks PatchProxy.proxy and returns that result instead
 * of running its body when isSupported is set. The bitmap passed in is recycled, so callers must
 * not use it afterwards.
 */
package com.evsaria.android.module.baseshare.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.bytedance.common.utility.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.ByteArrayOutputStream;

public class BitmapCompressUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 将Bitmap压缩到指定大小byte[]
    public static byte[] compressBitmapToBytes(Bitmap bitmap, int byteLength) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, byteLength}, null, changeQuickRedirect, true, 79469);
        if (result.isSupported) {
            return (byte[]) result.result;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Each pass re-encodes at the current quality and then subtracts 10. The qualities tried
        // are 100 (twice, counting the first encode), then 90 and on down to 20. When options
        // reaches 10 the loop stops, so the last encoding is at quality 20.
        while (baos.toByteArray().length > byteLength && options != 10) {
            // Without the reset, each attempt would append to the previous bytes and the size
            // check would measure several images together.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        if (baos.toByteArray().length > byteLength) {
            // The smaller bitmap is encoded back at quality 100 and is not checked again, so the
            // result can still exceed byteLength.
            bitmap = scaleDownBitmap(bitmap, byteLength);
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        byte[] resultBytes = baos.toByteArray();
        try {
            // Recycles the last bitmap encoded, which is the caller's input or the scaled copy;
            // scaleDownBitmap has already recycled the input when it scaled.
            bitmap.recycle();
            baos.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return resultBytes;
    }

    private static Bitmap scaleDownBitmap(Bitmap bitmap, long maxSize) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, maxSize}, null, changeQuickRedirect, true, 79468);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        if (bitmap == null) {
            return null;
        }

        if (maxSize <= 0) {
            return bitmap;
        }

        Bitmap.Config format = Bitmap.Config.ARGB_4444;
        int bitmapSize = getBitmapByteSize(bitmap);

        Logger.d("ShareBitmapCompressUtil", "bitmap size is " + bitmapSize);

        // Sampling divides width and height alike, so the square root of the size ratio is taken.
        // For example, 4,000,000 bytes against maxSize 32,768 gives ceil(122.07) = 123, sqrt
        // 11.09, and a sample of 12. The ratio uses the in-memory size, not the JPEG size.
        int sample = (int) Math.ceil(Math.sqrt(Math.ceil(1.0f * bitmapSize / maxSize)));
        // A bitmapSize of 0 yields a sample of 0, which becomes 1 and returns the bitmap
        // unchanged.
        sample = sample == 0 ? 1 : sample;
        if (sample == 1) {
            return bitmap;
        }
        Logger.d("ShareBitmapCompressUtil", "compress sample size is " + sample);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 80;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        // Only the encoded JPEG bytes remain after this, and they feed the sampled decode, so the
        // result is a new bitmap.
        bitmap.recycle();
        byte[] outByte = stream.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPurgeable = true;
        options.inPreferredConfig = format;
        Bitmap output = BitmapFactory.decodeByteArray(outByte, 0, outByte.length, options);

        return output;
    }

    public static int getBitmapByteSize(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 79467);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (bitmap == null) {
            return 0;
        }
        int count;
        // Above KitKat the full allocation size is used, which can exceed the current image. A
        // NullPointerException falls back to the older getters.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                count = bitmap.getAllocationByteCount();
                return count;
            } catch (NullPointerException e) {
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            count = bitmap.getByteCount();
        } else {
            count = bitmap.getRowBytes() * bitmap.getHeight();
        }
        return count;
    }
}
