// Stand-in for the download SDK's clean-up folder (outside code): a folder of clean files with a check state that tells its parent group; JSON and parcel forms.
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CleanFolder extends BaseCleanItem implements Parcelable {
    private String folderName;
    private BaseCleanGroup parent;
    private final List<CleanFile> cleanFiles = new ArrayList<>();

    public CleanFolder() {
    }

    CleanFolder(Parcel in) {
        super(in);
        folderName = in.readString();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            cleanFiles.add(in.readParcelable(CleanFile.class.getClassLoader()));
        }
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public BaseCleanGroup getParent() {
        return parent;
    }

    public void setParent(BaseCleanGroup parent) {
        this.parent = parent;
    }

    public List<CleanFile> getCleanFiles() {
        return cleanFiles;
    }

    /** Adds a file once (by path) and counts its size; false when it was already there. */
    public boolean addCleanFile(CleanFile file) {
        if (file == null) {
            return false;
        }
        for (CleanFile f : cleanFiles) {
            if (f.getAbsolutePath() != null && f.getAbsolutePath().equals(file.getAbsolutePath())) {
                return false;
            }
        }
        cleanFiles.add(file);
        size += file.getSize();
        return true;
    }

    /** Checks or unchecks the folder and its files; with changeParent the parent group re-derives its own state. */
    void setCheck(boolean check, boolean changeParent) {
        isCheck = check;
        for (CleanFile f : cleanFiles) {
            f.setCheck(check);
        }
        if (changeParent && parent != null) {
            parent.checkSelectedStatus(check);
        }
    }

    void checkSelectedStatus(boolean select) {
        isCheck = select;
        if (parent != null) {
            parent.checkSelectedStatus(select);
        }
    }

    public String getClassifyType() {
        return "clean_folder";
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = super.toJson();
        try {
            object.putOpt("folder_name", folderName);
            object.putOpt("classify_type", getClassifyType());
            JSONArray files = new JSONArray();
            for (CleanFile f : cleanFiles) {
                files.put(f.toJson());
            }
            object.putOpt("clean_files", files);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void parse(JSONObject object) {
        super.parse(object);
        folderName = object.optString("folder_name");
        cleanFiles.clear();
        JSONArray files = object.optJSONArray("clean_files");
        if (files != null) {
            for (int i = 0; i < files.length(); i++) {
                JSONObject fo = files.optJSONObject(i);
                if (fo != null) {
                    CleanFile f = new CleanFile();
                    f.parse(fo);
                    cleanFiles.add(f);
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(folderName);
        dest.writeInt(cleanFiles.size());
        for (CleanFile f : cleanFiles) {
            dest.writeParcelable(f, 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CleanFolder> CREATOR = new Creator<CleanFolder>() {
        @Override
        public CleanFolder createFromParcel(Parcel in) {
            return new CleanFolder(in);
        }

        @Override
        public CleanFolder[] newArray(int size) {
            return new CleanFolder[size];
        }
    };
}
