// Stand-in for the base network module's request (outside code): what a request executor reads of one request (url, headers, params, body, timeouts) and the payload TtNetBridge.reportEvent receives.
package com.ss.android.socialbase.basenetwork;

import com.ss.android.socialbase.basenetwork.a.NetworkMarker;
import com.ss.android.socialbase.basenetwork.model.MultipartData;
import com.ss.android.socialbase.basenetwork.model.NameValueList;
import com.ss.android.socialbase.basenetwork.model.NameValuePair;
import com.ss.android.socialbase.basenetwork.utils.NetworkUtils;

import java.util.List;
import java.util.Map;

public class DisLikeData {
    protected String url;
    protected List<NameValuePair> headers;
    protected Map<String, String> params;
    protected byte[] data;
    protected String contentType;
    protected String contentEncoding;
    protected NetworkUtils.CompressType compressType = NetworkUtils.CompressType.NONE;
    protected MultipartData multipartData;
    protected NameValueList responseHeaders;
    protected NetworkMarker[] markers;
    protected boolean enReqTokenParam;
    protected int noTNCBoard;
    protected int connectTimeout;
    protected int readTimeout;
    protected int writeTimeout;

    public String getUrl() {
        return url;
    }

    public List<NameValuePair> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public byte[] getData() {
        return data;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    public NetworkUtils.CompressType getCompressType() {
        return compressType;
    }

    public MultipartData getMultipartData() {
        return multipartData;
    }

    public NameValueList getResponseHeaders() {
        return responseHeaders;
    }

    public NetworkMarker[] getMarkers() {
        return markers;
    }

    public boolean isEnReqTokenParam() {
        return enReqTokenParam;
    }

    public int getNoTNCBoard() {
        return noTNCBoard;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }
}
