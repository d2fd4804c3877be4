/*
 * Wraps a MediaModel in the IChooserModel interface so the chooser can list media and track
 * selection for each item. Media fields are forwarded to the wrapped model. The selection count,
 * the old flag and the old position live only in this wrapper, and the last two feed the tag-list
 * key. Each proxied method first calls PatchProxy.proxy; when the returned result reports
 * isSupported, that result is returned and the body is skipped. toJson flattens the forwarded
 * fields into a JSONObject and uses the display path rather than the raw file path.
 */
package com.ss.android.homed.pm_chooser.choose.bean;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.shell.mediamanager.media.MediaModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooserModelImpl implements IChooserModel {
    /**
     * Passed to each PatchProxy.proxy call in this class, together with that method's own number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A positive value means selected, and -1 or more means selectable; see isSelect and
     * isSelectable.
     */
    private int mSelectNum;
    /**
     * This flag and mOldPosition only change the key built by getTagBeanListKey, and the position
     * enters the key only while this flag is true.
     */
    private boolean mIsOld;
    private int mOldPosition;
    private final MediaModel model;

    public ChooserModelImpl(MediaModel model) {
        this.model = model;
    }

    /**
     * Builds a new list in the same order as data and skips null entries, so the result can be
     * shorter than the input. data itself must not be null, because the for-each loop would throw
     * NullPointerException.
     */
    public static List<IChooserModel> wrapper(List<MediaModel> data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 43452);
        if (proxyResult.isSupported) {
            return (List<IChooserModel>) proxyResult.result;
        }
        List<IChooserModel> result = new ArrayList<>();
        for (MediaModel it : data) {
            if (it != null) {
                result.add(new ChooserModelImpl(it));
            }
        }
        return result;
    }

    @Override
    public String getFilePath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43455);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return model.getFilePath();
    }

    @Override
    public String getEditFilepath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43451);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return model.getEditFilePath();
    }

    @Override
    public String getDisplayFilePath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43450);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so the edited path wins only when it
        // has text. getEditFilepath runs twice here, and each call goes through its own proxy
        // check.
        if (!TextUtils.isEmpty(getEditFilepath())) {
            return getEditFilepath();
        } else {
            return getFilePath();
        }
    }

    @Override
    public int getType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43448);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return model.getType();
    }

    @Override
    public long getId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43449);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        return model.getId();
    }

    @Override
    public long getDate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43456);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        return model.getDate();
    }

    @Override
    public long getDuration() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43447);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        return model.getDuration();
    }

    @Override
    public long getFileSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43454);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        return model.getFileSize();
    }

    @Override
    public String getMimeType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43445);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return model.getMimeType();
    }

    @Override
    public String getThumbnail() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43457);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return model.getThumbnail();
    }

    @Override
    public int getWidth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43453);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return model.getWidth();
    }

    @Override
    public int getHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43458);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return model.getHeight();
    }

    @Override
    public String getTagBeanListKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43446);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // As isRemoteFile is written below it returns false, so uri comes from getFilePath.
        String uri = isRemoteFile() ? getUri() : getFilePath();
        // Example: with mIsOld true, mOldPosition 3 and path /sdcard/a.jpg, the key is
        // 3homed_prefix_image_old/sdcard/a.jpg. With mIsOld false it is
        // homed_prefix_image_new/sdcard/a.jpg, so the same file gets different keys as old and as
        // new.
        if (mIsOld) {
            return mOldPosition + "homed_prefix_image_old" + uri;
        } else {
            return "homed_prefix_image_new" + uri;
        }
    }

    @Override
    public int getOldPosition() {
        return mOldPosition;
    }

    @Override
    public void setOldPosition(int i) {
        mOldPosition = i;
    }

    @Override
    public boolean isOld() {
        return mIsOld;
    }

    @Override
    public void setOld(boolean b) {
        mIsOld = b;
    }

    public int getSelectNum() {
        return mSelectNum;
    }

    public void setSelectNum(int selectNum) {
        mSelectNum = selectNum;
    }

    /**
     * Example: a count of 2 is selected. A count of 0 or -1 is selectable but not selected. A
     * count of -2 is neither selected nor selectable.
     */
    public boolean isSelect() {
        return mSelectNum > 0;
    }

    public boolean isSelectable() {
        return mSelectNum >= -1;
    }

    public MediaModel getMediaModel() {
        return model;
    }

    /**
     * A JSONException from any put is printed and swallowed, so the returned object keeps every
     * key that was put before the failure.
     */
    public JSONObject toJson() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43459);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Holds the display path, so an edited file's path replaces the original under
            // file_path.
            jsonObject.put("file_path", getDisplayFilePath());
            jsonObject.put("type", getType());
            jsonObject.put("id", getId());
            jsonObject.put("date", getDate());
            jsonObject.put("duration", getDuration());
            jsonObject.put("file_size", getFileSize());
            jsonObject.put("mime_type", getMimeType());
            jsonObject.put("thumb_nail", getThumbnail());
            jsonObject.put("width", getWidth());
            jsonObject.put("height", getHeight());
            jsonObject.put("is_remote_file", isRemoteFile());
            jsonObject.put("uri", getUri());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void fromJson(JSONObject jsonObject) {
    }

    @Override
    public String getUri() {
        return null;
    }

    @Override
    public boolean isRemoteFile() {
        return false;
    }
}
