/*
 * Holds an IChooserModel and a TagProvider and returns them through the PublishItem getters. The
 * copying constructor takes only the chooser model from another PublishItem and pairs it with the
 * given tag provider. The no-argument constructor leaves both fields null.
 */
package com.ss.android.homed.pm_app_base.publish.model;

import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;
import com.ss.android.homed.pi_basemodel.tag.TagProvider;

public class ChooserPublishModel implements PublishItem {
    private IChooserModel chooserModel;
    private TagProvider config;

    public ChooserPublishModel(){}

    public ChooserPublishModel(IChooserModel chooserModel, TagProvider config){
        this.chooserModel = chooserModel;
        this.config = config;
    }

    public ChooserPublishModel(PublishItem chooserModel, TagProvider config){
        this.chooserModel = chooserModel.getChooserModel();
        this.config = config;
    }

    @Override
    public IChooserModel getChooserModel() {
        return chooserModel;
    }

    @Override
    public TagProvider getTagProvider() {
        return config;
    }
}
