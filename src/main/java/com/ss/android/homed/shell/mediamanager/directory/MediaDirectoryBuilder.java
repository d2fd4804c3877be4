package com.ss.android.homed.shell.mediamanager.directory;

import com.ss.android.homed.shell.mediamanager.media.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups a media list into folders: the first directory is the all-media one (every model, in the
 * given order, camera entry included), then one directory per parent folder of the files, in the
 * order their first file appears.
 */
public class MediaDirectoryBuilder {
    private final List<MediaModel> mediaList;
    private List<MediaItem> directories;

    public MediaDirectoryBuilder(List<MediaModel> mediaList) {
        this.mediaList = mediaList != null ? mediaList : new ArrayList<MediaModel>();
    }

    public void build() {
        MediaItem all = new MediaItem("", "", true);
        all.getMediaList().addAll(mediaList);
        Map<String, MediaItem> folders = new LinkedHashMap<>();
        for (MediaModel model : mediaList) {
            String path = model.getFilePath();
            if (path == null) {
                continue;
            }
            File parent = new File(path).getParentFile();
            String folderPath = parent != null ? parent.getPath() : "";
            MediaItem folder = folders.get(folderPath);
            if (folder == null) {
                folder = new MediaItem(folderPath, parent != null ? parent.getName() : "", false);
                folders.put(folderPath, folder);
            }
            folder.getMediaList().add(model);
        }
        List<MediaItem> result = new ArrayList<>();
        result.add(all);
        result.addAll(folders.values());
        directories = result;
    }

    /**
     * Null until build has run.
     */
    public List<MediaItem> getDirectories() {
        return directories;
    }
}
