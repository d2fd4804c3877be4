/*
 * A CleanFolder that holds child CleanFolder entries and keeps their check state consistent.
 * Checking a group pushes the state down to every child. checkSelectedStatus recomputes the
 * group's state from its children and then walks up through its parents. The child list
 * round-trips through JSON under "clean_folders" and through a Parcel, and each rebuilt child gets
 * this group as its parent.
 */
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseCleanGroup extends CleanFolder implements Parcelable {

    /**
     * Children of this group. parse and the Parcel constructor append to this list without
     * clearing it first.
     */
    List<CleanFolder> cleanFolders = new ArrayList<>();

    public BaseCleanGroup() {}

    public List<CleanFolder> getCleanFolders() {
        return cleanFolders;
    }

    @Override
    void setCheck(boolean check, boolean changeParent) {
        // Children are set first with changeParent false. Only this group's own call below uses
        // the caller's changeParent value.
        for (CleanFolder folder: cleanFolders) {
            folder.setCheck(check, false);
        }
        super.setCheck(check, changeParent);
    }

    void checkSelectedStatus(boolean select) {
        // compared with the state before it is recomputed below
        boolean changed = select != isCheck;
        // Selecting checks the group only when every child is checked. For example, two children
        // with one unchecked leave isCheck false, and a group with no children becomes checked.
        // Deselecting always unchecks the group.
        if (select) {
            isCheck = true;
            for (CleanFolder sub: cleanFolders) {
                if (!sub.isCheck()) {
                    isCheck = false;
                    break;
                }
            }
        } else {
            isCheck = false;
        }

        // changed compares the requested value, not the result. With isCheck false, select true
        // and one unchecked child, the parent is still called, with false. When the request
        // matched the old state, propagation stops here.
        if (changed) {
            if (getParent() != null) {
                getParent().checkSelectedStatus(isCheck);
            }
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject ret = super.toJson();
        JSONArray array = new JSONArray();

        for (CleanFolder folder: cleanFolders) {
            JSONObject object = folder.toJson();
            array.put(object);
        }

        try {
            ret.putOpt("clean_folders", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public void parse(JSONObject object) {
        if (object == null)
            return;

        super.parse(object);

        JSONArray jsonArray = object.optJSONArray("clean_folders");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i< jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CleanFolder cleanType = null;
                    // The tag picks the class: "apk_clean_file" and "clean_app_cache" get their
                    // own classes, and anything else, including a missing tag, becomes a plain
                    // CleanFolder.
                    String type = jsonObject.optString("classify_type");
                    if ("apk_clean_file".equals(type)) {
                        cleanType = new ApkCleanFile();
                    } else if ("clean_app_cache".equals(type)) {
                        cleanType = new CleanAppCache();
                    } else {
                        cleanType = new CleanFolder();
                    }
                    cleanType.parse(jsonObject);
                    cleanType.setParent(this);
                    cleanFolders.add(cleanType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        if (cleanFolders == null) {
            cleanFolders = new ArrayList<>();
        }
        // The count is written before the children so the Parcel constructor knows how many to
        // read. The write order must match that constructor.
        dest.writeInt(cleanFolders.size());
        for (CleanFolder folder: cleanFolders) {
            dest.writeParcelable(folder, 0);
        }
    }

    BaseCleanGroup(Parcel in) {
        super(in);
        int size = in.readInt();
        for (int i = 0; i< size; i++) {
            // Each child is read with CleanFolder's class loader, and its parent link is restored
            // here rather than read from the Parcel.
            CleanFolder folder = in.readParcelable(CleanFolder.class.getClassLoader());
            folder.setParent(this);
            cleanFolders.add(folder);
        }
    }

    public static final Creator<BaseCleanGroup> CREATOR = new Creator<BaseCleanGroup>() {
        @Override
        public BaseCleanGroup createFromParcel(Parcel in) {
            return new BaseCleanGroup(in);
        }

        @Override
        public BaseCleanGroup[] newArray(int size) {
            return new BaseCleanGroup[size];
        }
    };

}
