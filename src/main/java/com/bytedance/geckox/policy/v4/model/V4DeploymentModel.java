/*
 * Gson model of the v4 deployment block: a list of group-name objects, each holding a name and a
 * from value, and a list of target channels, written under "group_name" and "target_channels".
 * Unlike the loop model, each group name is an object rather than a plain string.
 */
package com.bytedance.geckox.policy.v4.model;

import com.bytedance.geckox.model.CheckRequestBodyModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class V4DeploymentModel {
    public static class GroupName {
        @SerializedName("name") private String name;

        @SerializedName("from") private String from;

        public GroupName() {}

        /**
         * Leaves from null; Gson by default omits null fields when writing, so an entry built this
         * way serializes with only its name.
         */
        public GroupName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    @SerializedName("group_name") private List<GroupName> groupName;

    @SerializedName("target_channels") private List<CheckRequestBodyModel.TargetChannel> targetChannels;

    public V4DeploymentModel() {
        groupName = new ArrayList<>();
        targetChannels = new ArrayList<>();
    }

    public V4DeploymentModel(List<GroupName> groupName, List<CheckRequestBodyModel.TargetChannel> targetChannels) {
        this.groupName = groupName;
        this.targetChannels = targetChannels;
    }

    public List<GroupName> getGroupName() {
        return groupName;
    }

    public List<CheckRequestBodyModel.TargetChannel> getTargetChannels() {
        return targetChannels;
    }

    public void setTargetChannels(List<CheckRequestBodyModel.TargetChannel> targetChannels) {
        this.targetChannels = targetChannels;
    }
}
