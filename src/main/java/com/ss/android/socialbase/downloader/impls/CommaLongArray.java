/*
 * Parses a comma-separated string of longs once, at construction, and serves the values by
 * one-based position. Positions outside the range are clamped to the first or last element. Empty,
 * unparseable or failing input leaves the array null, and then every lookup returns 0. Parsing is
 * first offered to PatchProxy, which can supply the array itself.
 */
package com.ss.android.socialbase.downloader.impls;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.downloader.downloader.IndexedLongSource;

public class CommaLongArray implements IndexedLongSource {
   public static ChangeQuickRedirect patchRedirect;
   /**
    * Null when the text was empty, had no parts, or any part failed to parse; it is fixed at
    * construction.
    */
   private final long[] values;

   public CommaLongArray(String text) {
      this.values = this.parseLongs(text);
   }

   // Returns the value at position - 1, clamped to the bounds of the array
   @Override
   public long getValue(int position, int extra) {
      // Example with values {5, 7, 9}: position 0 becomes index -1, clamped to 0, giving 5;
      // position 2 gives 7; position 10 is clamped to index 2, giving 9. The extra argument is
      // never read.
      long[] values = this.values;
      long noValue = 0L;
      long value = noValue;
      if (values != null) {
         value = noValue;
         if (values.length > 0) {
            position -= 1;
            int index = position;
            if (position < 0) {
               index = 0;
            }

            position = index;
            if (index > this.values.length - 1) {
               position = this.values.length - 1;
            }

            value = this.values[position];
         }
      }

      return value;
   }

   // Parses a comma-separated list of longs; null when empty or not parseable
   private long[] parseLongs(String text) {
      // When the patch result is supported, its array is returned and the parsing below is
      // skipped.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 73154);
      if (result.isSupported) {
         return (long[])result.result;
      } else if (TextUtils.isEmpty(text)) {
         return null;
      } else {
         try {
            // String.split drops trailing empty parts, so "1,2," gives two values. A lone ","
            // gives zero parts, which is caught below. An empty middle part, as in "1,,2", makes
            // parseLong throw.
            String[] parts = text.split(",");
            int partCount = parts.length;
            if (partCount == 0) {
               return null;
            }

            long[] parsed = new long[parts.length];

            for(int i = 0; i < parts.length; ++i) {
               parsed[i] = Long.parseLong(parts[i]);
            }

            return parsed;
         } catch (Throwable e) {
            e.printStackTrace();
            return null;
         }
      }
   }
}
