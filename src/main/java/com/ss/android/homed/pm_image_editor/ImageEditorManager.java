package com.ss.android.homed.pm_image_editor;

import android.app.Activity;
import android.content.Context;

import com.ss.android.homed.imageeditor.ImageEditorListener;
import com.ss.android.homed.imageeditor.ImageEditorOption;
import com.ss.android.homed.imageeditor.ImageEditorService;
import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.publish.ITagBean;
import com.ss.android.homed.pi_basemodel.tag.TagProvider;
import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl;
import com.ss.android.homed.shell.mediamanager.media.MediaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The image editor module's service: makes the editor data of a picture and opens the editor over
 * a list of pictures. This build has no picture editing engine, so the editor finishes at once
 * with the pictures and their tags unchanged: from the start position on, each picture comes back
 * as a chooser model, and every editor data is handed back as it came.
 */
public class ImageEditorManager implements ImageEditorService {

    private static class InstanceHolder {
        static final ImageEditorManager instance = new ImageEditorManager();
    }

    public static ImageEditorManager getInstance() {
        return InstanceHolder.instance;
    }

    private ImageEditorOption option;

    private ImageEditorManager() {
    }

    @Override
    public TagProvider createEditorData(String userId, String imageId, List<? extends ITagBean> tags) {
        return new EditorData(userId, imageId, tags);
    }

    @Override
    public void openEditor(Context context, List<TagProvider> tagProviders, int pos, ImageEditorListener listener, ILogParams logParams) {
        if (listener == null) {
            return;
        }
        if (!(context instanceof Activity) || tagProviders == null || tagProviders.isEmpty()) {
            listener.onCancel();
            return;
        }
        List<IChooserModel> pictures = new ArrayList<>();
        for (int i = Math.max(pos, 0); i < tagProviders.size(); i++) {
            TagProvider provider = tagProviders.get(i);
            if (provider instanceof EditorData && ((EditorData) provider).getImageId() != null) {
                MediaModel model = new MediaModel(i);
                model.setType(MediaModel.TYPE_IMAGE);
                model.setFilePath(((EditorData) provider).getImageId());
                pictures.add(new ChooserModelImpl(model));
            }
        }
        listener.onChosen((Activity) context, pictures, tagProviders);
    }

    @Override
    public void setEditorOption(ImageEditorOption options) {
        this.option = options;
    }

    public ImageEditorOption getEditorOption() {
        return option;
    }

    /**
     * The main screen calls it each time it is created; no editor run keeps anything to drop.
     */
    @Override
    public void dispose() {
    }
}
