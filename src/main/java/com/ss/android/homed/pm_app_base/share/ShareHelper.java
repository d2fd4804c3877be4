/*
 * Builds and shows the share panel for a ShareInfo2 and handles what the user picks in it. share()
 * opens the content panel with social channels plus option actions (copy link, share screenshot,
 * blacklist, report, not interested), while shareImage() skips that panel and renders a share
 * image straight away. Both image paths ask for the storage write permission, let an ImageMaker
 * render to a file, then call shareImageFile, which opens a second panel for that file with an
 * extra save action handled by saveImageToAlbum. Channel and action picks are reported to the
 * caller's LogReporter, to AppLogReporter and to ShareBlockApi. The only state the static methods
 * share is the quickRedirect field, which each of them checks before running.
 */
package com.ss.android.homed.pm_app_base.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.ServiceManager;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.pi_actions.IActionsService;
import com.ss.android.homed.pi_basemodel.AddressInfo;
import com.ss.android.homed.pi_basemodel.logging.LogReporter;
import com.ss.android.homed.pi_basemodel.logging.ShareInfo2;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.blacklist.BlacklistDialog;
import com.ss.android.homed.pm_app_base.nointerest.dialog.DisLikeDialogActivity;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.share.model.BlockStatus;
import com.ss.android.homed.pm_app_base.shareimage.ShareImageMaker;
import com.ss.android.homed.pm_app_base.shareimage.ShareImageMakerFactory;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.ss.android.share.core.sharelet.Platform;
import com.ss.android.share.impl.utils.ShareFileUtils;
import com.ss.android.socialbase.permission.callback.PermissionCallback2;
import com.evsaria.android.mi.baseshare.ShareHandler;
import com.evsaria.android.mi.baseshare.model.OptionAction;
import com.evsaria.android.mi.baseshare.model.ShareRequest;
import com.evsaria.android.mi.baseshare.service.IBaseShareService;
import com.evsaria.android.mi.baseshare.service.ShareModelFactory;
import com.evsaria.android.uikit.view.LoadingHelper;
import com.evsaria.android.uikit.view.imagemaker.ImageMaker;
import com.evsaria.android.uikit.view.imagemaker.ImageMakerSaveCallback;
import com.evsaria.android.utils.common.UrlUtils2;
import com.evsaria.android.utils.permission.request.PermissionsRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Static-only helper; every entry point takes the Activity or Context it works in, and the
 * listeners it registers capture those values for use after the call returns.
 */
public class ShareHelper {
    /**
     * Read by each method's PatchProxy.proxy call; when the proxy reports isSupported, the method
     * returns at once (or returns the proxy's result) instead of running its own body. Each
     * anonymous class below declares its own field of the same name for the same check.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Entry for the normal share panel. Returns without doing anything when the context is not an
     * Activity, because the panel and the later dialogs are opened from an Activity, or when
     * ServiceLocator has no share service.
     */
    public static void share(Context context, ShareInfo2 shareInfo, LogReporter logReporter) {
        if (PatchProxy.proxy(new Object[]{context, shareInfo, logReporter}, null, quickRedirect, true, 41659).isSupported || !(context instanceof Activity)) {
            return;
        }
        IBaseShareService service = ServiceLocator.getShareService();
        if (service != null) {
            showShareDialog(service, (Activity) context, shareInfo, logReporter);
        }
    }

    /**
     * Entry for sharing a rendered image of the content instead of its link; same Activity and
     * service checks as share, then goes to generateShareImage.
     */
    public static void shareImage(Context context, ShareInfo2 shareInfo, LogReporter logReporter) {
        if (PatchProxy.proxy(new Object[]{context, shareInfo, logReporter}, null, quickRedirect, true, 41667).isSupported || !(context instanceof Activity)) {
            return;
        }
        IBaseShareService service = ServiceLocator.getShareService();
        if (service != null) {
            generateShareImage(service, (Activity) context, shareInfo, logReporter);
        }
    }

    /**
     * Assembles the channel list and the option action list, shows the panel, then logs that the
     * content share window appeared. A null shareInfo ends the call before anything is shown.
     */
    private static void showShareDialog(final IBaseShareService service, final Activity activity, final ShareInfo2 shareInfo, final LogReporter qLogReporter) {
        if (PatchProxy.proxy(new Object[]{service, activity, shareInfo, qLogReporter}, null, quickRedirect, true, 41660).isSupported || shareInfo == null) {
            return;
        }
        // The impression callback is taken once here and reused by every log call made later from
        // the panel's listeners.
        final ImpressionHelper.ImpressionCallback impressionCallback = com.evsaria.android.uikit.base.ImpressionHelper.getImpression(activity);
        // Channels are built only for shareable content; otherwise null is passed to show as the
        // channel array, so the panel gets option actions only.
        ShareRequest[] shareRequests = shareInfo.isShareable() ? createShareChannels(activity, shareInfo) : null;
        // The maker depends on the share info; when the factory returns null, the screenshot
        // option is left out below.
        final ShareImageMaker shareImageMaker = ShareImageMakerFactory.createShareImageMaker(shareInfo);
        // Options are handed to the share service in this order: copy link always comes first,
        // then screenshot, blacklist, report and not-interested as each condition allows.
        List<OptionAction.OptionActionType> optionActionTypes = new ArrayList<>();
        optionActionTypes.add(OptionAction.OptionActionType.ACTION_COPY_URL);
        // Screenshot sharing is only offered when an image maker exists for this content
        if (shareImageMaker != null) {
            optionActionTypes.add(OptionAction.OptionActionType.ACTION_SHARE_SCREENSHOT);
        }
        // Adding to and removing from the blacklist are exclusive; when both flags are set, only
        // the add action is offered.
        if (shareInfo.isShowAtachBlackList()) {
            optionActionTypes.add(OptionAction.OptionActionType.ACTION_BLACKLIST);
        } else if (shareInfo.isShowDetachBlackList()) {
            optionActionTypes.add(OptionAction.OptionActionType.ACTION_DETACH_BLACKLIST);
        }
        // One report action covers both article and user reports; the report type placed in the
        // scheme URL decides which one the report page handles.
        if (shareInfo.isReportArticle() || shareInfo.isReportUser()) {
            optionActionTypes.add(OptionAction.OptionActionType.ACTION_REPORT);
        }
        if (shareInfo.isShowDislike()) {
            optionActionTypes.add(OptionAction.OptionActionType.ACTION_NO_INTEREST);
        }
        // The listener closes over activity, shareInfo and the reporter, so it acts on the same
        // content after this method has returned.
        service.newRequest(activity).setOptionActions(optionActionTypes).setActionListener(new OptionAction.ActionListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onAction(OptionAction.OptionActionType actionType) {
                if (PatchProxy.proxy(new Object[]{actionType}, this, quickRedirect, false, 41634).isSupported) {
                    return;
                }
                // A fresh params object for each action; only the screenshot branch uses it, where
                // the success callback adds sub_id pic_share_create and passes it on to
                // shareImageFile.
                LogParams params = LogParams.create();
                if (actionType == OptionAction.OptionActionType.ACTION_BLACKLIST) {
                    ShareHelper.addToBlacklist(activity, shareInfo);
                    ShareHelper.reportReportClick(shareInfo, "btn_add_black_list", impressionCallback);
                } else if (actionType == OptionAction.OptionActionType.ACTION_DETACH_BLACKLIST) {
                    ShareHelper.removeFromBlacklist(activity, shareInfo.getUserId());
                    ShareHelper.reportReportClick(shareInfo, "btn_remove_black_list", impressionCallback);
                } else if (actionType == OptionAction.OptionActionType.ACTION_REPORT) {
                    String url = "homed://page_report_bad?report_type=" + shareInfo.getReportType() + "&group_id=" + shareInfo.getGroupId() + "&user_id=" + shareInfo.getUserId();
                    SchemeEntry.open(activity, Uri.parse(url));
                    ShareHelper.reportReportClick(shareInfo, "btn_report", impressionCallback);
                } else if (actionType == OptionAction.OptionActionType.ACTION_NO_INTEREST) {
                    ShareInfo2 shareInfo2 = shareInfo;
                    // Not-interested needs a group id; with an empty one no screen opens and no
                    // click is logged, though reportActionShare at the end still runs.
                    if (shareInfo2 != null && !TextUtils.isEmpty(shareInfo2.getGroupId())) {
                        final ILogParams params2 = LogParams.create();
                        IParams extrParams2 = shareInfo.getExtra();
                        if (extrParams2 != null) {
                            // Page ids are copied from the extra params so the dislike screen logs
                            // with the same previous and current pages; the casts expect String
                            // values.
                            params2.put("pre_page", (String) extrParams2.get("from_page_id_log"));
                            params2.put("page_id", (String) extrParams2.get("cur_page_id_log"));
                        }
                        DisLikeDialogActivity.start(activity, shareInfo.getGroupId(), params2);
                        ShareHelper.reportNoInterestClick(shareInfo, "btn_no_interest", impressionCallback);
                    }
                } else if (actionType == OptionAction.OptionActionType.ACTION_COPY_URL) {
                    // Copy link reports system_copy to the caller's reporter before copying.
                    LogReporter logReporter = qLogReporter;
                    if (logReporter != null) {
                        logReporter.onEvent("system_copy", null);
                    }
                    // Appends a platform parameter set to system_copy to the share URL through
                    // UrlUtils2 before the link goes to the clipboard.
                    String url2 = UrlUtils2.appendParam(shareInfo.getShareUrl(), "platform", "system_copy");
                    // The success toast appears only when copyToClipboard returns true; a failed
                    // copy shows nothing.
                    if (ShareHelper.copyToClipboard(activity, url2)) {
                        ToastUtils.show(activity, "复制成功");
                    }
                } else if (actionType == OptionAction.OptionActionType.ACTION_SHARE_SCREENSHOT) {
                    LogReporter logReporter2 = qLogReporter;
                    if (logReporter2 != null) {
                        logReporter2.onEvent("share_generate_image", null);
                    }
                    // shareImageMaker is non-null here because the screenshot action is added only
                    // when it exists; the ImageMaker it creates may still be null, and then
                    // nothing is rendered.
                    final ImageMaker imageMaker = shareImageMaker.createImageMaker(activity);
                    if (imageMaker != null) {
                        // The callback has to be set before makeImage runs, since it is what turns
                        // the rendered file into the second share panel.
                        imageMaker.setImageMakerSaveCallback(new ImageMakerSaveCallback() {
                            public static ChangeQuickRedirect quickRedirect;
                            // One loading indicator per render: shown on start, dismissed on
                            // success or failure. Exceptions from showing or dismissing it are
                            // swallowed so that they cannot stop the rest of the callback.
                            final LoadingHelper helper = new LoadingHelper();

                            @Override
                            public void onStart() {
                                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41630).isSupported) {
                                    return;
                                }
                                try {
                                    this.helper.show(activity);
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFailure() {
                                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41632).isSupported) {
                                    return;
                                }
                                try {
                                    this.helper.dismiss();
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onSuccess(String imagePath) {
                                if (PatchProxy.proxy(new Object[]{imagePath}, this, quickRedirect, false, 41631).isSupported) {
                                    return;
                                }
                                try {
                                    this.helper.dismiss();
                                } catch (Exception e) {
                                }
                                // Tags the reused action params so that channel picks in the image
                                // panel carry the generated-picture sub id.
                                params.put("sub_id", "pic_share_create");
                                // Opens the second panel for the rendered file; these params
                                // become the pageParams sent with select events there.
                                ShareHelper.shareImageFile(service, activity, imagePath, shareInfo, qLogReporter, params);
                                // Logs that the picture share window was shown, using
                                // cover_uri_log as the target instead of the group id used for the
                                // content window.
                                if (shareInfo != null) {
                                    IParams extrParams = shareInfo.getExtra();
                                    if (extrParams != null) {
                                        AppLogReporter.logClientShowFeed((String) extrParams.get("from_page_id_log"), (String) extrParams.get("cur_page_id_log"), "be_null", (String) extrParams.get("cover_uri_log"), "pic_share_windows", "be_null", impressionCallback);
                                    }
                                }
                            }
                        });
                        try {
                            // Rendering starts only after the storage write permission is granted;
                            // anything thrown while asking for it is printed and dropped.
                            PermissionsRequest.with(activity).request(new PermissionCallback2() {
                                public static ChangeQuickRedirect quickRedirect;

                                @Override
                                public void onPermissionsGranted(String... permissions) {
                                    if (PatchProxy.proxy(new Object[]{permissions}, this, quickRedirect, false, 41633).isSupported) {
                                        return;
                                    }
                                    // makeImage drives the save callback set above: onStart, then
                                    // onSuccess with the file path or onFailure.
                                    imageMaker.makeImage();
                                }

                                @Override
                                public void onPermissionsDenied(String... permissions) {
                                }
                            }, "android.permission.WRITE_EXTERNAL_STORAGE");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs for every action, including ones that matched no branch above;
                // reportActionShare turns the type into a numeric share code.
                ShareHelper.reportActionShare(actionType);
            }
        }).show(shareInfo.isPrivate(), new ShareHandler() {
            // Keeps the caller's reporter in step with the panel: start hides it, cancel shows it
            // again, and a channel pick sends an event.
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void start() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41628).isSupported || qLogReporter == null) {
                    return;
                }
                // onHide when the panel starts; cancel pairs it with onShow.
                qLogReporter.onHide();
            }

            @Override
            public void finish() {
            }

            @Override
            public void cancel() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41629).isSupported || qLogReporter == null) {
                    return;
                }
                qLogReporter.onShow();
            }

            @Override
            public void select(ShareRequest shareRequest) {
                if (PatchProxy.proxy(new Object[]{shareRequest}, this, quickRedirect, false, 41626).isSupported || qLogReporter == null) {
                    return;
                }
                // Only the four platforms below get a name; any other platform leaves the name
                // null, and onEvent is still called with it.
                Platform platform = shareRequest.getItem();
                String platformName = null;
                if (platform == Platform.WEIXIN) {
                    platformName = "weixin";
                } else if (platform == Platform.WEIXIN_MOMENT) {
                    platformName = "weixin_moments";
                } else if (platform == Platform.QQ) {
                    platformName = "qq";
                } else if (platform == Platform.QZONE) {
                    platformName = "qzone";
                }
                qLogReporter.onEvent(platformName, null);
                // Also reports the pick through reportChannelShare; deselect does not.
                ShareHelper.reportChannelShare(platform);
            }

            @Override
            public void deselect(ShareRequest shareRequest) {
                if (PatchProxy.proxy(new Object[]{shareRequest}, this, quickRedirect, false, 41627).isSupported || qLogReporter == null) {
                    return;
                }
                Platform platform = shareRequest.getItem();
                String action = null;
                if (platform == Platform.WEIXIN) {
                    action = "weixin";
                } else if (platform == Platform.WEIXIN_MOMENT) {
                    action = "weixin_moments";
                } else if (platform == Platform.QQ) {
                    action = "qq";
                } else if (platform == Platform.QZONE) {
                    action = "qzone";
                }
                // A deselect sends the same names through onEventWithParams instead of onEvent.
                qLogReporter.onEventWithParams(action, null);
            }

            @Override
            public void setEnabled(boolean enabled) {
            }

            @Override
            public void selectAt(ShareRequest shareRequest, int position) {
            }
        }, null, shareRequests);
        IParams extrParams = shareInfo.getExtra();
        if (extrParams != null) {
            // Runs after show returns, so it records the window as shown whatever the user then
            // picks; without extra params nothing is logged.
            AppLogReporter.logClientShowFeed((String) extrParams.get("from_page_id_log"), (String) extrParams.get("cur_page_id_log"), "be_null", (String) extrParams.get("group_id_log"), "content_share_windows", "be_null", impressionCallback);
        }
    }

    /**
     * Second-stage panel for a rendered image file. Channels carry the local path, the options are
     * fixed to copy link, screenshot and save, and every action goes to saveImageToAlbum, which
     * ignores all but save. pageParams may be null, as when called from generateShareImage.
     */
    static void shareImageFile(IBaseShareService service, Activity activity, String imagePath, ShareInfo2 shareInfo, LogReporter logReporter, ILogParams pageParams) {
        if (PatchProxy.proxy(new Object[]{service, activity, imagePath, shareInfo, logReporter, pageParams}, null, quickRedirect, true, 41661).isSupported || shareInfo == null) {
            return;
        }
        // The image path is passed as the text argument; an empty path yields null channels.
        ShareRequest[] shareRequests = createShareChannelsWithText(activity, shareInfo, imagePath);
        List<OptionAction.OptionActionType> optionActionTypes = new ArrayList<>();
        optionActionTypes.add(OptionAction.OptionActionType.ACTION_COPY_URL);
        optionActionTypes.add(OptionAction.OptionActionType.ACTION_SHARE_SCREENSHOT);
        optionActionTypes.add(OptionAction.OptionActionType.ACTION_SAVE);
        // Copy link and screenshot show up in this panel but only reach saveImageToAlbum, which
        // returns at once for them.
        service.newRequest(activity).setOptionActions(optionActionTypes).setActionListener(action -> {
            saveImageToAlbum(activity, shareInfo, imagePath, action);
        }).show(shareInfo.isPrivate(), new ShareHandler() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void start() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41641).isSupported || logReporter == null) {
                    return;
                }
                logReporter.onHide();
            }

            @Override
            public void finish() {
            }

            @Override
            public void cancel() {
                // Unlike start, cancel makes no proxy check and only tests the reporter.
                if (logReporter != null) {
                    logReporter.onShow();
                }
            }

            @Override
            public void select(ShareRequest shareRequest) {
                if (PatchProxy.proxy(new Object[]{shareRequest}, this, quickRedirect, false, 41639).isSupported || logReporter == null) {
                    return;
                }
                Platform platform = shareRequest.getItem();
                String action = null;
                if (platform == Platform.WEIXIN) {
                    action = "weixin";
                } else if (platform == Platform.WEIXIN_MOMENT) {
                    action = "weixin_moments";
                } else if (platform == Platform.QQ) {
                    action = "qq";
                } else if (platform == Platform.QZONE) {
                    action = "qzone";
                }
                // Channel picks here carry pageParams, so picks made after a screenshot render
                // include sub_id pic_share_create.
                logReporter.onEvent(action, pageParams);
            }

            @Override
            public void deselect(ShareRequest shareRequest) {
                if (PatchProxy.proxy(new Object[]{shareRequest}, this, quickRedirect, false, 41640).isSupported || logReporter == null) {
                    return;
                }
                Platform platform = shareRequest.getItem();
                String action = null;
                if (platform == Platform.WEIXIN) {
                    action = "weixin";
                } else if (platform == Platform.WEIXIN_MOMENT) {
                    action = "weixin_moments";
                } else if (platform == Platform.QQ) {
                    action = "qq";
                } else if (platform == Platform.QZONE) {
                    action = "qzone";
                }
                logReporter.onEventWithParams(action, null);
            }

            @Override
            public void setEnabled(boolean enabled) {
            }

            @Override
            public void selectAt(ShareRequest shareRequest, int position) {
            }
        }, Uri.fromFile(new File(imagePath)), shareRequests);
    }

    /**
     * Direct path for shareImage: render a share image from shareInfo and hand the file to
     * shareImageFile without page params. The whole body is skipped when the proxy handles the
     * call or shareInfo is null.
     */
    private static void generateShareImage(final IBaseShareService service, final Activity activity, final ShareInfo2 shareInfo, final LogReporter logReporter) {
        if (!PatchProxy.proxy(new Object[]{service, activity, shareInfo, logReporter}, null, quickRedirect, true, 41665).isSupported && shareInfo != null) {
            String imageUri = shareInfo.getOriginalImage();
            // Renders only when there is an original image URI or the share mould equals 11;
            // otherwise the call ends with nothing shown.
            if (!TextUtils.isEmpty(imageUri) || shareInfo.getShareMould() == 11) {
                final ImageMaker imageMaker = ShareImageMakerFactory.createShareImageMaker(shareInfo).createImageMaker(activity);
                if (imageMaker != null) {
                    // Taken before rendering so the window log below uses the Activity's
                    // impression callback.
                    final ImpressionHelper.ImpressionCallback impressionCallback = com.evsaria.android.uikit.base.ImpressionHelper.getImpression(activity);
                    imageMaker.setImageMakerSaveCallback(new ImageMakerSaveCallback() {
                        public static ChangeQuickRedirect quickRedirect;
                        final LoadingHelper helper = new LoadingHelper();

                        @Override
                        public void onStart() {
                            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41635).isSupported) {
                                return;
                            }
                            try {
                                this.helper.show(activity);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onSuccess(String imagePath) {
                            if (PatchProxy.proxy(new Object[]{imagePath}, this, quickRedirect, false, 41636).isSupported) {
                                return;
                            }
                            try {
                                this.helper.dismiss();
                            } catch (Exception e) {
                            }
                            // Opens the file panel; unlike the screenshot path in showShareDialog,
                            // no page params are attached.
                            ShareHelper.shareImageFile(service, activity, imagePath, shareInfo, logReporter, null);
                        }

                        @Override
                        public void onFailure() {
                            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41637).isSupported) {
                                return;
                            }
                            try {
                                // A failed render shows an image-generation-failed toast here,
                                // which the screenshot path in showShareDialog does not.
                                ToastUtils.show(activity, "图片生成失败");
                                this.helper.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    });
                    try {
                        // Same permission gate as the screenshot path: makeImage runs only once
                        // the storage write permission is granted.
                        PermissionsRequest.with(activity).request(new PermissionCallback2() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void onPermissionsGranted(String... permissions) {
                                if (PatchProxy.proxy(new Object[]{permissions}, this, quickRedirect, false, 41638).isSupported) {
                                    return;
                                }
                                imageMaker.makeImage();
                            }

                            @Override
                            public void onPermissionsDenied(String... permissions) {
                            }
                        }, "android.permission.WRITE_EXTERNAL_STORAGE");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Fires right after the permission request is made, before the image exists,
                    // so it is sent whether or not rendering later succeeds.
                    if (shareInfo != null) {
                        IParams extrParams = shareInfo.getExtra();
                        if (extrParams != null) {
                            AppLogReporter.logClientShowFeed((String) extrParams.get("from_page_id_log"), (String) extrParams.get("cur_page_id_log"), "be_null", (String) extrParams.get("group_id_log"), "pic_share_windows", "be_null", impressionCallback);
                        }
                    }
                }
            }
        }
    }

    /**
     * Save handler for the image panel; any action other than save returns at once. On save it
     * asks for the storage write permission, copies the rendered file into a DCIM subfolder,
     * toasts the outcome and logs a btn_save_share_pic click with sub_id succeed or fail.
     */
    private static void saveImageToAlbum(Activity activity, final ShareInfo2 shareInfo, final String imagePath, OptionAction.OptionActionType action) {
        if (PatchProxy.proxy(new Object[]{activity, shareInfo, imagePath, action}, null, quickRedirect, true, 41672).isSupported || action != OptionAction.OptionActionType.ACTION_SAVE) {
            return;
        }
        // Copy of the Activity used inside the permission callback.
        final Activity fActivity = activity;
        PermissionsRequest.with(activity).request(new PermissionCallback2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onPermissionsGranted(String... permissions) {
                if (PatchProxy.proxy(new Object[]{permissions}, this, quickRedirect, false, 41642).isSupported) {
                    return;
                }
                // Params stay null when the content has no extra params; the outcome is then
                // toasted but not logged.
                ILogParams params = null;
                IParams extrParams = shareInfo.getExtra();
                if (extrParams != null) {
                    // The click event carries current and previous page, control name, group id
                    // and author id; the sub id is set only once the outcome is known.
                    params = LogParams.create().setCurPage((String) extrParams.get("cur_page_id_log")).setPrePage((String) extrParams.get("from_page_id_log")).setControlsName("btn_save_share_pic").setGroupId(shareInfo.getGroupId()).setAuthorId(shareInfo.getUserId()).eventClickEvent();
                }
                // Uses the external storage root; an empty path counts as a failed save.
                String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                if (TextUtils.isEmpty(rootPath)) {
                    ToastUtils.show(fActivity, "保存失败");
                    if (params != null) {
                        params.setSubId("fail");
                        AppLogReporter.sendLogParams(params, com.evsaria.android.uikit.base.ImpressionHelper.getImpression(fActivity));
                        return;
                    }
                    return;
                }
                // Saves go to a fixed named folder under DCIM on that root, so the copy lands at
                // root/DCIM/folder/ followed by the file name.
                final String dir = rootPath + "/DCIM/住小帮/";
                // copyToDir gives back the saved file path or null; a null result and a path that
                // does not exist both count as failure, each with the same toast and fail log.
                String saveName = ShareFileUtils.copyToDir(imagePath, dir);
                if (saveName == null) {
                    ToastUtils.show(fActivity, "保存失败");
                    if (params != null) {
                        params.setSubId("fail");
                        AppLogReporter.sendLogParams(params, com.evsaria.android.uikit.base.ImpressionHelper.getImpression(fActivity));
                        return;
                    }
                    return;
                }
                File saveFile = new File(saveName);
                if (!saveFile.exists()) {
                    ToastUtils.show(fActivity, "保存失败");
                    if (params != null) {
                        params.setSubId("fail");
                        AppLogReporter.sendLogParams(params, com.evsaria.android.uikit.base.ImpressionHelper.getImpression(fActivity));
                        return;
                    }
                    return;
                }
                // The success toast and succeed log come before the media scan; a failing scan
                // only prints its exception.
                ToastUtils.show(fActivity, "已保存到手机相册");
                if (params != null) {
                    params.setSubId("succeed");
                    AppLogReporter.sendLogParams(params, com.evsaria.android.uikit.base.ImpressionHelper.getImpression(fActivity));
                }
                try {
                    // Let the gallery pick up the saved image
                    MediaScannerConnection.scanFile(fActivity, new String[]{saveName}, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionsDenied(String... permissions) {
                if (PatchProxy.proxy(new Object[]{permissions}, this, quickRedirect, false, 41643).isSupported) {
                    return;
                }
                // Denial only toasts an authorization-failed message; nothing is logged.
                ToastUtils.show(fActivity, "授权失败");
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Builds link channels by packing shareInfo into an AddressInfo for ShareModelFactory: title
     * goes in province, description in district, mini program path in postal code, share URL in
     * city and cover image in street.
     */
    private static ShareRequest[] createShareChannels(Context context, ShareInfo2 info) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, info}, null, quickRedirect, true, 41671);
        if (proxyResult.isSupported) {
            return (ShareRequest[]) proxyResult.result;
        }
        ShareModelFactory shareModelFactory = ServiceManager.getService(ShareModelFactory.class);
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.setProvince(info.getTitle());
        addressInfo.setDistrict(info.getDescription());
        addressInfo.setPostalCode(info.getMiniProgramPath());
        String url = info.getShareUrl();
        String imageUrl = info.getCoverImage();
        // With a share URL, channels come from createShareModelsWithIcon with no extra icon, and
        // the cover image is set even when empty.
        if (!TextUtils.isEmpty(url)) {
            addressInfo.setCity(url);
            addressInfo.setStreet(imageUrl);
            return shareModelFactory.createShareModelsWithIcon(context, addressInfo, IBaseShareService.AdditionIconType.NONE);
        } else if (TextUtils.isEmpty(imageUrl)) {
            return null;
        } else {
            // A cover image alone is enough for createShareModels; city stays unset.
            addressInfo.setStreet(imageUrl);
            return shareModelFactory.createShareModels(context, addressInfo);
        }
    }

    /**
     * Variant for an image file: same field packing, but URL and cover are set only when
     * non-empty, and text (the local image path) fills both community and detail address.
     */
    private static ShareRequest[] createShareChannelsWithText(Context context, ShareInfo2 info, String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, info, text}, null, quickRedirect, true, 41651);
        if (proxyResult.isSupported) {
            return (ShareRequest[]) proxyResult.result;
        }
        ShareModelFactory shareModelFactory = ServiceManager.getService(ShareModelFactory.class);
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.setProvince(info.getTitle());
        addressInfo.setDistrict(info.getDescription());
        addressInfo.setPostalCode(info.getMiniProgramPath());
        String url = info.getShareUrl();
        if (!TextUtils.isEmpty(url)) {
            addressInfo.setCity(url);
        }
        String imageUrl = info.getCoverImage();
        if (!TextUtils.isEmpty(imageUrl)) {
            addressInfo.setStreet(imageUrl);
        }
        // Everything hinges on text: an empty or null path returns null even when a URL and a
        // cover exist.
        if (!TextUtils.isEmpty(text)) {
            addressInfo.setCommunity(text);
            addressInfo.setDetailAddress(text);
            return shareModelFactory.createShareModels(context, addressInfo);
        }
        return null;
    }

    /**
     * Copies text as a plain-text clip with a null label. Returns false for a null context, a
     * missing clipboard service or any exception, and true once the clip is set.
     */
    public static boolean copyToClipboard(Context context, CharSequence text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, text}, null, quickRedirect, true, 41656);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (context == null) {
            return false;
        }
        try {
            // Looked up through the application context with the literal name clipboard, the value
            // of Context.CLIPBOARD_SERVICE.
            ClipboardManager cm = (ClipboardManager) context.getApplicationContext().getSystemService("clipboard");
            if (cm == null) {
                return false;
            }
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Maps a picked platform to a numeric share type: WEIXIN 1, WEIXIN_MOMENT 2, QQ 3, QZONE 4,
     * anything else -1, and sends it through ShareBlockApi.shareByType.
     */
    private static void reportChannelShare(Platform platform) {
        if (PatchProxy.proxy(new Object[]{platform}, null, quickRedirect, true, 41652).isSupported) {
            return;
        }
        int type = -1;
        if (platform == Platform.WEIXIN) {
            type = 1;
        } else if (platform == Platform.WEIXIN_MOMENT) {
            type = 2;
        } else if (platform == Platform.QQ) {
            type = 3;
        } else if (platform == Platform.QZONE) {
            type = 4;
        }
        // A fresh EmptyResultCallback is passed, so no result of the call is handled in this
        // class.
        ShareBlockApi.shareByType(type, new EmptyResultCallback());
    }

    /**
     * Same reporting for option actions: screenshot is 0 and copy link is 5; blacklist, report,
     * not-interested and save all send -1 because no other case is mapped.
     */
    private static void reportActionShare(OptionAction.OptionActionType optionType) {
        if (PatchProxy.proxy(new Object[]{optionType}, null, quickRedirect, true, 41668).isSupported) {
            return;
        }
        int type = -1;
        if (optionType == OptionAction.OptionActionType.ACTION_SHARE_SCREENSHOT) {
            type = 0;
        } else if (optionType == OptionAction.OptionActionType.ACTION_COPY_URL) {
            type = 5;
        }
        ShareBlockApi.shareByType(type, new EmptyResultCallback());
    }

    /**
     * Logs a click on a report-area control. The target depends on the report type: type 0 with
     * group g1 gives g1, type 1 with user u1 gives u1, and every other case keeps be_null. Nothing
     * is logged without extra params.
     */
    static void reportReportClick(ShareInfo2 shareInfo, String controlName, ImpressionHelper.ImpressionCallback impressionCallback) {
        if (PatchProxy.proxy(new Object[]{shareInfo, controlName, impressionCallback}, null, quickRedirect, true, 41666).isSupported || shareInfo == null) {
            return;
        }
        IParams extrParams = shareInfo.getExtra();
        if (extrParams != null) {
            String preName = (String) extrParams.get("from_page_id_log");
            String curPageName = (String) extrParams.get("cur_page_id_log");
            String targetId = "be_null";
            if (!TextUtils.isEmpty(shareInfo.getGroupId()) && TextUtils.equals(shareInfo.getReportType(), "0")) {
                targetId = shareInfo.getGroupId();
            } else if (!TextUtils.isEmpty(shareInfo.getUserId()) && TextUtils.equals(shareInfo.getReportType(), "1")) {
                targetId = shareInfo.getUserId();
            }
            // The share's user id is passed as the author in all cases; the remaining slots are
            // filled with empty strings.
            AppLogReporter.logEnterPageShort(preName, curPageName, shareInfo.getUserId(), "", controlName, "", targetId, "", impressionCallback);
        }
    }

    /**
     * Like reportReportClick, but the target is the group id whenever one is present, whatever the
     * report type.
     */
    static void reportNoInterestClick(ShareInfo2 shareInfo, String controlName, ImpressionHelper.ImpressionCallback impressionCallback) {
        if (PatchProxy.proxy(new Object[]{shareInfo, controlName, impressionCallback}, null, quickRedirect, true, 41664).isSupported || shareInfo == null) {
            return;
        }
        IParams extrParams = shareInfo.getExtra();
        if (extrParams != null) {
            String preName = (String) extrParams.get("from_page_id_log");
            String curPageName = (String) extrParams.get("cur_page_id_log");
            String targetId = "be_null";
            if (!TextUtils.isEmpty(shareInfo.getGroupId())) {
                targetId = shareInfo.getGroupId();
            }
            AppLogReporter.logEnterPageShort(preName, curPageName, shareInfo.getUserId(), "", controlName, "", targetId, "", impressionCallback);
        }
    }

    /**
     * Blacklists the content's user through a confirmation dialog. Logged-in users get the dialog
     * at once; otherwise login is asked for and, on success, the block status is checked first so
     * an already blocked user is not offered the dialog again.
     */
    static void addToBlacklist(final Activity activity, final ShareInfo2 shareInfo) {
        if (PatchProxy.proxy(new Object[]{activity, shareInfo}, null, quickRedirect, true, 41657).isSupported || activity == null || shareInfo == null) {
            return;
        }
        // Without a user center service the call does nothing.
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            if (userCenterService.isLoggedIn()) {
                showUserDialog(activity, shareInfo);
            } else {
                // Only login success is overridden; the other callbacks keep SimpleLoginListener's
                // behaviour.
                userCenterService.loginWithCallback(activity, null, new SimpleLoginListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onLoginSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41647).isSupported) {
                            return;
                        }
                        // After logging in, check whether the user is already blocked before offering the dialog
                        ShareBlockApi.getBlockStatus(shareInfo.getUserId(), new EmptyResultCallback<BlockStatus>() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void onStart(ApiResult<BlockStatus> result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 41646).isSupported) {
                                    return;
                                }
                                // The block status is read in onStart: if enabled, the user is
                                // told the other party is already blocked and the actions service
                                // gets status 1; otherwise the dialog opens.
                                super.onStart(result);
                                if (result.getData().getEnabled()) {
                                    ToastUtils.show(activity, "对方已经在黑名单列表");
                                    IActionsService actionsService = ServiceLocator.getActionsService();
                                    if (actionsService != null) {
                                        actionsService.sendBlackStatus(shareInfo.getUserId(), "", "1");
                                        return;
                                    }
                                    return;
                                }
                                ShareHelper.showUserDialog(activity, shareInfo);
                            }

                            @Override
                            public void onError(ApiResult result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 41645).isSupported) {
                                    return;
                                }
                                super.onError(result);
                                // A failed status lookup only shows a network-error toast.
                                ToastUtils.show(activity, "网络错误");
                            }

                            @Override
                            public void onSuccess(ApiResult result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 41644).isSupported) {
                                    return;
                                }
                                super.onSuccess(result);
                                ToastUtils.show(activity, "网络错误");
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Puts previous and current page ids into log params and shows BlacklistDialog for the
     * content's user and user name.
     */
    private static void showUserDialog(Activity activity, ShareInfo2 shareInfo) {
        if (PatchProxy.proxy(new Object[]{activity, shareInfo}, null, quickRedirect, true, 41655).isSupported) {
            return;
        }
        if (activity == null && shareInfo == null) {
            return;
        }
        ILogParams params = LogParams.create();
        if (shareInfo != null) {
            IParams extrParams = shareInfo.getExtra();
            if (extrParams != null) {
                String preName = (String) extrParams.get("from_page_id_log");
                String curPageName = (String) extrParams.get("cur_page_id_log");
                params.setPrePage(preName);
                params.setCurPage(curPageName);
            }
        }
        BlacklistDialog dialog = new BlacklistDialog(activity, shareInfo.getUserId(), shareInfo.getUserName(), params);
        // The dialog is created in any case but shown only while the Activity is not finishing.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Unblocks userId directly, with no confirmation; does nothing for a null context or an empty
     * id.
     */
    static void removeFromBlacklist(final Context context, final String userId) {
        if (PatchProxy.proxy(new Object[]{context, userId}, null, quickRedirect, true, 41653).isSupported) {
            return;
        }
        if (context != null && !TextUtils.isEmpty(userId)) {
            ShareBlockApi.unblockUser(userId, new EmptyResultCallback<Void>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onStart(ApiResult<Void> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 41650).isSupported) {
                        return;
                    }
                    // As with the status lookup, the unblocked toast and the status 0 broadcast to
                    // the actions service run in onStart.
                    super.onStart(result);
                    ToastUtils.show(context, "已将对方解除黑名单");
                    IActionsService actionsService = ServiceLocator.getActionsService();
                    if (actionsService != null) {
                        actionsService.sendBlackStatus(userId, "", "0");
                    }
                }

                @Override
                public void onError(ApiResult<Void> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 41649).isSupported) {
                        return;
                    }
                    super.onError(result);
                    ToastUtils.show(context, "网络错误");
                }

                @Override
                public void onSuccess(ApiResult<Void> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 41648).isSupported) {
                        return;
                    }
                    super.onSuccess(result);
                    ToastUtils.show(context, "网络错误");
                }
            });
        }
    }
}
