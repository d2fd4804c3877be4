// Stand-in for the PIA SDK's resource converter (outside code): turns PIA resource requests/responses into WebView ones and back.
package com.bytedance.pia.utils;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.bytedance.pia.core.api.resource.LoadFrom;
import com.bytedance.pia.core.api.resource.LoadedResource;
import com.bytedance.pia.core.api.resource.ResourceRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class ResourceConverter {
    private ResourceConverter() {
    }

    /** A GET request for the resource's url with its headers (none when it has none). */
    public static WebResourceRequest toWebResourceRequest(final ResourceRequest request) {
        final Map<String, String> headers = request.getHeaders() != null ? request.getHeaders() : new HashMap<>();
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return request.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return headers;
            }
        };
    }

    /** The PIA request for a url (no extra headers). */
    public static ResourceRequest toResourceRequest(final String url) {
        return () -> Uri.parse(url);
    }

    /** The PIA request for a WebView request: its url and headers. */
    public static ResourceRequest toResourceRequest(final WebResourceRequest request) {
        return new ResourceRequest() {
            @Override
            public Uri getUrl() {
                return request.getUrl();
            }

            @Override
            public Map<String, String> getHeaders() {
                return request.getRequestHeaders();
            }
        };
    }

    /** The response's mime type, encoding and data, marked as loaded from the given place. */
    public static LoadedResource toLoadedResource(final WebResourceResponse response, final LoadFrom from) {
        return new LoadedResource() {
            @Override
            public String getMimeType() {
                return response.getMimeType();
            }

            @Override
            public String getEncoding() {
                return response.getEncoding();
            }

            @Override
            public InputStream getStream() {
                return response.getData();
            }

            @Override
            public LoadFrom getLoadFrom() {
                return from;
            }
        };
    }

    /** The WebView response for a PIA resource (null for none). */
    public static WebResourceResponse convert(LoadedResource resource) {
        return resource == null ? null : new WebResourceResponse(resource.getMimeType(), resource.getEncoding(), resource.getStream());
    }

    /** The PIA resource for a WebView response (null for none), marked as loaded online. */
    public static LoadedResource convert(WebResourceResponse response) {
        return response == null ? null : toLoadedResource(response, LoadFrom.Online);
    }

    /** The resource's body as text in its encoding (UTF-8 when it names none); null when it has no body. */
    public static String readAsString(LoadedResource resource) {
        InputStream in = resource.getStream();
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(resource.getEncoding() != null ? resource.getEncoding() : "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
