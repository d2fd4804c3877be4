package com.ss.android.homed.pu_feed_card.decoration.bean;

import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pi_basemodel.tag.TagProvider;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;

/**
 * Publish item that carries only a chooser model; nothing here assigns publishInfo, so
 * getTagProvider always returns null.
 */
public class DecorationChooserBean implements PublishItem {

    private TagProvider publishInfo;
    private IChooserModel chooserModel;

    public DecorationChooserBean() {
    }
    /**
     * The chooser model is stored as given, and null is accepted.
     */
    public DecorationChooserBean(IChooserModel chooserModel) {
        this.chooserModel = chooserModel;
    }

    @Override
    public IChooserModel getChooserModel() {
        return chooserModel;
    }

    @Override
    public TagProvider getTagProvider() {
        return publishInfo;
    }

}
