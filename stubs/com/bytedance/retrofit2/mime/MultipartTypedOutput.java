// Stand-in for the retrofit2 MultipartTypedOutput (outside code): a multipart/form-data body made of named parts.
package com.bytedance.retrofit2.mime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class MultipartTypedOutput implements TypedOutput {
    private final List<String> names = new ArrayList<>();
    private final List<TypedOutput> parts = new ArrayList<>();
    private final String boundary = java.util.UUID.randomUUID().toString();

    public void addPart(String name, TypedOutput part) {
        if (name == null || part == null) {
            throw new NullPointerException("Part name and body must not be null.");
        }
        names.add(name);
        parts.add(part);
    }

    private MultipartBody body() throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder(boundary).setType(MultipartBody.FORM);
        for (int i = 0; i < parts.size(); i++) {
            TypedOutput part = parts.get(i);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            part.writeTo(bos);
            MediaType type = part.mimeType() == null ? null : MediaType.parse(part.mimeType());
            builder.addFormDataPart(names.get(i), part.fileName(), RequestBody.create(bos.toByteArray(), type));
        }
        return builder.build();
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public long length() {
        try {
            return parts.isEmpty() ? 0 : body().contentLength();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        if (parts.isEmpty()) {
            return;
        }
        okio.Buffer buffer = new okio.Buffer();
        body().writeTo(buffer);
        buffer.copyTo(out, 0, buffer.size());
    }
}
