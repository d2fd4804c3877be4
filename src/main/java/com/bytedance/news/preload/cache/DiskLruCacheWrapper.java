/*
 * Stores SourceData2 entries in a DiskLruCache as three values each: index 0 is written by
 * writeHeaders, 1 by writeContent and 2 by writeSource. Each CacheKey is mapped to a string disk
 * key through keyGenerator. getDiskLruCache opens the cache lazily on first use. get, put and
 * remove are synchronized on the wrapper, and put also holds a per-key lock from keyLocks. I/O
 * failures are swallowed and logged only in debug mode.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.preload.cache.disklru.DiskCacheConfig;
import com.bytedance.news.preload.cache.disklru.DiskLruCache;
import com.bytedance.news.preload.cache.key.CacheKey;
import com.ss.alog.middleware.ALogService;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import okio.Okio;
import okio.Sink;
import okio.Source;

public class DiskLruCacheWrapper
  implements CacheStore
{
  public static ChangeQuickRedirect patchRedirect;
  private final File directory;
  private DiskLruCache diskLruCache;
  private final DigestKeyCache keyGenerator;
  private final KeyLocker keyLocks = new KeyLocker();
  private final long maxSize;
  
  private DiskLruCacheWrapper(File directory, long maxSize)
  {
    this.directory = directory;
    this.maxSize = maxSize;
    this.keyGenerator = new DigestKeyCache();
  }
  
  static CacheStore create(File directory, long maxSize)
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { directory, new Long(maxSize) }, null, patchRedirect, true, 21702);
    if (result.isSupported) {
      return (CacheStore)result.result;
    }
    return new DiskLruCacheWrapper(directory, maxSize);
  }
  
  /**
   * Opens the cache in directory on the first call and reuses it afterwards. The 3 matches the
   * three value indices used by get and put.
   */
  synchronized DiskLruCache getDiskLruCache()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21697);
    if (result.isSupported) {
      return (DiskLruCache)result.result;
    }
    if (this.diskLruCache == null) {
      this.diskLruCache = DiskLruCache.open(DiskCacheConfig.DEFAULT, this.directory, 2, 3, this.maxSize);
    }
    return this.diskLruCache;
  }
  
  /**
   * Values 0 and 1 are read fully as UTF-8 strings and then closed. Value 2 stays open and is
   * passed to SourceData2 as a stream, so the caller must close the returned entry. Returns null
   * when there is no entry or a read fails.
   */
  @Override
  public synchronized SourceData2 get(CacheKey cacheKey)
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { cacheKey }, this, patchRedirect, false, 21700);
    if (result.isSupported) {
      return (SourceData2)result.result;
    }
    String key = this.keyGenerator.lookupKey(cacheKey);
    if (PreloadCacheManager.debug) {
      ALogService.vSafely("DiskLruCacheWrapper", "Get: Obtained: " + key + " for for Key: " + cacheKey);
    }
    SourceData2 sourceData = null;
    Source firstSource = null;
    Source secondSource = null;
    try
    {
      DiskLruCache.Snapshot snapshot = getDiskLruCache().get(key);
      if (snapshot != null)
      {
        firstSource = snapshot.getSource(0);
        secondSource = snapshot.getSource(1);
        Source dataSource = snapshot.getSource(2);
        sourceData = new SourceData2(Okio.buffer(firstSource).readUtf8(), dataSource, cacheKey, Okio.buffer(secondSource).readUtf8());
      }
    }
    catch (IOException e)
    {
      if (PreloadCacheManager.debug) {
        ALogService.wSafely("DiskLruCacheWrapper", "Unable to get from disk cache", e);
      }
    }
    finally
    {
      PreloadUtil.closeQuietly(firstSource);
      PreloadUtil.closeQuietly(secondSource);
    }
    return sourceData;
  }
  
  /**
   * Writes only when no entry exists for the key; if one exists, its three sources are closed and
   * the entry is left unchanged. sourceData is closed on every path, and the per-key lock is
   * released in the outer finally.
   */
  @Override
  public synchronized void put(CacheKey cacheKey, SourceData2 sourceData)
  {
    if (PatchProxy.proxy(new Object[] { cacheKey, sourceData }, this, patchRedirect, false, 21703).isSupported) {
      return;
    }
    String key = this.keyGenerator.lookupKey(cacheKey);
    this.keyLocks.acquire(key);
    try
    {
      if (PreloadCacheManager.debug) {
        ALogService.vSafely("DiskLruCacheWrapper", "Put: Obtained: " + key + " for for Key: " + cacheKey);
      }
      try
      {
        DiskLruCache cache = getDiskLruCache();
        DiskLruCache.Snapshot existing = cache.get(key);
        if (existing != null) {
          for (int i = 0; i < 3; i++) {
            PreloadUtil.closeQuietly(existing.getSource(i));
          }
        }
        if (existing == null)
        {
          DiskLruCache.Editor editor = cache.edit(key);
          if (editor == null) {
            // The IllegalStateException is not an IOException, so it escapes this method after
            // sourceData is closed and the lock is released.
            throw new IllegalStateException("Had two simultaneous puts for: " + key);
          }
          try
          {
            Sink firstSink = editor.newSink(0);
            Sink secondSink = editor.newSink(1);
            // The && chain writes value 2, then 0, then 1, and stops at the first write that
            // returns false. Only when all three succeed is the entry committed; otherwise
            // abortUnlessCommitted discards it.
            if ((sourceData.writeSource(editor.newSink(2))) && (sourceData.writeHeaders(firstSink)) && (sourceData.writeContent(secondSink))) {
              editor.commit();
            }
          }
          finally
          {
            editor.abortUnlessCommitted();
          }
        }
      }
      catch (IOException e)
      {
        if (PreloadCacheManager.debug) {
          ALogService.wSafely("DiskLruCacheWrapper", "Unable to put to disk cache", e);
        }
      }
      finally
      {
        PreloadUtil.closeQuietly((Closeable) sourceData);
      }
    }
    finally
    {
      this.keyLocks.release(key);
    }
  }
  
  /**
   * Deletes by string key without taking the per-key lock. Failures are logged in debug mode only.
   */
  @Override
  public synchronized void remove(CacheKey cacheKey)
  {
    if (PatchProxy.proxy(new Object[] { cacheKey }, this, patchRedirect, false, 21699).isSupported) {
      return;
    }
    String key = this.keyGenerator.lookupKey(cacheKey);
    try
    {
      getDiskLruCache().remove(key);
    }
    catch (IOException e)
    {
      if (PreloadCacheManager.debug) {
        ALogService.wSafely("DiskLruCacheWrapper", "Unable to delete from disk cache", e);
      }
    }
  }
}
