// Stand-in for IM SDK UploadResult (outside code): an IM SDK type the IM code names.
package com.bytedance.im.upload.model;

public class UploadResult {
}
