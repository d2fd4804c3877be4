/*
 * File content that also carries the image's width and height.
 */
package com.ss.android.homed.pm_im.content;

public class ImageContent extends FileContent {

    public int width;

    public int height;
}
