// Stand-in for the crash SDK's upload request and its builder (outside code).
package com.bytedance.crash.upload;

public class UploadRequest {
    public String url;
    public byte[] data;

    public static class UploadRequestBuilder {
        private final UploadRequest request = new UploadRequest();

        public UploadRequestBuilder url(String url) {
            request.url = url;
            return this;
        }

        public UploadRequestBuilder data(byte[] data) {
            request.data = data;
            return this;
        }

        public UploadRequestBuilder compress(boolean compress) {
            return this;
        }

        public UploadRequestBuilder encrypt(boolean encrypt) {
            return this;
        }

        public UploadRequest build() {
            return request;
        }
    }
}
