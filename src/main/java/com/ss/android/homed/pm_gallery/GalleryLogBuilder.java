/*
 * Collects what a gallery open needs through chained setters, each of which returns this. attach
 * then turns the image list, index, title, group id, source and log params into an intent for
 * GalleryActivity. The image list is stored as passed, so any changes the caller makes to it
 * before attach are seen.
 */
package com.ss.android.homed.pm_gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.f.LogBuilder;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import java.util.ArrayList;

/**
 * One gallery about to open: the caller sets its fields, then attach opens it on the given screen.
 */
public class GalleryLogBuilder implements LogBuilder {
    private final ArrayList<String> imageUrls;
    private IADLogParams adLogParams;
    private ILogParams logParams;
    private String source;
    private String title;
    private String groupId;
    private String feedType;
    private Boolean enabled;
    private Boolean visible;
    private Boolean clickable;
    private Boolean favor;
    private int index;

    public GalleryLogBuilder(ArrayList<String> imageUrls) {
        // A null list becomes an empty one, so attach then opens nothing instead of failing.
        this.imageUrls = imageUrls != null ? imageUrls : new ArrayList<>();
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public LogBuilder setAdLogParams(IADLogParams value) {
        this.adLogParams = value;
        return this;
    }

    @Override
    public LogBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    @Override
    public LogBuilder setLogParams(ILogParams value) {
        this.logParams = value;
        return this;
    }

    @Override
    public LogBuilder setEnabled(Boolean value) {
        this.enabled = value;
        return this;
    }

    /**
     * The index of the image the gallery opens at.
     */
    @Override
    public LogBuilder setCount(Integer value) {
        // A null count means index 0. For example, setCount(2) with four URLs opens the third
        // image, while an out-of-range index opens the first, because GalleryActivity checks the
        // range.
        this.index = value != null ? value : 0;
        return this;
    }

    @Override
    public LogBuilder setTitle(String value) {
        this.title = value;
        return this;
    }

    @Override
    public LogBuilder setGroupId(String value) {
        this.groupId = value;
        return this;
    }

    @Override
    public LogBuilder setVisible(Boolean value) {
        this.visible = value;
        return this;
    }

    @Override
    public LogBuilder setFeedType(String value) {
        this.feedType = value;
        return this;
    }

    @Override
    public LogBuilder setClickable(Boolean value) {
        this.clickable = value;
        return this;
    }

    @Override
    public LogBuilder setFavor(Boolean value) {
        this.favor = value;
        return this;
    }

    /**
     * Opens the gallery; nothing opens when there is no image.
     */
    @Override
    public void attach(Context context) {
        // A null context also stops here.
        if (context == null || imageUrls.isEmpty()) {
            return;
        }
        Intent intent = GalleryActivity.createIntent(context, imageUrls, index, title);
        // Each extra is added only when set, so the activity never receives a null group id,
        // source or log params.
        if (groupId != null) {
            intent.putExtra("group_id", groupId);
        }
        if (source != null) {
            intent.putExtra("source", source);
        }
        if (logParams != null) {
            intent.putExtra("log_params", logParams);
        }
        // Starting an activity from a context that is not an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
