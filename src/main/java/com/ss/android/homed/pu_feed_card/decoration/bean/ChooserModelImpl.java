/*
 * Keeps a picture's size, uri, file path and remote flag behind the IChooserModel interface, each
 * set through its own setter. Id, date, size, duration and edit path are fixed values. The file
 * path doubles as tag key, display path and thumbnail. The old position and old flag are the only
 * state the interface itself writes.
 */
package com.ss.android.homed.pu_feed_card.decoration.bean;

import com.ss.android.homed.pi_basemodel.IChooserModel;

/**
 * A picture of the decoration form that is already on the server (e.g. the saved house-type
 * image): it has a size, an uri, an address in filePath and is marked remote, so it is shown in
 * the picture list but not uploaded again.
 */
public class ChooserModelImpl implements IChooserModel {

    private int width;
    private int height;
    private String uri;
    private String filePath;
    private boolean remote;
    /**
     * Reads -1 until setOldPosition is called.
     */
    private int oldPosition = -1;
    private boolean old;

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String getUri() {
        return uri;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public boolean isRemote() {
        return remote;
    }

    @Override
    public boolean isRemoteFile() {
        // Reads the same field as isRemote, so setRemote drives both.
        return remote;
    }

    @Override
    public long getId() {
        // No id or date is kept: both read 0 for every instance.
        return 0;
    }

    @Override
    public long getDate() {
        return 0;
    }

    /** Always a picture. */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getTagBeanListKey() {
        // Keyed by file path, so two pictures with the same path share one key. A picture with no
        // path set has a null key.
        return filePath;
    }

    @Override
    public String getMimeType() {
        return "image/*";
    }

    @Override
    public long getFileSize() {
        // File size and duration both read 0.
        return 0;
    }

    @Override
    public String getEditFilepath() {
        // There is no edited copy. Display path and thumbnail are filePath exactly as set.
        return null;
    }

    @Override
    public String getDisplayFilePath() {
        return filePath;
    }

    @Override
    public String getThumbnail() {
        return filePath;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setOldPosition(int oldPosition) {
        this.oldPosition = oldPosition;
    }

    @Override
    public int getOldPosition() {
        return oldPosition;
    }

    @Override
    public void setOld(boolean isOld) {
        this.old = isOld;
    }

    @Override
    public boolean isOld() {
        return old;
    }
}
