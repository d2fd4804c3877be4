/*
 * Opens the picture chooser, and optionally the image editor, then hands the combined list of
 * earlier and newly picked items to an IPictureChooserListener. showPicker picks the path:
 * pickPictures goes from chooser to listener, launchPicker goes from chooser to editor to
 * listener, and showPublishPreview opens the editor on existing items only. collectHandlers builds
 * the editor's ordered list of tag providers, earlier items first and then new picks, and
 * mergeModels walks the same order to pair each result item with a provider. Each static method
 * first offers the call to PatchProxy and skips its own body when a patch handles it.
 */
package com.ss.android.homed.pm_app_base.picture;

import android.app.Activity;
import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.chooser.ChooserListener;
import com.ss.android.homed.tracking.impression.ChooserService;
import com.ss.android.homed.imageeditor.ImageEditorListener;
import com.ss.android.homed.imageeditor.ImageEditorService;
import com.ss.android.homed.pi_basemodel.ActivityCallback;
import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;
import com.ss.android.homed.pi_basemodel.tag.TagProvider;
import com.ss.android.homed.pi_usercenter.IPictureChooserListener;
import com.ss.android.homed.pi_usercenter.IUserCenterCallback;
import com.ss.android.homed.pm_app_base.publish.model.ChooserPublishModel;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.evsaria.android.uikit.activity.ActivityCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PictureChooserHelper {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Entry point; isUseEditor decides whether picks go through the image editor before the
     * listener sees them.
     */
    public static void showPicker(Context context, int maxCount,
                                  String pageId, List<PublishItem> oldPublishItems,
                                  ILogParams params, IPictureChooserListener listener,
                                  boolean isUseEditor) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(maxCount), pageId, oldPublishItems, params, listener,
                new Byte(isUseEditor ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, 41957).isSupported) {
            return;
        }
        if (isUseEditor) {
            launchPicker(context, maxCount, pageId, oldPublishItems, params, listener);
        } else {
            pickPictures(context, maxCount, pageId, oldPublishItems, params, listener);
        }
    }

    private static void pickPictures(Context context, int maxCount,
                                     String pageId, List<PublishItem> oldPublishItems,
                                     ILogParams params, IPictureChooserListener listener) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(maxCount), pageId, oldPublishItems, params, listener},
                null, quickRedirect, true, 41959).isSupported) {
            return;
        }
        // The chooser needs an Activity to host it; any other context ends the call with no
        // callback at all.
        if (!(context instanceof Activity)) {
            return;
        }
        // Attached to the activity in which the chooser finished, then handed to the listener
        // together with the result.
        final ActivityCallback activityCallback = new ActivityCollector();
        ChooserService chooserService = ServiceLocator.getCommonService();
        if (chooserService != null) {
            // The chooser opens only if the common service is available; otherwise the listener is
            // never called. onCancel is empty, so a cancelled pick also leaves the listener
            // uncalled.
            chooserService.openChooserWithLog((Activity) context, 9, maxCount, pageId, params, new ChooserListener() {
                                                  @Override
                                                  public void onCancel() {

                                                  }

                                                  @Override
                                                  public void onChosen(Activity activity, List<IChooserModel> list) {
                                                      if (PatchProxy.proxy(new Object[]{activity, list}, this, quickRedirect, false, 41951).isSupported) {
                                                          return;
                                                      }
                                                      activityCallback.onActivityAttached(activity);
                                                      // With no handler list, mergeModels gives every item
                                                      // a null tag provider, earlier items first.
                                                      listener.onChoosePictureFinish(activity, activityCallback, mergeModels(oldPublishItems, list, null));
                                                  }
                                              }

                    , null);
        }

    }

    /**
     * Editor path: earlier items supply the first entries of the editor's provider list, and the
     * new picks follow them.
     */
    private static void launchPicker(final Context context, final int maxCount,
                                     String pageId, final List<PublishItem> oldPublishItems,
                                     final ILogParams params, final IPictureChooserListener listener) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(maxCount), pageId, oldPublishItems, params, listener},
                null, quickRedirect, true, 41958).isSupported) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        // Marks the chooser model of each earlier item as old and numbers it by its position among
        // items that have a model; for [A, null, B without a model, C], A gets 0 and C gets 1.
        final List<IChooserModel> models = new ArrayList<>();
        int count = 0;
        if (oldPublishItems != null) {
            if (!oldPublishItems.isEmpty()) {
                for (PublishItem item : oldPublishItems) {
                    if (item == null) {
                        continue;
                    }
                    IChooserModel chooserModel = item.getChooserModel();
                    if (chooserModel != null) {
                        chooserModel.setOld(true);
                        chooserModel.setOldPosition(count);
                        models.add(chooserModel);
                        count++;
                    }
                }
            }
        }
        final ActivityCallback activityCallback = new ActivityCollector();
        // Passed to findHandler for lookups by file path; it starts empty here, so a new pick gets
        // its data from the editor service.
        final HashMap<String, TagProvider> handlers = new HashMap<>();
        final ChooserService chooserService = ServiceLocator.getCommonService();
        if (chooserService != null) {
            chooserService.openChooserWithLog((Activity) context, 9, maxCount, pageId, params, new ChooserListener() {
                                                  @Override
                                                  public void onCancel() {

                                                  }

                                                  @Override
                                                  public void onChosen(Activity activity, List<IChooserModel> list) {
                                                      if (PatchProxy.proxy(new Object[]{activity, list}, this, quickRedirect, false, 41954).isSupported) {
                                                          return;
                                                      }
                                                      activityCallback.onActivityAttached(activity);
                                                      // The start index in the editor is the number of
                                                      // earlier editor entries, so it opens on the first new pick.
                                                      int unselIndex = 0;
                                                      if (oldPublishItems != null) {
                                                          for (PublishItem item : oldPublishItems) {
                                                              if (extractHandler(item) != null) {
                                                                  unselIndex++;
                                                              }
                                                          }
                                                      }
                                                      // If the scene service is missing, the chooser
                                                      // result is dropped and the listener is not called.
                                                      ImageEditorService imageEditorService = ServiceLocator.getSceneService();
                                                      if (imageEditorService != null) {
                                                          // The editor gets null instead of an empty list when
                                                          // neither earlier items nor picks yield a provider.
                                                          imageEditorService.openEditor(activity, collectHandlers(oldPublishItems, list, handlers), unselIndex, new ImageEditorListener() {
                                                              @Override
                                                              public void onCancel() {

                                                              }

                                                              @Override
                                                              public void onChosen(Activity activity, List<IChooserModel> list, List<TagProvider> handlers) {
                                                                  if (PatchProxy.proxy(new Object[]{activity, list, handlers}, this, quickRedirect, false, 41952).isSupported) {
                                                                      return;
                                                                  }
                                                                  // The editor's own item and handler lists replace
                                                                  // the chooser's, so mergeModels pairs by the
                                                                  // editor's order; an editor cancel or error leaves
                                                                  // the listener uncalled.
                                                                  listener.onChoosePictureFinish(activity, activityCallback, mergeModels(oldPublishItems, list, handlers));
                                                              }

                                                              @Override
                                                              public void onError(Throwable throwable) {

                                                              }
                                                          }, params);
                                                      }
                                                  }
                                              }

                    , null);
        }
    }

    /**
     * Opens the editor on existing items only, and unlike the chooser paths it accepts any
     * context. position indexes the provider list built from images, which skips items without a
     * provider, so it counts only items that have one.
     */
    public static void showPublishPreview(Context context, List<PublishItem> images,
                                          int position, ILogParams params,
                                          final IUserCenterCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, images, new Integer(position), params, callback}, null, quickRedirect, true, 41963).isSupported) {
            return;
        }
        ImageEditorService imageEditorService = ServiceLocator.getSceneService();
        if (imageEditorService != null) {
            imageEditorService.openEditor(context, collectHandlers(images, null, null), position, new ImageEditorListener() {
                @Override
                public void onError(Throwable err) {
                }

                @Override
                public void onChosen(Activity activity, List<IChooserModel> list, List<TagProvider> handlers) {
                    // 用户点击了完成，预览模式下无需回调
                }

                @Override
                public void onCancel() {
                    // Only a cancel reaches the caller, and only when a callback was given.
                    if (callback != null) {
                        callback.onCancelChoose();
                    }
                }
            }, params);
        }
    }

    /**
     * Pairs items with handlers by combined position: earlier items first, then new ones. Example:
     * 2 old, 1 new, 3 handlers gives handler indices 0,1 for old and 2 for new. A missing index
     * gets a null handler. An earlier item without a tag provider, which collectHandlers skipped,
     * takes no index and gets a null handler.
     */
    private static List<PublishItem> mergeModels(List<PublishItem> oldModels, List<IChooserModel> newModels, List<? extends TagProvider> handlers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oldModels, newModels, handlers}, null, quickRedirect, true, 41966);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<PublishItem> modelList = new ArrayList<>();
        // One running index serves both loops: an earlier item advances it only when it has a
        // provider, while a new item always advances it.
        int index = 0;
        if (oldModels != null && !oldModels.isEmpty()) {
            for (PublishItem oldModel : oldModels) {
                TagProvider tagProvider = null;
                if (handlers != null && extractHandler(oldModel) != null && index >= 0 && index < handlers.size()) {
                    tagProvider = handlers.get(index++);
                }
                modelList.add(new ChooserPublishModel(oldModel, tagProvider));
            }
        }
        if (newModels != null && !newModels.isEmpty()) {
            for (IChooserModel newModel : newModels) {
                TagProvider tagProvider = null;
                if (handlers != null && index >= 0 && index < handlers.size()) {
                    tagProvider = handlers.get(index);
                }
                modelList.add(new ChooserPublishModel(newModel, tagProvider));
                // Advancing even when no provider was found keeps new pick n at handler index
                // (earlier providers + n); with 1 earlier provider, the third pick reads index 3.
                index++;
            }
        }
        return modelList;
    }

    /**
     * Builds the provider list for the editor: the providers of earlier items in order, then one
     * per new pick from findHandler, with nulls dropped. An empty result becomes null rather than
     * an empty list.
     */
    private static List<TagProvider> collectHandlers(List<PublishItem> oldModels, List<IChooserModel> newModels, HashMap<String, TagProvider> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oldModels, newModels, map}, null, quickRedirect, true, 41962);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<TagProvider> modelList = new ArrayList<>();
        if (oldModels != null && !oldModels.isEmpty()) {
            for (PublishItem oldModel : oldModels) {
                TagProvider tagProvider = extractHandler(oldModel);
                if (tagProvider != null) {
                    modelList.add(tagProvider);
                }
            }
        }
        if (newModels != null && !newModels.isEmpty()) {
            for (IChooserModel newModel : newModels) {
                TagProvider tagProvider = findHandler(newModel, map);
                if (tagProvider != null) {
                    modelList.add(tagProvider);
                }
            }
        }
        return modelList.isEmpty() ? null : modelList;
    }

    private static TagProvider extractHandler(PublishItem publishItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{publishItem}, null, quickRedirect, true, 41964);
        if (result.isSupported) {
            return (TagProvider) result.result;
        }
        // A null item and an item without a provider both give null; otherwise the item's own
        // provider is returned.
        return publishItem == null ? null : (publishItem.getTagProvider() == null ? null : publishItem.getTagProvider());
    }

    /**
     * Looks up a provider for a pick by its file path in map; when the map is null or empty or has
     * no entry, it asks the scene service to create editor data from the path. Returns null for a
     * null model, or when neither source gives a provider.
     */
    private static TagProvider findHandler(IChooserModel model, HashMap<String, TagProvider> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, map}, null, quickRedirect, true, 41965);
        if (result.isSupported) {
            return (TagProvider) result.result;
        }
        if (model != null) {
            TagProvider handler = map != null && !map.isEmpty() ? map.get(model.getFilePath()) : null;
            if (handler == null) {
                ImageEditorService imageEditorService = ServiceLocator.getSceneService();
                if (imageEditorService != null) {
                    handler = imageEditorService.createEditorData(null, model.getFilePath(), null);
                }
            }
            return handler;
        }
        return null;
    }

}
