// Stand-in for the crash SDK's uploader (outside code): uploads nothing, so there is no response.
package com.bytedance.crash.upload;

public final class CrashUploader {
    public static UploadResponse upload(UploadRequest request) {
        return null;
    }
}
