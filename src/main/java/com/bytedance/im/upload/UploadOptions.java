/*
 * Adds the private defaults ratio -1 and timeoutMs 5000 to those of BaseOptions.
 */
package com.bytedance.im.upload;

public class UploadOptions extends BaseOptions {

    private float ratio = -1f;

    private int timeoutMs = 5000;

}
