/*
 * Queues downloaded files for the Android media scanner and writes each scan result back to the
 * download provider. requestScan stores a request keyed by file path, then either scans it at once
 * or connects the scanner. onMediaScannerConnected then scans every pending request. Each
 * onScanCompleted result is posted to a handler built on the main looper, so handleMsg removes the
 * request and updates the download row there. The scanner object is the lock that guards
 * pendingRequests.
 */
package com.ss.android.download;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;

public class MediaScanManager implements MediaScannerConnection.MediaScannerConnectionClient, WeakHandler.IHandler {
    public static ChangeQuickRedirect quickRedirect;
    private final Context context;
    protected final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Keyed by file path, so a later request for the same path replaces the earlier one, and the
     * result then updates only the later download's row.
     */
    private HashMap<String, ScanRequest> pendingRequests = new HashMap();
    private final MediaScannerConnection scanner;

    private static class ScanRequest {
        public static ChangeQuickRedirect quickRedirect;
        public final long createdAt;
        public final long downloadId;
        public final String mimeType;
        public final String path;

        public ScanRequest(long downloadId, String path, String mimeType) {
            this.downloadId = downloadId;
            this.path = path;
            this.mimeType = mimeType;
            this.createdAt = SystemClock.elapsedRealtime();
        }

        /**
         * Callers invoke this only when the connection is up: either after isConnected returned
         * true, or from onMediaScannerConnected.
         */
        public void scan(MediaScannerConnection mediaScannerConnection) {
            if (!PatchProxy.proxy(new Object[]{mediaScannerConnection}, this, quickRedirect, false, 35708).isSupported) {
                mediaScannerConnection.scanFile(this.path, this.mimeType);
            }
        }
    }

    /**
     * The connection is created but not connected; the first requestScan connects it.
     */
    public MediaScanManager(Context context) {
        this.context = context;
        this.scanner = new MediaScannerConnection(this.context, this);
    }

    public void requestScan(DownloadInfo downloadInfo) {
        if (!PatchProxy.proxy(new Object[]{downloadInfo}, this, quickRedirect, false, 35713).isSupported) {
            if (DownloadConstants.logVerbose) {
                Log.v("SsDownloadManager", "requestScan() for " + downloadInfo.fileName);
            }
            // Holding the lock keeps the put and the scan-or-connect choice atomic against
            // onMediaScannerConnected iterating the map.
            synchronized (this.scanner) {
                ScanRequest scanRequest = new ScanRequest(downloadInfo.id, downloadInfo.fileName, downloadInfo.mimeType);
                this.pendingRequests.put(scanRequest.path, scanRequest);
                if (this.scanner.isConnected()) {
                    scanRequest.scan(this.scanner);
                } else {
                    // The request waits in the map. For example, two requests made before the
                    // connection comes up are both scanned from onMediaScannerConnected.
                    this.scanner.connect();
                }
            }
        }
    }

    /**
     * Pending requests stay in the map, and a later requestScan finds the scanner disconnected and
     * connects again.
     */
    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 35711).isSupported) {
            this.scanner.disconnect();
        }
    }

    public void onMediaScannerConnected() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 35712).isSupported) {
            synchronized (this.scanner) {
                // Entries leave the map only in handleMsg, so every request whose result has not
                // been handled yet is scanned here.
                for (ScanRequest scan : this.pendingRequests.values()) {
                    scan.scan(this.scanner);
                }
            }
        }
    }

    public void onScanCompleted(String path, Uri uri) {
        if (!PatchProxy.proxy(new Object[]{path, uri}, this, quickRedirect, false, 35709).isSupported) {
            // The map removal and provider update happen in handleMsg on the handler's looper, not
            // in this callback.
            Message message = this.handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            // A null Uri goes into the bundle as null, and handleMsg then completes the request
            // without a media Uri.
            bundle.putString("uri", uri != null ? uri.toString() : null);
            message.setData(bundle);
            this.handler.sendMessage(message);
        }
    }

    public void handleMsg(Message message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 35714).isSupported) {
            if (message != null) {
                Bundle data = message.getData();
                if (data != null) {
                    String string = data.getString("path");
                    String string2 = data.getString("uri");
                    // A result without a path is ignored, since the path is the key of the pending
                    // request.
                    if (!TextUtils.isEmpty(string)) {
                        Uri parse = TextUtils.isEmpty(string2) ? null : Uri.parse(string2);
                        ScanRequest scanRequest;
                        synchronized (this.scanner) {
                            // Removing under the lock completes each request once; a second result
                            // for the same path finds nothing and only logs a warning.
                            scanRequest = (ScanRequest) this.pendingRequests.remove(string);
                        }
                        if (scanRequest == null) {
                            Log.w("SsDownloadManager", "Missing request for path " + string);
                            return;
                        }
                        ContentValues contentValues = new ContentValues();
                        // The row is marked scanned even when no media Uri came back; the Uri is
                        // stored only when present.
                        contentValues.put("scanned", Integer.valueOf(1));
                        if (parse != null) {
                            contentValues.put("mediaprovider_uri", parse.toString());
                        }
                        // Appends the request's download id to the provider content Uri, e.g. id
                        // 42 gives the row Uri ending in /42.
                        Uri withAppendedId = ContentUris.withAppendedId(DownloadConstants.Provider.DownloadProviderContract.contentUri, scanRequest.downloadId);
                        // When no download row was updated, drop the scanned media entry again.
                        if (this.context.getContentResolver().update(withAppendedId, contentValues, null, null) == 0 && this.context != null && parse != null) {
                            this.context.getContentResolver().delete(parse, null, null);
                        }
                    }
                }
            }
        }
    }
}
