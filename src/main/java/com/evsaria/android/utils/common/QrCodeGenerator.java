/*
 * Renders QR codes to Bitmaps with ZXing. createQrCodeWithLogo encodes at the highest
 * error-correction level and pastes a scaled logo into the centre by filling a pixel array
 * directly. createQrCode applies fixed defaults to encodeQrCode, which gets the bare module matrix
 * and passes it to renderMatrix to draw one filled square per dark module, scaled and centred in
 * the requested size. The static logoSize is recomputed by each logo call and read by the pixel
 * loop.
 */
package com.evsaria.android.utils.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.EnumMap;
import java.util.Hashtable;
import java.util.Map;

public class QrCodeGenerator {

    /**
     * Half the edge of the central logo square, in pixels; each createQrCodeWithLogo call
     * overwrites it with size / 10 before it is read.
     */
    private static int logoSize = 50;

    public static Bitmap createQrCodeWithLogo(String data, int size, Bitmap logoBitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Integer(size), logoBitmap}, null, changeQuickRedirect, true, 82121);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        int widthPix = size;
        int heightPix = size;
        // Example: size 500 gives logoSize 50, so with a 500-pixel matrix the logo fills x and y
        // strictly between 200 and 300, a 99-pixel square.
        logoSize = size / 10;
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            // 生成二维码矩阵信息
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(data,
                    BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

            // LOGO原始图片
            Bitmap resourceBitmap = Bitmap.createScaledBitmap(logoBitmap, size, size, false);
            try {
                // Recycles the caller's bitmap, so the caller must not draw or reuse logoBitmap
                // after this call; any failure while recycling is ignored.
                logoBitmap.recycle();
            } catch (Throwable t) {
            }
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int halfW = width / 2;
            int halfH = height / 2;
            Matrix m = new Matrix();
            // With size 500, resourceBitmap is 500 wide and logoSize is 50, so sx = 100 / 500 =
            // 0.2 and the logo comes out 100 pixels wide.
            float sx = (float) 2 * logoSize / resourceBitmap.getWidth();
            float sy = (float) 2 * logoSize / resourceBitmap.getHeight();
            m.setScale(sx, sy);// 设置缩放信息
            Bitmap logoBmp = Bitmap.createBitmap(resourceBitmap, 0, 0,
                    resourceBitmap.getWidth(), resourceBitmap.getHeight(), m,
                    false);

            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    int deltaX = x - halfW;
                    int deltaY = y - halfH;
                    // The strict bounds keep deltaX + logoSize and deltaY + logoSize between 1 and
                    // 2 * logoSize - 1, inside the logo bitmap.
                    if (x > halfW - logoSize && x < halfW + logoSize && y > halfH - logoSize && y < halfH + logoSize) {
                        // This index uses size as the row stride, like the other branches.
                        pixels[y * size + x] = logoBmp.getPixel(deltaX + logoSize, deltaY + logoSize);
                    } else {
                        // 自定义二维码颜色
                        if (matrix.get(x, y)) {
                            pixels[y * size + x] = 0xff000000;
                        } else {
                            // Light modules get alpha 0, so whatever lies behind the bitmap shows
                            // through them.
                            pixels[y * size + x] = 0x00ffffff;
                        }
                    }
                }
            }

            // ARGB_4444 holds 4 bits per channel: enough for the opaque black and transparent
            // pixels above, but logo colours are stored more coarsely.
            Bitmap bitmap = Bitmap.createBitmap(size, size,
                    Bitmap.Config.ARGB_4444);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after ZXing throws a WriterException.
        return null;
    }

    public static Bitmap createQrCode(String content, int widthAndHeight){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, new Integer(widthAndHeight)}, null, changeQuickRedirect, true, 82119);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // Fixed settings: UTF-8, a one-module quiet zone, level L, opaque black on opaque white,
        // and a square output.
        return encodeQrCode(content, "UTF-8", widthAndHeight, widthAndHeight, 1, ErrorCorrectionLevel.L, 0xFF000000, 0xFFFFFFFF);
    }

    public static Bitmap encodeQrCode(String content,
                                      String characterSet,
                                      int widthPixels,
                                      int heightPixels,
                                      int margin,
                                      ErrorCorrectionLevel errorCorrectionLevel,
                                      int foreground,
                                      int background) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, characterSet, new Integer(widthPixels), new Integer(heightPixels), new Integer(margin), errorCorrectionLevel, new Integer(foreground), new Integer(background)}, null, changeQuickRedirect, true, 82120);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // Returns null for empty content or a size that isn't positive, before any encoding work.
        if (TextUtils.isEmpty(content) || widthPixels <= 0 || heightPixels <= 0) {
            return null;
        }

        // A negative margin becomes 0, so the real size below never falls below the matrix size.
        margin = Math.max(0, margin);

        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        try {
            // Encoder.encode gives the module grid without quiet zone or scaling; renderMatrix
            // adds both.
            QRCode qrcode = Encoder.encode(content, errorCorrectionLevel, hints);
            ByteMatrix matrix = qrcode.getMatrix();
            if (null == matrix) {
                return null;
            }
            return renderMatrix(matrix, widthPixels, heightPixels, margin, foreground, background);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap renderMatrix(ByteMatrix matrix,
                                       int widthPixels,
                                       int heightPixels,
                                       int margin,
                                       int foreground,
                                       int background) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{matrix, new Integer(widthPixels), new Integer(heightPixels), new Integer(margin), new Integer(foreground), new Integer(background)}, null, changeQuickRedirect, true, 82118);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        // 图片属性
        int qrcodeContentWidth = matrix.getWidth();//矩阵宽度
        int qrcodeContentHeight = matrix.getHeight();//矩阵高度
        // The margin counts modules on each side, so a 21-module code with margin 1 spans 23
        // modules.
        int qrcodeRealWidth = (margin << 1) + qrcodeContentWidth;
        int qrcodeRealHeight = (margin << 1) + qrcodeContentHeight;

        //图片与二维码的缩放比
        float widthRatio = widthPixels * 1.0f / qrcodeRealWidth;
        float heightRatio = heightPixels * 1.0f / qrcodeRealHeight;
        float dotRatio;
        /*
         * 处理实际宽度与期望尺寸宽高比不一样的情况
         */

        //图片原始宽高比
        float whRatio = widthPixels * 1.0f / heightPixels;
        //二维码原始宽高比
        float whRealRatio = qrcodeRealWidth * 1.0f / qrcodeRealHeight;

        int offsetX = 0;
        int offsetY = 0;

        //如果相等，不处理
        if (whRatio == whRealRatio) {
            dotRatio = widthRatio;
        }
        //如果图片比实物窄，按宽度缩放，纵向居中
        else if (whRatio < whRealRatio) {
            dotRatio = widthRatio;
            // Example: 23x23 modules into 460x600 pixels gives whRatio 0.767 < 1, dotRatio 460 /
            // 23 = 20, heightOffset 600 - 460 = 140 and offsetY 70, so the code starts 70 pixels
            // from the top.
            int heightOffset = (int) (heightPixels - widthPixels / whRealRatio);
            offsetY = heightOffset >> 1;
        }
        //否则按高度缩放，横向居中
        else {
            dotRatio = heightRatio;
            // Mirror case: 600x460 pixels gives dotRatio 20, widthOffset 140 and offsetX 70.
            int widthOffset = (int) (widthPixels - whRealRatio * heightPixels);
            offsetX = widthOffset >> 1;
        }

        Bitmap bitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // This fill also paints the margin and the centring bands; only modules whose value is 1
        // are drawn over it.
        canvas.drawColor(background);
        Paint paint = new Paint();
        paint.setColor(foreground);
        paint.setStyle(Paint.Style.FILL);
        // Draw blocks.
        for (int y = 0; y < qrcodeContentHeight; ++y) {
            // The margin is added in modules before scaling, so module row 0 starts margin *
            // dotRatio below offsetY.
            float top = offsetY + (y + margin) * dotRatio;
            for (int x = 0; x < qrcodeContentWidth; ++x) {
                if (matrix.get(x, y) == 1) {
                    float left = offsetX + (x + margin) * dotRatio;
                    canvas.drawRect(left, top, left + dotRatio, top + dotRatio, paint);
                }
            }
        }
        return bitmap;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
