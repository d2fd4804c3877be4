/*
 * Opens the picture chooser for the IM screen and sends the result down one of two paths chosen by
 * legacyImageEditor. On the default path, the caller's pictures and the newly chosen ones are
 * merged into one list of publish items for ImPictureInfo. On the legacy path, the caller's
 * pictures are marked old with their positions. After choosing, the image editor opens on editor
 * data built from old and new pictures, starting at the first new one. Both paths need an Activity
 * context and a registered chooser service, and neither reacts to cancel.
 */
package com.ss.android.homed.pm_app_base.im;

import android.app.Activity;
import android.content.Context;

import com.ss.android.homed.chooser.ChooserListener;
import com.ss.android.homed.tracking.impression.ChooserService;
import com.ss.android.homed.im.ImPictureInfo;
import com.ss.android.homed.imageeditor.ImageEditorListener;
import com.ss.android.homed.imageeditor.ImageEditorService;
import com.ss.android.homed.pi_basemodel.ActivityCallback;
import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;
import com.ss.android.homed.pi_basemodel.tag.TagProvider;
import com.ss.android.homed.pm_app_base.publish.model.ChooserPublishModel;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.evsaria.android.uikit.activity.ActivityCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImPictureChooser {

    /**
     * The flag only picks the path; every other argument is passed through unchanged.
     */
    public static void launchChooser(Context context, int type, String pageId, List<PublishItem> items, ILogParams params, ImPictureInfo pictureInfo, boolean legacyImageEditor) {
        if (legacyImageEditor) {
            launchLegacyChooser(context, type, pageId, items, params, pictureInfo);
        } else {
            launchPictureChooser(context, type, pageId, items, params, pictureInfo);
        }
    }

    private static void launchPictureChooser(Context context, int type, String pageId, final List<PublishItem> items, ILogParams params, final ImPictureInfo pictureInfo) {
        // A non-Activity or null context returns before anything opens.
        if (context instanceof Activity == false) {
            return;
        }
        // A fresh collector per launch is handed the chooser's activity so ImPictureInfo can work
        // with that screen.
        ActivityCallback callback = new ActivityCollector();
        ChooserService service = ServiceLocator.getCommonService();
        if (service != null) {
            service.openChooserWithLog((Activity) context, 9, type, pageId, params, new ChooserListener() {
                @Override
                public void onChosen(Activity activity, List<IChooserModel> models) {
                    callback.onActivityAttached(activity);
                    // No tag providers are passed, so every merged item has a null source;
                    // existing items come first, then new models in the order chosen.
                    pictureInfo.onChoosePictureFinish(activity, callback, mergePictureSources(items, models, null));
                }

                @Override
                public void onCancel() {
                }
            }, null);
        }
    }

    // Marks the pictures already chosen as old, then opens the image editor after choosing
    private static void launchLegacyChooser(Context context, int type, String pageId, final List<PublishItem> items, ILogParams params, final ImPictureInfo pictureInfo) {
        if (context instanceof Activity == false) {
            return;
        }
        // oldModels keeps the caller's chooser models in order, and its size later marks where new
        // pictures begin.
        final List<IChooserModel> oldModels = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            // index only advances for items that have a chooser model, so items [A, null, B
            // without a model, C] give A position 0 and C position 1.
            int index = 0;
            for (PublishItem item : items) {
                if (item != null) {
                    IChooserModel model = item.getChooserModel();
                    if (model != null) {
                        model.setOld(true);
                        model.setOldPosition(index);
                        oldModels.add(model);
                        index++;
                    }
                }
            }
        }

        final ActivityCallback callback = new ActivityCollector();
        ChooserService service = ServiceLocator.getCommonService();
        final HashMap<String, TagProvider> sources = new HashMap<>();
        if (service != null) {
            service.openChooserWithLog((Activity) context, 9, type, pageId, params, new ChooserListener() {
                @Override
                public void onChosen(Activity activity, List<IChooserModel> models) {
                    callback.onActivityAttached(activity);
                    // startPosition counts only old items with a chooser model; for the example
                    // above it is 2.
                    int startPosition = oldModels.size();
                    ImageEditorService sceneService = ServiceLocator.getSceneService();
                    if (sceneService != null) {
                        // collectPictureSources may return null when nothing has a source. Old
                        // items without a tag provider get new editor data from their chosen
                        // picture, so they keep their place before startPosition.
                        sceneService.openEditor(activity, collectPictureSources(items, models, sources), startPosition, new ImageEditorListener() {
                        }, params);
                    }
                }

                @Override
                public void onCancel() {
                }
            }, null);
        }
    }

    /**
     * index runs across both lists, so selectSources lines up with their joined order. With two
     * origin items, three models and three sources, the origin items take sources 0 and 1, the
     * first model takes 2 and the other two get null.
     */
    private static List<PublishItem> mergePictureSources(List<PublishItem> originSources, List<IChooserModel> models, List<? extends TagProvider> selectSources) {
        List<PublishItem> sources = new ArrayList<>();
        int index = 0;
        if (originSources != null && !originSources.isEmpty()) {
            TagProvider source;
            for (PublishItem model : originSources) {
                source = null;
                if (selectSources != null && index >= 0 && index < selectSources.size()) {
                    source = selectSources.get(index);
                }
                sources.add(new ChooserPublishModel(model, source));
                index++;
            }
        }
        if (models != null && !models.isEmpty()) {
            TagProvider source;
            for (IChooserModel model : models) {
                source = null;
                if (selectSources != null && index >= 0 && index < selectSources.size()) {
                    source = selectSources.get(index);
                }
                sources.add(new ChooserPublishModel(model, source));
                index++;
            }
        }
        return sources;
    }

    /**
     * Builds editor data for the old items, then for the new models. An old item uses its own tag
     * provider, or else data found or created from its chooser model. Any entry that yields
     * nothing is dropped, so the result can be shorter than the inputs.
     */
    private static List<TagProvider> collectPictureSources(List<PublishItem> originSources, List<IChooserModel> models, HashMap<String, TagProvider> sources) {
        List<TagProvider> collects = new ArrayList<>();
        if (originSources != null && !originSources.isEmpty()) {
            TagProvider source;
            for (PublishItem model : originSources) {
                source = toPictureSource(model);
                if (source == null && model != null) {
                    source = findPictureSource(model.getChooserModel(), sources);
                }
                if (source != null) {
                    collects.add(source);
                }
            }
        }
        if (models != null && !models.isEmpty()) {
            TagProvider source;
            for (IChooserModel model : models) {
                // A null model yields null here and is skipped.
                source = findPictureSource(model, sources);
                if (source != null) {
                    collects.add(source);
                }
            }
        }
        return collects.isEmpty() ? null : collects;
    }

    /**
     * Returns the item's tag provider, or null for a null item or one without a provider.
     */
    private static TagProvider toPictureSource(PublishItem source) {
        return source != null && source.getTagProvider() != null ? source.getTagProvider() : null;
    }

    /**
     * Looks up the model's file path in the map first. On a miss it asks the scene service to
     * create fresh editor data from that path, and with no scene service the result stays null.
     */
    private static TagProvider findPictureSource(IChooserModel model, HashMap<String, TagProvider> sources) {
        if (model == null) {
            return null;
        }
        TagProvider source = null;
        if (sources != null && !sources.isEmpty()) {
            source = sources.get(model.getFilePath());
        }
        if (source == null) {
            ImageEditorService sceneService = ServiceLocator.getSceneService();
            if (sceneService != null) {
                source = sceneService.createEditorData(null, model.getFilePath(), null);
            }
        }
        return source;
    }
}
