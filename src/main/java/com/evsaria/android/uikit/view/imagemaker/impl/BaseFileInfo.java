package com.evsaria.android.uikit.view.imagemaker.impl;

/**
 * Base of the image makers' input data: the name, relative to the external cache folder, under
 * which the made image is saved.
 */
public class BaseFileInfo {

    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
