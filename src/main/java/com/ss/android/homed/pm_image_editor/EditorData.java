package com.ss.android.homed.pm_image_editor;

import com.ss.android.homed.pi_basemodel.publish.ITagBean;
import com.ss.android.homed.pi_basemodel.tag.TagProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's data for one picture: whose it is, the picture (its file path or id) and the tags
 * placed on it.
 */
public class EditorData implements TagProvider {
    private final String userId;
    private final String imageId;
    private final List<ITagBean> tags = new ArrayList<>();

    public EditorData(String userId, String imageId, List<? extends ITagBean> tags) {
        this.userId = userId;
        this.imageId = imageId;
        if (tags != null) {
            this.tags.addAll(tags);
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getImageId() {
        return imageId;
    }

    @Override
    public String getTitle() {
        return imageId;
    }

    @Override
    public List<? extends ITagBean> getTags() {
        return tags;
    }
}
