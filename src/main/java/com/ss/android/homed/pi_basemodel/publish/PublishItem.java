package com.ss.android.homed.pi_basemodel.publish;

import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pi_basemodel.tag.TagProvider;

/**
 * One picked picture of a publish: the chooser model and the tags put on it.
 */
public interface PublishItem {

    IChooserModel getChooserModel();

    TagProvider getTagProvider();
}
