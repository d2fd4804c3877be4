/*
 * Fetches a notification icon for a download id on the downloader's background executor, decodes
 * it scaled down toward a 44dp square, and keeps it in a process-wide singleton cache. The cache
 * is a small access-ordered map keyed by download id. loadIcon starts the work, and getBitmap
 * returns null until that task has stored a result. Reads and writes of the map all lock the map
 * itself. Most methods first ask PatchProxy and, when it reports support, return its result
 * instead of running their own body.
 */
package com.ss.android.socialbase.appdownloader.notification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.appdownloader.AppDownloadUtils;
import com.ss.android.socialbase.downloader.downloader.DownloaderFactory;
import com.ss.android.socialbase.downloader.network.UserInfoEnterClickAdvice;
import com.ss.android.socialbase.downloader.utils.ImageClickClosure2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class NotificationIconCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Upper bound on cached icons; the constructor also uses half of it (4) as the map's initial
     * capacity.
     */
    private static int maxCacheSize = 8;
    /**
     * Volatile so the unlocked first null check in getInstance cannot see a partly constructed
     * object.
     */
    private static volatile NotificationIconCache instance = null;
    public IconLRUCache<Integer, Bitmap> bitmapCache;

    private NotificationIconCache() {
        this.bitmapCache = new IconLRUCache<>(maxCacheSize, maxCacheSize / 2);
    }

    public static NotificationIconCache getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 71807);
        if (proxyResult.isSupported) {
            return (NotificationIconCache) proxyResult.result;
        }
        if (instance == null) {
            synchronized (NotificationIconCache.class) {
                // Checked again under the lock so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new NotificationIconCache();
                }
            }
        }
        return instance;
    }

    public Bitmap getBitmap(int downloadId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 71810);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // Locking is needed even for get, because an access-ordered LinkedHashMap reorders its
        // entries on every get; the worker's put takes the same lock.
        synchronized (this.bitmapCache) {
            return (Bitmap) this.bitmapCache.get(Integer.valueOf(downloadId));
        }
    }

    public void loadIcon(final int downloadId, final String iconUrl) {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), iconUrl}, this, changeQuickRedirect, false, 71809).isSupported) {
            return;
        }
        // Only ids without a cached bitmap and with a non-empty URL start a download; the check
        // sees finished loads only.
        if (!TextUtils.isEmpty(iconUrl) && getBitmap(downloadId) == null) {
            DownloaderFactory.getExecutor().submit(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71803).isSupported) {
                        return;
                    }
                    UserInfoEnterClickAdvice ad = null;
                    InputStream inputStream = null;
                    ByteArrayOutputStream bufferStream = null;
                    ByteArrayInputStream buffer1 = null;
                    ByteArrayInputStream buffer2 = null;
                    try {
                        // If no connection comes back, the task ends without caching anything.
                        ad = DownloaderFactory.getDownloadConnection(true, 0, iconUrl, null);
                        if (ad != null) {
                            inputStream = ad.getInputStream();
                            bufferStream = NotificationIconCache.readStream(inputStream);
                            // The body is read into memory once and wrapped twice, because the
                            // bounds-only decode consumes buffer1 and the real decode needs a
                            // fresh stream.
                            buffer1 = new ByteArrayInputStream(bufferStream.toByteArray());
                            buffer2 = new ByteArrayInputStream(bufferStream.toByteArray());
                            // Read the bounds first, then decode sampled down to a 44dp icon
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(buffer1, null, options);
                            int imageWidth = options.outWidth;
                            int imageHeight = options.outHeight;
                            // Both target sides are the pixel size of 44dp, so the sample size
                            // aims at a square icon.
                            int diameter = AppDownloadUtils.dipToPx(DownloaderFactory.getAppContext(), 44.0f);
                            options.inSampleSize = NotificationIconCache.calculateInSampleSize(diameter, diameter, options);
                            options.inJustDecodeBounds = false;
                            // A failed decode yields null, which is stored as is; getBitmap still
                            // returns null, so a later loadIcon for the same id tries again.
                            Bitmap bitmap = BitmapFactory.decodeStream(buffer2, null, options);
                            synchronized (NotificationIconCache.this.bitmapCache) {
                                NotificationIconCache.this.bitmapCache.put(Integer.valueOf(downloadId), bitmap);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on success and failure alike, receiving whichever streams were
                        // opened and null for the rest.
                        ImageClickClosure2.VideoViewHost(inputStream, bufferStream, buffer1, buffer2);
                    }
                }
            });
        }
    }

    /**
     * Eviction follows access order, so the entry dropped is the one least recently read or
     * written.
     */
    private static class IconLRUCache<K, T> extends LinkedHashMap<K, T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        final int mMaxSize;

        public IconLRUCache(int maxSize, int initialCapacity) {
            // The third argument true selects access order rather than insertion order.
            super(initialCapacity, 0.75f, true);
            this.mMaxSize = maxSize;
        }

        @Override
        public boolean removeEldestEntry(Map.Entry<K, T> eldest) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eldest}, this, changeQuickRedirect, false, 71804);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            // LinkedHashMap calls this after each put; dropping the eldest once size exceeds
            // mMaxSize keeps at most 8 entries.
            if (size() > this.mMaxSize) {
                return true;
            }
            return false;
        }
    }

    /**
     * Uses the smaller rounded ratio, so the decoded image stays at or above the target on its
     * shorter scaled side. Example: a 400x300 image with a 132px target gives heightRatio
     * round(2.27)=2 and widthRatio round(3.03)=3, so the result is 2. The result can be 0 when
     * only one side slightly exceeds the target, which BitmapFactory treats as 1.
     */
    public static int calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(reqWidth), new Integer(reqHeight), options}, null, changeQuickRedirect, true, 71811);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int heightRatio;
        int widthRatio;
        int inSampleSize = 1;
        // Images that fit inside the target on both sides are decoded at full size.
        if (options.outWidth > reqWidth || options.outHeight > reqHeight) {
            heightRatio = Math.round(((float) options.outHeight) / ((float) reqHeight));
            widthRatio = Math.round(((float) options.outWidth) / ((float) reqWidth));
            if (heightRatio <= widthRatio) {
                inSampleSize = heightRatio;
            } else {
                inSampleSize = widthRatio;
            }
        }
        return inSampleSize;
    }

    static ByteArrayOutputStream readStream(InputStream inStream) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inStream}, null, changeQuickRedirect, true, 71806);
        if (proxyResult.isSupported) {
            return (ByteArrayOutputStream) proxyResult.result;
        }
        return readStreamInternal(inStream);
    }

    private static ByteArrayOutputStream readStreamInternal(InputStream inStream) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inStream}, null, changeQuickRedirect, true, 71808);
        if (proxyResult.isSupported) {
            return (ByteArrayOutputStream) proxyResult.result;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            // Copies in 1 KB chunks until read returns -1, growing the output buffer as needed.
            int len = inStream.read(buffer);
            if (len <= -1) {
                break;
            }
            outputStream.write(buffer, 0, len);
        }
        outputStream.flush();
        return outputStream;
    }
}
