// Stand-in for the PIA SDK's base resource loader (outside code): loads a request's URL online with HttpURLConnection.
package com.bytedance.pia.utils;

import com.bytedance.pia.core.api.resource.LoadFrom;
import com.bytedance.pia.core.api.resource.LoadedResource;
import com.bytedance.pia.core.api.resource.ResourceLoader;
import com.bytedance.pia.core.api.resource.ResourceRequest;
import com.bytedance.pia.core.api.util.Callback2;
import com.bytedance.pia.core.api.util.Task;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class ResourceLoaderBase implements ResourceLoader {

    @Override
    public LoadedResource loadSync(LoadFrom from, ResourceRequest request) throws Throwable {
        return loadOnline(from, request);
    }

    @Override
    public Task load(LoadFrom from, ResourceRequest request, Callback2<LoadedResource> callback, Callback2<Throwable> errorCallback) {
        return loadOnline(from, request, callback, errorCallback);
    }

    protected LoadedResource loadOnline(LoadFrom from, ResourceRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(com.ss.android.homed.localserver.ApiHost.redirect(request.getUrl().toString())).openConnection();
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        final InputStream stream = connection.getInputStream();
        String contentType = connection.getContentType();
        final String mimeType = contentType == null ? null : contentType.split(";")[0].trim();
        String charset = null;
        if (contentType != null && contentType.contains("charset=")) {
            charset = contentType.substring(contentType.indexOf("charset=") + 8).trim();
        }
        final String encoding = charset;
        return new LoadedResource() {
            @Override
            public String getMimeType() {
                return mimeType;
            }

            @Override
            public String getEncoding() {
                return encoding;
            }

            @Override
            public InputStream getStream() {
                return stream;
            }

            @Override
            public LoadFrom getLoadFrom() {
                return LoadFrom.Online;
            }
        };
    }

    /**
     * The returned task does the load when run and reports to one of the two callbacks.
     */
    protected Task loadOnline(final LoadFrom from, final ResourceRequest request, final Callback2<LoadedResource> callback, final Callback2<Throwable> errorCallback) {
        return new Task() {
            @Override
            public void run() {
                LoadedResource resource;
                try {
                    resource = loadOnline(from, request);
                } catch (Throwable t) {
                    if (errorCallback != null) {
                        errorCallback.accept(t);
                    }
                    return;
                }
                if (callback != null) {
                    callback.accept(resource);
                }
            }
        };
    }
}
