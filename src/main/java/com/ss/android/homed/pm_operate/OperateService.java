package com.ss.android.homed.pm_operate;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.ss.android.homed.manager.ServiceLocator;
import com.ss.android.homed.pi_basemodel.im.IMLogBuilder;
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;

/**
 * The operate module's service: what its pages need from the rest of the app (links, the user's
 * city, sign-in, the IM chat), handed on to the app's own services.
 */
public class OperateService implements com.ss.android.homed.operate.IOperateService {

    private static volatile OperateService instance;

    public static OperateService getInstance() {
        if (instance == null) {
            synchronized (OperateService.class) {
                if (instance == null) {
                    instance = new OperateService();
                }
            }
        }
        return instance;
    }

    /** Opens an app link through the scheme router; nothing opens when context or uri is null. */
    public void openUri(Context context, Uri uri, ILogParams logParams) {
        if (context == null || uri == null) {
            return;
        }
        SchemeEntry.open(context, uri, logParams);
    }

    /** The user's home city as the location service last cached it; null when none is known. */
    public ICity getCurrentCity() {
        CityService cityService = ServiceLocator.getService(CityService.class);
        return cityService != null ? cityService.getCachedHomeLocation(null) : null;
    }

    /** True when the user picked the city rather than getting the default one. */
    public boolean isUserSelect() {
        ICity city = getCurrentCity();
        return city != null && !city.isDefaultCity();
    }

    public boolean isLogin() {
        IUserCenterService userCenterService = com.bytedance.ies.sm.d.a(IUserCenterService.class);
        return userCenterService != null && userCenterService.isLoggedIn();
    }

    public void login(Context context, ILogParams logParams, ILoginCallback callback) {
        IUserCenterService userCenterService = com.bytedance.ies.sm.d.a(IUserCenterService.class);
        if (userCenterService != null) {
            userCenterService.loginWithCallback(context, logParams, callback);
        }
    }

    /** A builder for the IM chat page; null when the IM service is absent. */
    public IMLogBuilder openIM() {
        com.ss.android.homed.im.IIMService imService = com.bytedance.ies.sm.d.a(com.ss.android.homed.im.IIMService.class);
        return imService != null ? imService.openIM() : null;
    }

    /** Told which pictures the user has once the chooser closes: the earlier ones kept unless replaced, then the new ones. */
    public interface ChooseListener {
        void onChosen(Context context, java.util.List<com.ss.android.homed.pi_basemodel.publish.PublishPicture> selected);
    }

    /**
     * Opens the app's picture chooser for up to max more pictures. With replace the chosen ones
     * stand alone; otherwise they follow the selected ones. A pick closes the chooser; a cancel reports nothing.
     */
    public void choose(Activity activity, int max, final java.util.List<com.ss.android.homed.pi_basemodel.publish.PublishPicture> selected,
                       ILogParams logParams, final boolean replace, final ChooseListener listener) {
        com.ss.android.homed.tracking.impression.ChooserService chooser = com.ss.android.homed.pm_app_base.service.ServiceLocator.getCommonService();
        if (activity == null || chooser == null || max <= 0) {
            return;
        }
        chooser.openChooser(activity, 4, max, 0, new com.ss.android.homed.chooser.ChooserListener() {
            @Override
            public void onChosen(Activity chooserActivity, java.util.List<com.ss.android.homed.pi_basemodel.IChooserModel> models) {
                if (chooserActivity != null) {
                    chooserActivity.finish();
                }
                java.util.List<com.ss.android.homed.pi_basemodel.publish.PublishPicture> pictures = new java.util.ArrayList<>();
                if (!replace && selected != null) {
                    pictures.addAll(selected);
                }
                for (int i = 0; models != null && i < models.size(); i++) {
                    pictures.add(new com.ss.android.homed.pi_basemodel.publish.PublishPicture(models.get(i)));
                }
                if (listener != null) {
                    listener.onChosen(chooserActivity != null ? chooserActivity : activity, pictures);
                }
            }

            @Override
            public void onCancel() {
            }
        }, null);
    }

    /**
     * Uploads the pictures through the app's uploader; the listener hears success with the
     * uploaded items, or failure (cancel counts as failure).
     */
    public void upload(com.ss.android.homed.pi_basemodel.upload.UploadInfoList<? extends com.ss.android.homed.pi_basemodel.upload.UploadInfo> source,
                       final com.ss.android.homed.pm_operate.diagnosis.housetype.UploadWorkListener listener) {
        com.ss.android.homed.uploader.UploaderService uploader = com.ss.android.homed.pm_app_base.service.ServiceLocator.getFeedService();
        if (uploader == null) {
            return;
        }
        uploader.submitTask(source, new com.ss.android.homed.pi_basemodel.upload.UploadListenerAdapter() {
            @Override
            public void onUploadSucceeded(com.ss.android.homed.pi_basemodel.upload.UploadWork uploadWork,
                                          com.ss.android.homed.pi_basemodel.upload.UploadItemList<? extends com.ss.android.homed.pi_basemodel.upload.UploadItem> uploadData) {
                if (listener != null) {
                    listener.onUploadSuccess(uploadWork, asUploadData(uploadData));
                }
            }

            @Override
            public void onUploadFailed(com.ss.android.homed.pi_basemodel.upload.UploadWork uploadWork,
                                       com.ss.android.homed.pi_basemodel.upload.UploadItemList<? extends com.ss.android.homed.pi_basemodel.upload.UploadItem> uploadData) {
                if (listener != null) {
                    listener.onUploadFailed(uploadWork, asUploadData(uploadData));
                }
            }

            @Override
            public void onUploadCancelled(com.ss.android.homed.pi_basemodel.upload.UploadWork uploadWork,
                                          com.ss.android.homed.pi_basemodel.upload.UploadItemList<? extends com.ss.android.homed.pi_basemodel.upload.UploadItem> uploadData) {
                onUploadFailed(uploadWork, uploadData);
            }
        });
    }

    private static com.ss.android.homed.pi_basemodel.upload.UploadData<com.ss.android.homed.pi_basemodel.upload.UploadItem> asUploadData(
            com.ss.android.homed.pi_basemodel.upload.UploadItemList<? extends com.ss.android.homed.pi_basemodel.upload.UploadItem> items) {
        if (items instanceof com.ss.android.homed.pi_basemodel.upload.UploadData) {
            return (com.ss.android.homed.pi_basemodel.upload.UploadData) items;
        }
        UploadItems copy = new UploadItems();
        if (items != null) {
            copy.addAll(items);
        }
        return copy;
    }

    private static class UploadItems extends java.util.ArrayList<com.ss.android.homed.pi_basemodel.upload.UploadItem>
            implements com.ss.android.homed.pi_basemodel.upload.UploadData<com.ss.android.homed.pi_basemodel.upload.UploadItem> {
    }

    /** The home list's city tap: the app's city page, as the house-info forms open it (the last three arguments are unread). */
    public void selectCity(Context context, ICity city, ILogParams logParams, String from, Object unusedA, Object unusedB) {
        com.ss.android.homed.pm_usercenter.UserCenterManager.getInstance().openCityPage(context, city, logParams);
    }

    /**
     * The home list's upload entry: opens the house-type create page for a result (request code),
     * which carries the city the plan was posted for ("extra_select_city_result").
     */
    public CitySelector getCitySelector() {
        return new CitySelector();
    }

    public static class CitySelector {
        private androidx.fragment.app.Fragment fragment;
        private int requestCode;

        public CitySelector withFragment(androidx.fragment.app.Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public CitySelector requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public void start(Context context) {
            android.content.Intent intent = new android.content.Intent(context, com.ss.android.homed.pm_operate.diagnosis.housetype.CreateHouseTypeActivity.class);
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        }
    }

    /** An operation splash was shown: to the module's event log. */
    public void reportSplashShow(String activityId) {
        PmOperateLogger.logShow(com.ss.android.homed.pi_basemodel.log.LogParams.create("activity_id", activityId).setSubId("splash"), null);
    }

    /** An operation splash ended; clicked is "1" when the open-app area was tapped ("-1": never shown). */
    public void reportSplashEnd(String activityId, String clicked) {
        PmOperateLogger.logEvent(com.ss.android.homed.pi_basemodel.log.LogParams.create("activity_id", activityId).put("is_click", clicked).setSubId("splash_end"), null);
    }

    /** An app event (such as a published floor plan) with its data, to the app's event log. */
    public void triggerEvent(Context context, String event, Object data, ILogParams logParams, boolean once) {
        try {
            com.ss.android.homed.shell.applog.LogServiceProxy.get().onEventV3(event, new org.json.JSONObject().put("data", String.valueOf(data)));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /** A preview of pictures in the app's gallery; null when the gallery service is absent. */
    public PreviewBuilder createPreviewBuilder(java.util.ArrayList<? extends com.ss.android.homed.pi_basemodel.IImage> images) {
        com.ss.android.homed.pi_gallery.GalleryService gallery = com.ss.android.homed.pm_app_base.service.ServiceLocator.getCouponService();
        return gallery == null || images == null || images.isEmpty() ? null : new PreviewBuilder(gallery, images);
    }

    /** Previews the chosen local pictures, from position on. */
    public void previewAll(Context context, java.util.List<com.ss.android.homed.pi_basemodel.publish.PublishPicture> pictures, int position,
                           com.ss.android.homed.preview.PreviewCallback callback, ILogParams logParams) {
        java.util.ArrayList<com.ss.android.homed.pm_operate.diagnosis.bean.Image> images = new java.util.ArrayList<>();
        for (int i = 0; pictures != null && i < pictures.size(); i++) {
            com.ss.android.homed.pm_operate.diagnosis.bean.Image image = new com.ss.android.homed.pm_operate.diagnosis.bean.Image();
            image.setMUrl(pictures.get(i).getChooserModel() == null ? null : "file://" + pictures.get(i).getChooserModel().getFilePath());
            images.add(image);
        }
        PreviewBuilder builder = createPreviewBuilder(images);
        if (builder != null) {
            builder.setPosition(position).show(context);
        }
    }

    /** The gallery shows the pictures from the start position on (the pictures before it follow them). */
    public static class PreviewBuilder {
        private final com.ss.android.homed.pi_gallery.GalleryService gallery;
        private final java.util.ArrayList<? extends com.ss.android.homed.pi_basemodel.IImage> images;
        private int position;
        private boolean showIndex;

        PreviewBuilder(com.ss.android.homed.pi_gallery.GalleryService gallery, java.util.ArrayList<? extends com.ss.android.homed.pi_basemodel.IImage> images) {
            this.gallery = gallery;
            this.images = images;
        }

        public PreviewBuilder setPosition(int position) {
            this.position = Math.max(0, Math.min(position, images.size() - 1));
            return this;
        }

        public PreviewBuilder setShowIndex(boolean showIndex) {
            this.showIndex = showIndex;
            return this;
        }

        public void show(Context context) {
            java.util.ArrayList<com.ss.android.homed.pi_basemodel.IImage> ordered = new java.util.ArrayList<>(images.subList(position, images.size()));
            ordered.addAll(images.subList(0, position));
            com.ss.android.homed.pi_basemodel.f.LogBuilder builder = gallery.createGalleryFromItems(ordered);
            if (builder != null && context != null) {
                builder.attach(context);
            }
        }
    }
}
