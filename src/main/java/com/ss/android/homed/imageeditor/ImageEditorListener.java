package com.ss.android.homed.imageeditor;

import android.app.Activity;

import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pi_basemodel.tag.TagProvider;

import java.util.List;

/**
 * Passed to openEditor. Every callback has an empty default body, so a caller overrides only the
 * results it cares about.
 */
public interface ImageEditorListener {

    /**
     * The user finished editing; the editor's own picture list and tag handlers replace the picks.
     */
    default void onChosen(Activity activity, List<IChooserModel> list, List<TagProvider> handlers) {
    }

    default void onCancel() {
    }

    default void onError(Throwable throwable) {
    }
}
