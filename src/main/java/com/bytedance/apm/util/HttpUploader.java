/*
 * Sends files and form fields to a URL as one multipart request and turns the JSON reply into an
 * HttpResponse. Files that do not exist are skipped, fields are added after all the files, and
 * finish() sends the request and returns the response body. An empty body, a body that is not
 * JSON, or an IOException all give null, so callers must check for null before using the result.
 */
package com.bytedance.apm.util;

import android.text.TextUtils;

import com.bytedance.apm.net.MultipartUploader;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUploader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HttpResponse upload(String url, List<File> files, Map<String, String> formFields) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, files, formFields}, null, changeQuickRedirect, true, 4195);
        if (proxy.isSupported) {
            return (HttpResponse) proxy.result;
        }
        try {
            // UTF-8 is the charset given to the uploader for the request text.
            MultipartUploader uploader = new MultipartUploader(url, "UTF-8", false);
            if (!(files == null || files.isEmpty())) {
                for (File file : files) {
                    if (file.exists()) {
                        // Each part is named after the file's own name and gets an empty map of
                        // extra headers.
                        uploader.addFilePart(file.getName(), file, new HashMap<String, String>());
                    }
                }
            }
            // Form fields follow the file parts, in the map's iteration order.
            if (!(formFields == null || formFields.isEmpty())) {
                for (Map.Entry entry : formFields.entrySet()) {
                    uploader.addFormField((String) entry.getKey(), (String) entry.getValue());
                }
            }
            String responseText = uploader.finish();
            if (TextUtils.isEmpty(responseText)) {
                return null;
            }
            try {
                JSONObject response = new JSONObject(responseText);
                // Only error_code (default 0) and message (default "") are read from the reply,
                // and the message bytes come from the platform default charset. For example,
                // {"error_code":1,"message":"bad"} gives code 1 and body bytes of "bad".
                return new HttpResponse(response.optInt("error_code", 0), response.optString("message", "").getBytes());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } catch (IOException e2) {
            return null;
        }
    }
}
