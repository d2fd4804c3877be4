/*
 * Downloads a URL into a local file over HttpURLConnection, resumes after a broken read with a
 * Range request, and reports each outcome through UpdateManager.reportStats. download makes up to
 * four attempts. A request starting at byte 0 must answer 200 with a Content-Length or chunked
 * encoding, and a resumed request must answer 206. Each chunk is appended to the file, and the
 * running count is reported to manager.setDownloadProgress. cancel sets a flag that download
 * checks before and after each request and after each written chunk. Apart from a PatchProxy
 * result, download returns true only when a body was read to its end with a matching or unknown
 * length.
 */
package com.evsaria.android.module.update.impl.download;

import android.content.Context;
import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.basenetwork.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDownloader {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Volatile so that a cancel() from another thread is seen by the read loop. The flag is never
     * reset, so after cancel() any later download call on this instance fails at its first check.
     */
    volatile boolean canceled;
    /**
     * Receives the expected length once per download and the running byte count after each chunk.
     */
    final UpdateManager manager;
    final Context context;

    public UpdateDownloader(UpdateManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public void cancel() {
        canceled = true;
    }

    /**
     * path is opened in append mode, and isMobileAutoDownload is only forwarded to
     * saveDownloadSize. When ex is non-null with a length of at least 1, it receives the last
     * recorded exception.
     */
    boolean download(String url, String path, boolean isMobileAutoDownload, Exception[] ex) {
        Exception exception = null;
        HttpURLConnection connection = null;
        FileOutputStream fs = null;
        try {
            // The proxy check sits inside the try so the finally block also runs on this early
            // return, where it finds nothing to release.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, path, new Byte(isMobileAutoDownload ? (byte) 1 : (byte) 0), ex}, this, patchRedirect, false, 79548);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            // Every report below includes the time elapsed since this point as download_time.
            long download_start_time = System.currentTimeMillis();

            try {
                File tmp = new File(path);
                int contentLength = 0;
                int downloadedSize = 0;
                // Append mode lets a resumed attempt add to the bytes already written by an
                // earlier attempt of the same call.
                fs = new FileOutputStream(tmp, true);

                boolean bContentLengthMatched = false;

                // Each attempt opens a fresh connection. Only three cases start another attempt:
                // an IOException from getResponseCode while the network is up, an IOException from
                // getInputStream while the network is up, and a failed read. Every other outcome
                // leaves the loop, and after the fourth attempt the loop ends without a match.
                retry:
                for (int retryCount = 0; retryCount < 4; ++retryCount) {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setInstanceFollowRedirects(true);
                    // Connect and read timeouts are 60000 ms, one minute each.
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(60000);
                    if (canceled) {
                        JSONObject extra = new JSONObject();
                        extra.put("reason", "canceled 1");
                        extra.put("download_time", System.currentTimeMillis() - download_start_time);
                        reportFailure("update_failed", 0, extra);
                        break;
                    }
                    // Example: if 6000 bytes arrived before a read failed, the next attempt asks
                    // for bytes=6000- and continues from there.
                    if (downloadedSize > 0)
                        connection.addRequestProperty("Range", "bytes=" + downloadedSize + "-");
                    int status;
                    try {
                        status = connection.getResponseCode();
                    } catch (IOException e) {
                        exception = e;
                        // With the network up the attempt is retried; without it, the failure is
                        // reported and the loop ends.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            connection.disconnect();
                            continue;
                        }
                        JSONObject extra = new JSONObject();
                        extra.put("reason", "position:1 network not available " + exception.getMessage());
                        extra.put("download_time", System.currentTimeMillis() - download_start_time);
                        reportFailure("update_failed", 0, extra);
                        break;
                    } catch (Exception e) {
                        exception = e;
                        JSONObject extra = new JSONObject();
                        extra.put("reason", "position:2 " + exception.getMessage());
                        extra.put("download_time", System.currentTimeMillis() - download_start_time);
                        reportFailure("update_failed", 0, extra);
                        break;
                    }
                    if (canceled) {
                        JSONObject extra = new JSONObject();
                        extra.put("reason", "canceled 2");
                        extra.put("download_time", System.currentTimeMillis() - download_start_time);
                        reportFailure("update_failed", 0, extra);
                        break;
                    }
                    // A fresh download needs 200 and a resumed one needs 206, so a server that
                    // ignores Range and resends the whole body with 200 is rejected instead of
                    // being appended after the earlier bytes.
                    if ((downloadedSize == 0 && status != HttpURLConnection.HTTP_OK)
                            || (downloadedSize > 0 && status != HttpURLConnection.HTTP_PARTIAL)) {
                        Log.w("UpdateDownloader", "download failed with code " + status);
                        JSONObject extra = new JSONObject();
                        extra.put("reason", "download failed with code");
                        extra.put("download_time", System.currentTimeMillis() - download_start_time);
                        reportFailure("update_failed", 0, extra);
                        break;
                    }
                    // The length comes from the first successful response only; resumed attempts
                    // keep that total and keep counting downloadedSize from where it stood.
                    if (downloadedSize == 0) {
                        String transferEncoding = connection.getHeaderField("Transfer-Encoding");
                        String contentLengthHeader = null;
                        contentLength = -1;
                        // Content-Length is read only when there is no Transfer-Encoding header; a
                        // non-numeric value makes parseInt throw into the outer catch.
                        if (transferEncoding == null) {
                            contentLengthHeader =
                                    connection.getHeaderField("Content-Length");
                            if (contentLengthHeader != null) {
                                contentLength = Integer.parseInt(contentLengthHeader);
                            }
                        }
                        // A known length or chunked encoding is required; any other
                        // Transfer-Encoding, or no Transfer-Encoding and no Content-Length,
                        // abandons the download.
                        if (contentLengthHeader == null && (transferEncoding == null || !transferEncoding.equalsIgnoreCase("chunked"))) {
                            Log.w("UpdateDownloader", "can not know content length, give up");
                            JSONObject extra = new JSONObject();
                            extra.put("reason", "can not know content length, give up");
                            extra.put("download_time", System.currentTimeMillis() - download_start_time);
                            reportFailure("update_failed", 0, extra);
                            break;
                        } else {
                            // For chunked responses this passes -1.
                            manager.saveDownloadSize(contentLength, "", isMobileAutoDownload);
                        }
                    }
                    InputStream is;
                    try {
                        is = connection.getInputStream();
                    } catch (IOException e) {
                        exception = e;
                        // This check runs the opposite way from the getResponseCode case: an
                        // absent network ends the loop, and a present one retries.
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            JSONObject extra = new JSONObject();
                            extra.put("reason", "position:3 network not available " + exception.getMessage());
                            extra.put("download_time", System.currentTimeMillis() - download_start_time);
                            reportFailure("update_failed", 0, extra);
                            break;
                        }
                        Log.d("UpdateDownloader", "IOException when getting enttity for " + url + ": " + exception);
                        connection.disconnect();
                        continue;
                    }
                    while (true) {
                        byte[] buffer = new byte[4096];
                        int read;
                        try {
                            read = is.read(buffer);
                        } catch (IOException e) {
                            JSONObject extra = new JSONObject();
                            extra.put("reason", "position:4 " + e.getMessage());
                            extra.put("download_time", System.currentTimeMillis() - download_start_time);
                            reportFailure("update_failed", 0, extra);
                            Log.d("UpdateDownloader", "read failed");
                            try {
                                is.close();
                            } catch (Exception closeError) {
                                JSONObject closeExtra = new JSONObject();
                                closeExtra.put("reason", "position:6 " + closeError.getMessage());
                                closeExtra.put("download_time", System.currentTimeMillis() - download_start_time);
                                reportFailure("update_failed", 0, closeExtra);
                            }
                            connection.disconnect();
                            exception = e;
                            // a broken read is retried with a range request
                            continue retry;
                        }
                        if (read == -1) {
                            break;
                        }
                        // The count is advanced before the write; a failed write abandons the
                        // download, so the count is not used again.
                        downloadedSize += read;
                        try {
                            fs.write(buffer, 0, read);
                        } catch (Exception e) {
                            exception = e;
                            JSONObject extra = new JSONObject();
                            extra.put("reason", "position:5 " + e.getMessage());
                            extra.put("download_time", System.currentTimeMillis() - download_start_time);
                            reportFailure("update_failed", 0, extra);
                            Log.w("UpdateDownloader", "can not write data: " + e);
                            connection.disconnect();
                            // Unlike a failed read, a failed write ends all attempts.
                            break retry;
                        }
                        if (canceled) {
                            JSONObject extra = new JSONObject();
                            extra.put("reason", "canceled 3");
                            extra.put("download_time", System.currentTimeMillis() - download_start_time);
                            reportFailure("update_failed", 0, extra);
                            connection.disconnect();
                            break retry;
                        }
                        // With chunked encoding contentLength is -1 here, so the manager receives
                        // -1 as the total.
                        manager.setDownloadProgress(downloadedSize, contentLength);
                    }
                    // Example: with Content-Length 10000, reads of 4096, 4096 and 1808 reach 10000
                    // and match, while a stream that ends at 9000 fails. A length of -1 or 0 skips
                    // the check, so a chunked body matches whatever its size.
                    if (contentLength > 0 && contentLength != downloadedSize) {
                        JSONObject extra = new JSONObject();
                        extra.put("reason", "mismatch");
                        extra.put("download_time", System.currentTimeMillis() - download_start_time);
                        reportFailure("update_failed", 0, extra);
                        Log.w("UpdateDownloader", "content length mismatch");
                        bContentLengthMatched = false;
                    } else {
                        bContentLengthMatched = true;
                    }
                    connection.disconnect();
                    // Once a body has been read to its end the loop stops, so a length mismatch is
                    // reported but not retried.
                    break;
                }
                // The stream is closed before the file is kept or deleted.
                fs.close();
                fs = null;
                if (bContentLengthMatched) {
                    try {
                        JSONObject extra = new JSONObject();
                        extra.put("download_time", System.currentTimeMillis() - download_start_time);
                        // Success goes through the same tag, with isSuccess 1 and no reason.
                        reportFailure("update_failed", 1, extra);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (ex != null && ex.length > 0 && exception != null) {
                        ex[0] = exception;
                    }

                    if (connection != null) {
                        try {
                            connection.disconnect();
                        } catch (Exception ignore) {
                        }
                    }

                    return true;
                } else {
                    // The partial file is deleted on this path only; failures that reach the outer
                    // catch leave it in place.
                    tmp.delete();

                    if (ex != null && ex.length > 0 && exception != null) {
                        ex[0] = exception;
                    }

                    if (connection != null) {
                        try {
                            connection.disconnect();
                        } catch (Exception ignore) {
                        }
                    }

                    return false;
                }
            } catch (Exception e) {
                exception = e;
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("reason", "position:7 " + exception.getMessage());
                    extra.put("download_time", System.currentTimeMillis() - download_start_time);
                    reportFailure("update_failed", 0, extra);
                } catch (JSONException jsonError) {
                    jsonError.printStackTrace();
                }
                Log.w("UpdateDownloader", "download exception: " + exception);
            }

            // Unlike the other paths, this writes ex[0] even when exception is null.
            if (ex != null && ex.length > 0) {
                ex[0] = exception;
            }

            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception ignore) {
                }
            }

            if (fs != null) {
                try {
                    fs.close();
                } catch (Exception ignore) {
                }
            }

            return false;
        } finally {
            if (ex != null && ex.length > 0 && exception != null) {
                ex[0] = exception;
            }

            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception ignore) {
                }
            }

            if (fs != null) {
                try {
                    fs.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Forwards to the UpdateManager singleton if one exists, with isSuccess 0 for failures and 1
     * for success; nothing is sent when getInstance returns null.
     */
    private void reportFailure(String tag, int isSuccess, JSONObject object) {
        if (PatchProxy.proxy(new Object[]{tag, new Integer(isSuccess), object}, this, patchRedirect, false, 79547).isSupported) {
            return;
        }
        if (UpdateManager.getInstance() != null) {
            UpdateManager.getInstance().reportStats(tag, isSuccess, object);
        }
    }
}
