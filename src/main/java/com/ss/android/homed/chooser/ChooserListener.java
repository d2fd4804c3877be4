package com.ss.android.homed.chooser;

import android.app.Activity;

import com.ss.android.homed.pi_basemodel.IChooserModel;

import java.util.List;

/**
 * Told what the picture chooser ended with: the chosen models, or a cancel.
 */
public interface ChooserListener {
    void onChosen(Activity activity, List<IChooserModel> models);

    void onCancel();
}
