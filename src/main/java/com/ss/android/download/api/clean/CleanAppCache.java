/*
 * A group of cleanable entries tied to one installed app by its package name. The icon and display
 * name are looked up from that package through AppInfoUtils each time they are requested. The
 * display name falls back to the stored name when the lookup gives an empty result. The JSON form
 * adds "package_name" to the group fields, and the classify type "clean_app_cache" lets
 * BaseCleanGroup.parse recreate this class.
 */
package com.ss.android.download.api.clean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ss.android.download.api.utils.AppInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanAppCache extends BaseCleanGroup implements Parcelable {
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public CleanAppCache() {}

    CleanAppCache(Parcel in) {
        packageName = in.readString();
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The icon is not stored on the object. It is fetched from the given Context on every call.
     */
    public Drawable getIcon(Context context) {
        return AppInfoUtils.getAppIcon(context, packageName);
    }

    /**
     * Because it takes a Context, this overloads rather than overrides getName(). Callers of
     * getName() with no arguments get only the stored name.
     */
    public String getName(Context context) {
       String name = AppInfoUtils.getAppName(context, this.packageName);
       if (!TextUtils.isEmpty(name)) {
           return name;
       }
        return super.getName();
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = super.toJson();
        try {
            object.putOpt("package_name", packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void parse(JSONObject object) {
        super.parse(object);
        packageName = object.optString("package_name");
    }

    @Override
    public String getClassifyType() {
        return "clean_app_cache";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
    }

    public static final Creator<CleanAppCache> CREATOR = new Creator<CleanAppCache>() {
        @Override
        public CleanAppCache createFromParcel(Parcel in) {
            return new CleanAppCache(in);
        }

        @Override
        public CleanAppCache[] newArray(int size) {
            return new CleanAppCache[size];
        }
    };
}
