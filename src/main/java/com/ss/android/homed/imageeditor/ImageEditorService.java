/*
 * Declares the image editor service. createEditorData builds a TagProvider from a user id, an
 * image id and tags. openEditor takes a list of such providers, a start position and a listener
 * for the results.
 */
package com.ss.android.homed.imageeditor;

import android.content.Context;

import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.publish.ITagBean;
import com.ss.android.homed.pi_basemodel.tag.TagProvider;

import java.util.List;

@Module(className = "com.ss.android.homed.pm_image_editor.ImageEditorServiceModule", packageName = "com.ss.android.homed.pm_image_editor")
public interface ImageEditorService {
    TagProvider createEditorData(String userId, String imageId, List<? extends ITagBean> tags);

    void openEditor(Context context, List<TagProvider> tagProviders, int pos, ImageEditorListener listener, ILogParams logParams);

    void setEditorOption(ImageEditorOption options);

    void dispose();
}
