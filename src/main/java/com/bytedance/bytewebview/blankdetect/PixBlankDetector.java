/*
 * Tests whether every pixel of a bitmap equals one color, exactly and with no tolerance. The color
 * is given at construction, or taken from the bitmap's top-left pixel when it is 0. isBlank then
 * compares the image one row at a time against a row filled with that color, and logs the color
 * through Logger2 when the whole image matches.
 */
package com.bytedance.bytewebview.blankdetect;

import android.graphics.Bitmap;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Arrays;

public class PixBlankDetector {
   public static ChangeQuickRedirect patchRedirect;
   /**
    * A value of 0 means the bitmap's own top-left pixel is used as the reference.
    */
   private int backgroundColor;

   public PixBlankDetector() {
      this(0);
   }

   public PixBlankDetector(int backgroundColor) {
      this.backgroundColor = backgroundColor;
   }

   public boolean isBlank(Bitmap bitmap) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, patchRedirect, false, 5929);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else if (bitmap == null) {
         // A null bitmap counts as blank, but a zero-sized one below does not.
         return true;
      } else {
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         if (width > 0 && height > 0) {
            int color = this.backgroundColor;
            if (color == 0) {
               color = bitmap.getPixel(0, 0);
            }

            int[] expectedRow = new int[width];
            Arrays.fill(expectedRow, color);
            // Only two rows of width ints are allocated whatever the height, instead of a full
            // width*height pixel copy.
            int[] row = new int[width];
            boolean blank = true;

            for(int y = 0; y < height; ++y) {
               bitmap.getPixels(row, 0, width, 0, y, width, 1);
               // The loop stops at the first differing row. For example, a 3x2 white bitmap with
               // one gray pixel in row 1 returns false after reading both rows.
               if (!Arrays.equals(expectedRow, row)) {
                  blank = false;
                  break;
               }
            }

            if (blank) {
               StringBuilder message = new StringBuilder();
               message.append("PixBlankDetector detect white screen , color : ");
               message.append(Integer.toHexString(color));
               Logger2.info("PixBlankDetector", message.toString());
            }

            return blank;
         } else {
            return false;
         }
      }
   }
}
