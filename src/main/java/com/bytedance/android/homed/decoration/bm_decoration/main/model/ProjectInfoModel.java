/*
 * Gson model that carries only a project id, kept as a string rather than a number.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProjectInfoModel implements Serializable {

    @SerializedName("projectId")
    public String projectId;
}
