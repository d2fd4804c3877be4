/*
 * Models one file or folder entry found during cleanup, adding its parent folder path, folder
 * name, empty-folder flag and a classify type to the fields handled by the base item. It converts
 * to and from JSONObject by extending the base item's JSON with its own keys. It converts to and
 * from an Android Parcel through writeToParcel, the Parcel constructor and CREATOR. Its patchable
 * methods first call PatchProxy and, when the result reports support, return the proxied result
 * and skip the body.
 */
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanFile extends BaseCleanItem implements Parcelable {

    /**
     * PatchProxy reads this in toJson, parse and writeToParcel, and each of those calls passes its
     * own integer id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String parentFolderPath;
    private String folderName;
    private boolean isEmptyFolder;
    /**
     * Instances built with the no-arg constructor start with "clean_file". parse and the Parcel
     * constructor overwrite it.
     */
    private String classifyType = "clean_file";

    public String getParentFolderPath() {
        return parentFolderPath;
    }

    public void setParentFolderPath(String parentFolderPath) {
        this.parentFolderPath = parentFolderPath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean isEmptyFolder() {
        return isEmptyFolder;
    }

    public void setEmptyFolder(boolean emptyFolder) {
        isEmptyFolder = emptyFolder;
    }

    public String getClassifyType() {
        return classifyType;
    }

    @Override
    public JSONObject toJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35836);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        // Starts from the base item's JSON so these keys sit beside its fields. putOpt skips a
        // null value, so an unset path or name is left out.
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.putOpt("parent_folder_path", parentFolderPath);
            jsonObject.putOpt("folder_name", folderName);
            jsonObject.putOpt("is_empty_folder", isEmptyFolder);
            jsonObject.putOpt("classify_type", getClassifyType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 35834);
        if (proxy.isSupported) {
            return;
        }
        super.parse(jsonObject);
        // optString and optBoolean fall back to defaults for absent keys, so a missing
        // classify_type still replaces the "clean_file" default.
        parentFolderPath = jsonObject.optString("parent_folder_path");
        folderName = jsonObject.optString("folder_name");
        isEmptyFolder = jsonObject.optBoolean("is_empty_folder");
        classifyType = jsonObject.optString("classify_type");
    }


    public CleanFile() {
    }

    //---实现parcelable接口
    CleanFile(Parcel in) {
        // Reads in exactly the order writeToParcel writes. Changing either side alone misaligns
        // every later read.
        parentFolderPath = in.readString();
        folderName = in.readString();
        // The flag travels as an int: 1 for true, 0 for false.
        isEmptyFolder = in.readInt() == 1;
        classifyType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 35835);
        if (proxy.isSupported) {
            return;
        }
        dest.writeString(parentFolderPath);
        dest.writeString(folderName);
        dest.writeInt(isEmptyFolder ? 1 : 0);
        dest.writeString(classifyType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild instances. createFromParcel goes through PatchProxy like the
     * other methods, while newArray only allocates.
     */
    public static final Creator<CleanFile> CREATOR = new Creator<CleanFile>() {
        public static ChangeQuickRedirect patchRedirect;
        @Override
        public CleanFile createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, patchRedirect, false, 35833);
            if (proxy.isSupported) {
                return (CleanFile) proxy.result;
            }
            return new CleanFile(in);
        }

        @Override
        public CleanFile[] newArray(int size) {
            return newCleanFileArray(size);
        }
        
        public CleanFile[] newCleanFileArray(int size) {
            return new CleanFile[size];
        }
    };
}
