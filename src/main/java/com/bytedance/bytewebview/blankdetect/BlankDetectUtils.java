/*
 * Decides whether a View currently shows a single uniform color by reading its drawing cache,
 * taking the top-left pixel as the reference and asking PixBlankDetector for an exact row-by-row
 * match. detectPureColor does the work and fills a BlankDetectResult, and getPureColorState
 * returns only its state code. Calls need a non-null view on the main thread. The view's
 * drawing-cache setting is restored on every exit path. A static initializer picks a compat helper
 * by API level.
 */
package com.bytedance.bytewebview.blankdetect;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BlankDetectUtils {
   public static ChangeQuickRedirect patchRedirect;
   static BlankDetectCompat compat;

   public static int getPureColorState(WebView view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, patchRedirect, true, 5928);
      // This throws the same exceptions as detectPureColor for a null view or a call from a
      // background thread.
      return result.isSupported ? (Integer)result.result : detectPureColor((View)view).state;
   }

   public static BlankDetectUtils.BlankDetectResult detectPureColor(View view) {
      PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{view}, (Object)null, patchRedirect, true, 5925);
      if (patchResult.isSupported) {
         return (BlankDetectUtils.BlankDetectResult)patchResult.result;
      } else if (view == null) {
         throw new IllegalArgumentException("view is null");
      } else if (Looper.myLooper() != Looper.getMainLooper()) {
         throw new IllegalStateException("current thread is not main thread");
      } else {
         // This is remembered so that the finally block turns the cache off only when this method
         // turned it on.
         boolean cacheWasEnabled = view.isDrawingCacheEnabled();
         BlankDetectUtils.BlankDetectResult result = new BlankDetectUtils.BlankDetectResult();

         Bitmap drawingCache;
         // Left when there is no drawing cache or it has no pixels.
         noPixels: {
            try {
               if (!cacheWasEnabled) {
                  view.setDrawingCacheEnabled(true);
               }

               drawingCache = view.getDrawingCache();
               if (drawingCache == null) {
                  break noPixels;
               }

               int width = drawingCache.getWidth();
               int height = drawingCache.getHeight();
               // The config is recorded before the size check, so an empty bitmap still reports
               // its config while color stays 0.
               result.config = drawingCache.getConfig();
               if (width <= 0 || height <= 0) {
                  break noPixels;
               }

               // The top-left pixel is the reference color. If it is 0, PixBlankDetector re-reads
               // that same pixel, so the outcome is identical.
               result.color = drawingCache.getPixel(0, 0);
               PixBlankDetector detector = new PixBlankDetector(result.color);
               boolean blank = detector.isBlank(drawingCache);
               boolean notBlank;
               if (!blank) {
                  notBlank = true;
               } else {
                  notBlank = false;
               }

               // Maps the detector's answer: blank gives 1 and anything else gives 2. For example,
               // an all-white cache gives 1 with color 0xFFFFFFFF.
               byte state;
               if (notBlank) {
                  state = 2;
               } else {
                  state = 1;
               }

               result.state = state;
            } catch (Throwable e) {
               Logger2.errorWithThrowable("BlankDetectWebViewUtils", "isViewPureColor", e);
               result.state = 3;
               return result;
            } finally {
               // This runs before every return and before the jump out of noPixels, so the
               // caller's cache setting is restored in each case.
               if (!cacheWasEnabled) {
                  view.setDrawingCacheEnabled(false);
               }

            }

            return result;
         }

         // Reached only through break noPixels, so a missing or zero-sized cache counts as not
         // pure color.
         result.state = 2;
         return result;
      }
   }

   static {
      Object instance;
      // KITKAT is API 19, and devices at that level or newer get the Api19 subclass.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         instance = new BlankDetectUtils.BlankDetectCompatApi19();
      } else {
         instance = new BlankDetectUtils.BlankDetectCompat();
      }

      compat = (BlankDetectUtils.BlankDetectCompat)instance;
   }

   public static class BlankDetectResult {
      // 1: pure color, 2: not pure color or nothing to check, 3: detection failed
      public int state;
      public int color;
      public Bitmap.Config config;
   }

   private static class BlankDetectCompatApi19 extends BlankDetectUtils.BlankDetectCompat {
      private BlankDetectCompatApi19() {
      }
   }

   private static class BlankDetectCompat {
   }
}
