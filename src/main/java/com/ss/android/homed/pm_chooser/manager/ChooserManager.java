/*
 * Keeps the listener for one pending image pick and one pending video pick, launches the chooser
 * screens, and hands results back to the right listener. Each open call stores its listener and
 * puts that listener's hashCode into the launch bundle as a call code. The result methods take a
 * call code and act only when it equals the stored listener's hashCode. Opening a new pick
 * replaces the stored listener, so results that carry an older code are ignored. Impression events
 * go through logEvent to the listener set by setImpressionListener.
 */
package com.ss.android.homed.pm_chooser.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.chooser.ChooserCallback;
import com.ss.android.homed.chooser.ChooserListener;
import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_chooser.choose.MediaFileHelper;
import com.ss.android.homed.pm_chooser.choose.view.activity.ChooseParams;
import com.ss.android.homed.pm_chooser.choose.view.activity.ChooserLauncher;
import com.ss.android.homed.pm_chooser.tracking.ImpressionBridge;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.tracking.impression.ChooserImpressionListener;
import com.ss.android.homed.tracking.impression.ChooserService;
import com.ss.android.homed.tracking.impression.ImpressionTracker;

import java.util.List;

import org.json.JSONObject;

/**
 * 图片选择中转管理类
 */
public class ChooserManager implements ChooserService {
    /**
     * Receives every event sent through logEvent. It stays null until setImpressionListener runs,
     * and events logged before then are dropped.
     */
    private ChooserImpressionListener listener;
    /**
     * Listener for the current image pick; each image open call replaces it, and finishImageChoose
     * or clearImageChoose clears it.
     */
    private ChooserListener imageChooser;
    /**
     * Callback for the current video pick; openChooserWithCallback sets it, and finishVideoChoose
     * or cancelVideoChoose clears it.
     */
    private ChooserCallback videoChooser;

    /**
     * Set to a new ImpressionBridge whenever an open call gets a null tracker; otherwise it is
     * left as it was, and it is null before any such call.
     */
    private ImpressionTracker selectCallback;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holder idiom: the JVM creates INSTANCE when this nested class is first loaded, which happens
     * on the first getInstance call, so creation is lazy and happens once.
     */
    private static class InstanceHolder {
        public static final ChooserManager INSTANCE = new ChooserManager();
    }

    private ChooserManager() {
    }

    public static ChooserManager getInstance() {
        PatchProxyResult fix = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43810);
        if (fix.isSupported) {
            return (ChooserManager) fix.result;
        }
        return ChooserManager.InstanceHolder.INSTANCE;
    }

    @Override
    public void setImpressionListener(Context context, ChooserImpressionListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 43798).isSupported) {
            return;
        }
        // Chooser file paths are set up from the context before the listener is stored.
        MediaFileHelper.initPaths(context);
        this.listener = listener;
    }

    @Override
    public void openChooser(Activity activity, int max, int preSelectedCount, int logo_source, ChooserListener listener, ImpressionTracker tracker) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(max), new Integer(preSelectedCount), new Integer(logo_source), listener, tracker}, this, changeQuickRedirect, false, 43814).isSupported) {
            return;
        }
        if (tracker == null) {
            selectCallback = new ImpressionBridge();
        }
        imageChooser = listener;
        // A preSelectedCount below 1 throws IllegalArgumentException; by that point the listener
        // has already replaced imageChooser.
        if (preSelectedCount < 1) {
            throw new IllegalArgumentException("max select count illegal!");
        }
        // Worked example: a listener whose hashCode is 12345 puts call code 12345 in the bundle,
        // and only result calls with 12345 reach it. A null listener gives 0, which nothing
        // matches because the stored listener is null.
        int callCode = imageChooser != null ? imageChooser.hashCode() : 0;
        Bundle params = new ChooseParams().setCallCode(callCode).setRequestCode(logo_source).toBundle();
        ChooserLauncher.INSTANCE.launchImageChooser(activity, max, preSelectedCount, 0, params, null, logo_source);
    }

    @Override
    public void openChooserForResult(Activity activity, int max, int preSelectedCount, int requestCode, ChooserListener listener, ImpressionTracker tracker) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(max), new Integer(preSelectedCount), new Integer(requestCode), listener, tracker}, this, changeQuickRedirect, false, 43811).isSupported) {
            return;
        }
        if (tracker == null) {
            selectCallback = new ImpressionBridge();
        }
        imageChooser = listener;
        if (preSelectedCount < 1) {
            throw new IllegalArgumentException("max select count illegal!");
        }
        int callCode = imageChooser != null ? imageChooser.hashCode() : 0;
        Bundle params = new ChooseParams().setCallCode(callCode).setRequestCode(requestCode).toBundle();
        // Unlike openChooser, this goes through launchCameraChooser, with requestCode used both in
        // the bundle and as the last argument.
        ChooserLauncher.INSTANCE.launchCameraChooser(activity, max, preSelectedCount, 0, params, null, requestCode);
    }

    @Override
    public void openChooserWithLog(Activity activity, int max, int preSelectedCount, String pageName, ILogParams logParams, ChooserListener listener, ImpressionTracker tracker) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(max), new Integer(preSelectedCount), pageName, logParams, listener, tracker}, this, changeQuickRedirect, false, 43815).isSupported) {
            return;
        }
        if (tracker == null) {
            selectCallback = new ImpressionBridge();
        }
        imageChooser = listener;
        // Here a preSelectedCount below 1 launches nothing and throws nothing, while the listener
        // is still stored.
        if (preSelectedCount >= 1) {
            int callCode = imageChooser != null ? imageChooser.hashCode() : 0;
            // The bundle carries pageName as the choose-finish text and a fixed page id, but no
            // request code.
            Bundle params = new ChooseParams().setCallCode(callCode).
                    setChooseFinishText(pageName).
                    setPageId("page_publish_phone_ablum").toBundle();
            ChooserLauncher.INSTANCE.launchImageChooser(activity, max, preSelectedCount, 0, params, logParams);
        }
    }

    @Override
    public void openChooserWithCallback(Activity activity, int max, String pageName, boolean useOriginCamera, ILogParams logParams, ChooserCallback callback, ImpressionTracker tracker) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(max), pageName, new Byte(useOriginCamera ? (byte) 1 : (byte) 0), logParams, callback, tracker}, this, changeQuickRedirect, false, 43803).isSupported) {
            return;
        }
        if (tracker == null) {
            selectCallback = new ImpressionBridge();
        }
        // Video picks use the separate videoChooser slot, so an image pick and a video pick can be
        // pending at the same time.
        videoChooser = callback;
        int callCode = videoChooser != null ? videoChooser.hashCode() : 0;
        Bundle params = new ChooseParams().setCallCode(callCode).
                setAllPathName(pageName).
                setPageId("page_publish_video_select").
                setUseOriginalCamera(useOriginCamera).toBundle();
        ChooserLauncher.INSTANCE.launchImageChooser(activity, max, 1, 1, params, logParams);
    }

    public void releaseVideoChoose(Activity activity, int callCode) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(callCode)}, this, changeQuickRedirect, false, 43812).isSupported) {
            return;
        }
        // The callback is shown only when an activity is given and the code matches; it stays
        // stored for the later steps.
        if (activity != null && videoChooser != null && videoChooser.hashCode() == callCode) {
            videoChooser.onShow(activity);
        }
    }

    /**
     * 发布视频
     */
    public void sendVideo(Activity activity, int callCode, String filePath, long duration, int width, int height) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(callCode), filePath, new Long(duration), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 43805).isSupported) {
            return;
        }
        // Submits the file, its duration and its size to the matching callback without clearing
        // it, so finishVideoChoose or cancelVideoChoose is still needed to release it.
        if (activity != null && videoChooser != null && videoChooser.hashCode() == callCode) {
            videoChooser.onSubmit(activity, filePath, duration, width, height);
        }
    }

    public void finishVideoChoose(Activity activity, int callCode) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(callCode)}, this, changeQuickRedirect, false, 43804).isSupported) {
            return;
        }
        // A matching code always clears the callback, but onDismiss runs only when an activity is
        // given.
        if (videoChooser != null && videoChooser.hashCode() == callCode) {
            if (activity != null) {
                videoChooser.onDismiss(activity);
            }
            videoChooser = null;
        }
    }

    public void cancelVideoChoose(int callCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(callCode)}, this, changeQuickRedirect, false, 43809).isSupported) {
            return;
        }
        // Resets the matching callback and then clears it; no activity is needed.
        if (videoChooser != null && videoChooser.hashCode() == callCode) {
            videoChooser.onReset();
            videoChooser = null;
        }
    }

    public void deliverImages(Activity activity, List<IChooserModel> datas, int callCode) {
        if (PatchProxy.proxy(new Object[]{activity, datas, new Integer(callCode)}, this, changeQuickRedirect, false, 43806).isSupported) {
            return;
        }
        // A null or empty list is dropped. Delivery does not clear the listener, so repeated calls
        // keep delivering until the pick is finished or cleared.
        if (imageChooser != null && imageChooser.hashCode() == callCode) {
            if (activity != null && datas != null && !datas.isEmpty()) {
                imageChooser.onChosen(activity, datas);
            }
        }
    }

    public void finishImageChoose(int callCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(callCode)}, this, changeQuickRedirect, false, 43802).isSupported) {
            return;
        }
        // Calls onCancel on the matching listener and clears it; clearImageChoose clears it
        // without calling back.
        if (imageChooser != null && imageChooser.hashCode() == callCode) {
            imageChooser.onCancel();
            imageChooser = null;
        }
    }

    public void clearImageChoose(int callCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(callCode)}, this, changeQuickRedirect, false, 43801).isSupported) {
            return;
        }
        if (imageChooser != null && imageChooser.hashCode() == callCode) {
            imageChooser = null;
        }
    }

    public void logEvent(String eventName, JSONObject params, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{eventName, params, callback}, this, changeQuickRedirect, false, 43813).isSupported) {
            return;
        }
        // Events are dropped while no impression listener is set.
        if (listener != null) {
            listener.onImpression(eventName, params, callback);
        }
    }

    public ImpressionTracker getSelectCallback() {
        return selectCallback;
    }
}
