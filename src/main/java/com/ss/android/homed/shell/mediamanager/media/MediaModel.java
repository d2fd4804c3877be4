/*
 * A data holder filled through setters, with the id fixed at construction. Ordering and equality
 * use different fields: compareTo sorts by date, newest first, while equals and hashCode depend
 * only on filePath. Two models with the same path are equal even when their ids differ, and all
 * models without a file, camera entries included, are equal to each other.
 */
package com.ss.android.homed.shell.mediamanager.media;

/**
 * One entry from the media store (or a file added by the app, with id -1). Type 0 is an image,
 * 1 a video, 2 a gif, 3 audio. The natural order puts the newest date first.
 */
public class MediaModel implements Comparable<MediaModel> {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_GIF = 2;
    public static final int TYPE_AUDIO = 3;

    private final long id;
    private int type;
    private String filePath;
    /**
     * Kept apart from filePath and not part of equals or hashCode.
     */
    private String editFilePath;
    private String thumbnail;
    private String mimeType;
    private long fileSize;
    private long date;
    private long duration;
    private int width;
    private int height;

    public MediaModel(long id) {
        this.id = id;
    }

    /**
     * The camera entry shown first in a chooser grid: it has no file and id -1.
     */
    public static MediaModel buildCameraModel(int type) {
        // Only the id -1 and the type are set; the file path stays null, so MediaItem's count and
        // cover skip this entry.
        MediaModel model = new MediaModel(-1L);
        model.setType(type);
        return model;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getEditFilePath() {
        return editFilePath;
    }

    public void setEditFilePath(String editFilePath) {
        this.editFilePath = editFilePath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int compareTo(MediaModel other) {
        // The arguments are swapped to put the newest first: a model dated 200 against one dated
        // 100 gives Long.compare(100, 200) = -1, so it sorts ahead.
        return Long.compare(other.date, date);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaModel)) {
            return false;
        }
        MediaModel that = (MediaModel) o;
        // Two models whose paths are both null are equal here.
        return filePath != null ? filePath.equals(that.filePath) : that.filePath == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same path gives the same hash, and a null path hashes to 0.
        // filePath has a setter, so changing it after the model is put in a HashSet or HashMap
        // leaves the model under its old hash.
        return filePath != null ? filePath.hashCode() : 0;
    }
}
