// Stand-in for the APM SDK's multipart uploader (outside code): builds a multipart form and posts it through the shared OkHttp client (ApiHost), answering the response text.
package com.bytedance.apm.net;

import com.ss.android.homed.localserver.ApiHost;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MultipartUploader {
    private final String url;
    private final MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public MultipartUploader(String url, String charset, boolean gzip) {
        this.url = url;
    }

    public void addFilePart(String name, File file, Map<String, String> headers) {
        form.addFormDataPart(name, file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
    }

    public void addFormField(String name, String value) {
        form.addFormDataPart(name, value == null ? "" : value);
    }

    public String finish() throws IOException {
        Request request = new Request.Builder().url(url).post(form.build()).build();
        try (Response response = ApiHost.client().newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        }
    }
}
