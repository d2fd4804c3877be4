package com.ss.android.homed.shell.mediamanager.directory;

import com.ss.android.homed.shell.mediamanager.media.MediaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of the chooser's directory list: the media found in it, its name and whether it is
 * the folder currently shown. The all-media entry holds every model and has isAllMedia set.
 */
public class MediaItem {
    private final String id;
    private String name;
    private final boolean allMedia;
    private boolean selected;
    private final List<MediaModel> mediaList = new ArrayList<>();

    public MediaItem(String id, String name, boolean allMedia) {
        this.id = id;
        this.name = name;
        this.allMedia = allMedia;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAllMedia() {
        return allMedia;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<MediaModel> getMediaList() {
        return mediaList;
    }

    /**
     * Media with a file only; the camera entry (id -1, no file) is not counted.
     */
    public int getCount() {
        int count = 0;
        for (MediaModel model : mediaList) {
            if (model.getFilePath() != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * The first media with a file, shown as the folder's thumbnail; null for an empty folder.
     */
    public MediaModel getCoverMedia() {
        for (MediaModel model : mediaList) {
            if (model.getFilePath() != null) {
                return model;
            }
        }
        return null;
    }
}
