package com.ss.android.homed.pm_im.uploader;

/**
 * A picked photo to send in the chat: its local file path and its pixel size.
 */
public class PhotoParam {
    private String path;
    private int with;
    private int height;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The width in pixels. */
    public int getWith() {
        return with;
    }

    public void setWith(int with) {
        this.with = with;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
