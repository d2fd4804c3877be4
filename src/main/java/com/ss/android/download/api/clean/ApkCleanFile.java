/*
 * A CleanFolder that can carry a CleanInfo describing an APK. Its name comes from that info when
 * the info is set and has a non-empty name, and otherwise from the folder itself. Its classify
 * type "apk_clean_file" is the tag BaseCleanGroup.parse matches to rebuild it from JSON.
 */
package com.ss.android.download.api.clean;

import android.text.TextUtils;

import org.json.JSONObject;

public class ApkCleanFile extends CleanFolder {
    private CleanInfo mApkInfo;
    public CleanInfo getApkInfo() {
        return mApkInfo;
    }

    public void setApkInfo(CleanInfo mApkInfo) {
        this.mApkInfo = mApkInfo;
    }

    @Override
    public String getName() {
        if (mApkInfo!= null && !TextUtils.isEmpty(mApkInfo.getName())) {
            return mApkInfo.getName();
        }
        return super.getName();
    }

    @Override
    public JSONObject toJson() {
        return super.toJson();
    }

    @Override
    public void parse(JSONObject object) {
        super.parse(object);
    }

    @Override
    public String getClassifyType() {
        return "apk_clean_file";
    }
}
