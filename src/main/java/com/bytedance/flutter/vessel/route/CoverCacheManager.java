/*
 * Keeps cover bitmaps for pages keyed by token, in insertion order, and holds only the newest
 * sCacheLimit of them in memory on their ImageViews. Each add or removal runs updateCoverView,
 * which walks all pages. Older pages lose their bitmap, which is written as PNG to an LRU disk
 * cache on RouteAppPlugin's executor. Retained pages without a bitmap are read back on the
 * executor and set on the main thread. isRetained rechecks a page's position before a decoded
 * bitmap is applied, because the page set may change meanwhile.
 */
package com.bytedance.flutter.vessel.route;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;

public class CoverCacheManager {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The number of most recently inserted pages that keep their bitmap in memory. With 1, only the
   * newest page does.
   */
  static int sCacheLimit = 1;

  private static class Page {
    String token;
    ImageView coverView;
    Bitmap bitmap;

    Page(String token, ImageView coverView, Bitmap bitmap) {
      this.token = token;
      this.coverView = coverView;
      this.bitmap = bitmap;
    }
  }

  private static CoverCacheManager sInstance;

  public static CoverCacheManager instance(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9704);
    if (result.isSupported) {
      return (CoverCacheManager) result.result;
    }

    if (sInstance == null) {
      synchronized (CoverCacheManager.class) {
        if (sInstance == null) {
          // Built from the application context of the first caller; contexts passed to later calls
          // are ignored.
          sInstance = new CoverCacheManager(context.getApplicationContext());
        }
      }
    }
    return sInstance;
  }

  public LruHelper mLruHelper;

  private CoverCacheManager(Context context) {
    mLruHelper = LruHelper.getIns(context);
  }

  /**
   * Insertion-ordered, so iteration runs from the oldest token to the newest; updateCoverView and
   * isRetained both depend on that order.
   */
  private final LinkedHashMap<String, Page> mPages = new LinkedHashMap<>();

  public Handler mHandler = new Handler(Looper.getMainLooper());

  public void saveToCache(String token, ImageView coverView, Bitmap bitmap) {
    if (PatchProxy.proxy(new Object[]{token, coverView, bitmap}, this, changeQuickRedirect, false, 9703).isSupported) {
      return;
    }


    // Null or empty tokens are ignored, so such pages are never cached.
    if (TextUtils.isEmpty(token)) {
      return;
    }

    // Putting an existing token replaces its Page but keeps its original position in the order.
    mPages.put(token, new Page(token, coverView, bitmap));
    updateCoverView();
  }

  public void removeCache(String token) {
    if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 9705).isSupported) {
      return;
    }


    if (TextUtils.isEmpty(token)) {
      return;
    }

    // updateCoverView reruns only after a real removal, and may then restore an older page's
    // bitmap from disk.
    if (mPages.remove(token) != null) {
      updateCoverView();
    }
  }

  private void updateCoverView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9706).isSupported) {
      return;
    }


    int offset = 0;
    // Pages whose index is below limit are evicted. Example: with 3 pages and sCacheLimit 1, limit
    // is 2, so the first two lose their bitmaps and only the third keeps one. With no more pages
    // than sCacheLimit, limit is zero or negative and nothing is evicted.
    int limit = mPages.size() - sCacheLimit;

    for (final Page page : mPages.values()) {
      if (offset < limit) {
        if (page.bitmap != null) {
          final Bitmap bitmap = page.bitmap;
          // The bitmap is cleared from the Page and the view right away on this thread.
          // Compression and the disk write run later on the executor, using the captured
          // reference.
          page.bitmap = null;
          page.coverView.setImageBitmap(null);
          RouteAppPlugin.getExecutor().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
              if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9700).isSupported) {
                return;
              }


              ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
              bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
              try {
                // Failures while writing are ignored and nothing is logged.
                mLruHelper.writeToCache("flutter_cover_bitmap", page.token, outputStream.toByteArray());
              } catch (Exception e) {
                // do nothing
              }
            }
          });
        }
      } else {
        // A retained page with no bitmap is reloaded from the disk cache off the main thread. An
        // example is a page evicted earlier that is back among the newest after a removal.
        if (page.bitmap == null) {
          RouteAppPlugin.getExecutor().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
              if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9702).isSupported) {
                return;
              }


              try {
                InputStream input = mLruHelper.readCache("flutter_cover_bitmap", page.token);
                final Bitmap decoded;
                try {
                  decoded = BitmapFactory.decodeStream(input);
                } finally {
                  if (input != null) {
                    input.close();
                  }
                }
                if (decoded != null) {
                  mHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9701).isSupported) {
                        return;
                      }
                      // The page set may have changed during decoding, so the bitmap is applied
                      // only if this page is still in the retained range.
                      if (!isRetained(page)) {
                        return;
                      }


                      page.bitmap = decoded;
                      page.coverView.setImageBitmap(decoded);
                    }
                  });
                }
              } catch (Exception e) {
                // do nothing
              }
            }
          });
        }
      }
      offset++;
    }
  }

  /**
   * Recomputes the page's position the same way updateCoverView does. A page that is no longer in
   * the map gives false.
   */
  private boolean isRetained(Page page) {
    int offset = 0;
    int limit = mPages.size() - sCacheLimit;
    for (Page p : mPages.values()) {
      if (p == page) {
        return offset >= limit;
      }
      offset++;
    }
    return false;
  }
}
