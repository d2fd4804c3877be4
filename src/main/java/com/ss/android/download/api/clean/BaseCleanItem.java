/*
 * A selectable cleanup entry holding a path, a byte size, a name, a check flag and an optional
 * icon, and able to render its size as readable text. It converts to and from JSON and a Parcel.
 * The icon goes into neither form, so an unparcelled copy has no icon.
 */
package com.ss.android.download.api.clean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseCleanItem implements Parcelable {
    protected String absolutePath;
    protected long size;
    private String name;
    /**
     * Package-private so that BaseCleanGroup.checkSelectedStatus can write it directly.
     */
    boolean isCheck;
    private Drawable icon;

    public BaseCleanItem() {}

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getSizeStr() {
        return getSizeStr(size);
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setDrawable(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Uses the largest power of 1024 that the size reaches and formats the result to two decimals.
     * For example, 1536 is at least 1024 but below 1048576, so it gives "1.50KB", while 512 gives
     * "512B". The division is done in float, and DecimalFormat follows the default locale's
     * separator.
     */
    private String getSizeStr(long size) {
        String ret = null;
        DecimalFormat format = new DecimalFormat("0.00");
        if (size >= Math.pow(1024, 3)) {
            ret = format.format((float) size / (float) Math.pow(1024, 3)) +"GB";
        } else if (size >= Math.pow(1024, 2)) {
            ret = format.format((float) size / (float) Math.pow(1024, 2)) +"MB";
        } else if (size >= Math.pow(1024, 1)) {
            ret = format.format((float) size / (float) Math.pow(1024, 1)) +"KB";
        } else {
            ret = size+"B";
        }
        return ret;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("absolute_path", absolutePath);
            object.putOpt("size", size);
            object.putOpt("name", name);
            object.putOpt("is_check", isCheck);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public void parse(JSONObject object) {
        if (object == null) return;
        // Missing keys overwrite the current values with the opt defaults rather than leaving them
        // unchanged.
        absolutePath = object.optString("absolute_path");
        size = object.optLong("size");
        name = object.optString("name");
        isCheck = object.optBoolean("is_check");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor, and the boolean is stored as the int 1 or
        // 0.
        dest.writeString(absolutePath);
        dest.writeLong(size);
        dest.writeString(name);
        dest.writeInt(isCheck ? 1: 0);
    }

    BaseCleanItem(Parcel in) {
        absolutePath = in.readString();
        size = in.readLong();
        name = in.readString();
        isCheck = in.readInt() == 1;
    }


    public static final Creator<BaseCleanItem> CREATOR = new Creator<BaseCleanItem>() {
        @Override
        public BaseCleanItem createFromParcel(Parcel in) {
            return new BaseCleanItem(in);
        }

        @Override
        public BaseCleanItem[] newArray(int size) {
            return new BaseCleanItem[size];
        }
    };
}
