// Stand-in for the IM SDK upload manager's queue (outside code): nothing reads it.
package com.bytedance.im.upload;

public class UploadQueue {
}
