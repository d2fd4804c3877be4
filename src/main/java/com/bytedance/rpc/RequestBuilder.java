/*
 * Collects the parts of an outgoing request (headers, query parameters, body parts, form fields
 * and files) through chained calls that each return the same builder, then hands them out through
 * build() as a SerializerData. SerializerData does not copy anything: it holds the builder's own
 * maps and list, so later changes to the builder show up in data already built. Each method first
 * calls PatchProxy.proxy and, when that result is marked as supported, returns it instead of
 * running its own body. Within the package, replaceData and mergeFrom let other code swap the body
 * or fold in an existing SerializerData.
 */
package com.bytedance.rpc;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.internal.MapUtils;
import com.bytedance.rpc.serialize.RequestPart;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, String> headers = new HashMap<String, String>(4);
    public Map<String, String> queries = new HashMap<String, String>(4);

    /**
     * Body parts in the order they were added; setData and replaceData empty it before adding,
     * while addData and addDataPart append.
     */
    public List<RequestPart> bodies = new ArrayList<>(2);
    public Map<String, String> fields = new HashMap<String, String>(4);
    public Map<String, File> files = new HashMap<String, File>(4);

    public RequestBuilder setData(byte[] data, String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, type}, this, changeQuickRedirect, false, 24962);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Clearing first makes this a replace: any parts added earlier are dropped and exactly one
        // part, with no subtype and no name, remains.
        bodies.clear();
        return addData(data, type, null);
    }

    public RequestBuilder addData(byte[] data, String type, String typeSubtype) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, type, typeSubtype}, this, changeQuickRedirect, false, 24963);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Passes a null name, so the part is added unnamed.
        return addDataPart(data, type, typeSubtype, null);
    }

    public RequestBuilder addDataPart(byte[] data, String type, String typeSubtype, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, type, typeSubtype, name}, this, changeQuickRedirect, false, 24953);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Parts are never merged or deduplicated; adding the same bytes twice gives two parts.
        bodies.add(new RequestPart(data, type, typeSubtype, name));
        return this;
    }

    public RequestBuilder addHeader(String key, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 24954);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        MapUtils.putOrRemove(headers, key, value);
        return this;
    }

    public RequestBuilder addHeaders(Map<String, String> headers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 24951);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        MapUtils.putAllNonEmpty(this.headers, headers);
        return this;
    }

    public RequestBuilder addQueries(Map<String, String> queries) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queries}, this, changeQuickRedirect, false, 24949);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        MapUtils.putAllNonEmpty(this.queries, queries);
        return this;
    }

    public RequestBuilder addFields(Map<String, String> fields) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fields}, this, changeQuickRedirect, false, 24959);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        MapUtils.putAllNonEmpty(this.fields, fields);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public RequestBuilder addFiles(Map<String, File> files) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{files}, this, changeQuickRedirect, false, 24956);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // A null or empty map is ignored; otherwise its entries replace any file already stored
        // under the same key.
        if (files != null && files.size() > 0) {
            this.files.putAll(files);
        }
        return this;
    }

    public SerializerData build() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24950);
        if (result.isSupported) {
            return (SerializerData) result.result;
        }
        // The result wraps this builder's live collections, so calling build twice gives two
        // objects sharing the same maps and list.
        return new SerializerData(this);
    }

    RequestBuilder replaceData(RequestPart data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 24948);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // A null part leaves the body list empty rather than holding a null entry.
        bodies.clear();
        if (data != null) {
            bodies.add(data);
        }
        return this;
    }

    RequestBuilder mergeFrom(SerializerData data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 24958);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }

        // Headers, queries and fields go through the same putAllNonEmpty path as the public add
        // methods; files go through addFiles, which skips a null or empty map.
        addHeaders(data.headers);
        addQueries(data.queries);
        addFiles(data.files);
        addFields(data.fields);
        // A lone part of length 0 counts as no body and is not copied, so merging an empty body
        // adds nothing; two or more parts are always copied, empty or not.
        if (data.data.size() > 1 || (data.data.size() == 1 && data.data.get(0).getLength() > 0)) {
            bodies.addAll(data.data);
        }
        return this;
    }

    Map<String, String> getHeaders() {
        return headers;
    }

    Map<String, String> getQueries() {
        return queries;
    }

    Map<String, String> getFields() {
        return fields;
    }

    public static class SerializerData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Map<String, String> headers;
        public Map<String, String> queries;
        public List<RequestPart> data;
        public Map<String, String> fields;
        public Map<String, File> files;

        /**
         * Takes references, not copies, of the builder's collections; being private, instances
         * come only from build().
         */
        private SerializerData(RequestBuilder builder) {
            headers = builder.headers;
            queries = builder.queries;
            data = builder.bodies;
            fields = builder.fields;
            files = builder.files;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public Map<String, String> getQueries() {
            return queries;
        }

        public List<RequestPart> getData() {
            return data;
        }

        public Map<String, String> getFields() {
            return fields;
        }

        public Map<String, File> getFiles() {
            return files;
        }

        public boolean isMultipart() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24945);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Multipart when any file is present, when fields and body parts together number more
            // than one, or when a single part declares multipart/form-data. Example: one field
            // plus one part gives 1 + 1 = 2 > 1, so multipart; one field and no parts gives 1, and
            // with no part to inspect the result is false.
            return files.size() > 0 ||
                    fields.size() + data.size() > 1 ||
                    (data.size() == 1 && data.get(0).getContentType().equals("multipart/form-data"));
        }

        public boolean isFormUrlEncoded() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24944);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Form-encoded only when there is at least one field, no file, and the body is either
            // absent or a single part of length 0 or less. Example: two fields and one part of
            // length 0 give true; the same with a part of length 12 gives false.
            return fields.size() > 0 && files.isEmpty() &&
                    (data.isEmpty() || (data.size() == 1 && data.get(0).getLength() <= 0));
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24947);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The m-prefixed labels are only text in the output and do not match the field names.
            return "SerializerData{" +
                    "mHeaders=" + headers +
                    ", mQueries=" + queries +
                    ", mData=" + data +
                    ", mFields=" + fields +
                    ", mFiles=" + files +
                    '}';
        }
    }
}
