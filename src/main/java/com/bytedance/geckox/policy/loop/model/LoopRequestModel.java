/*
 * Gson request body for the loop policy: a free-form custom map written as "custom" plus a nested
 * deployment block whose group names and target channels are written as "group_name" and
 * "target_channels". The deployment field has no SerializedName, so with Gson's default naming it
 * is written under the key deployment. The no-argument deployment constructor starts with two
 * empty ArrayLists; the two-argument one keeps whatever lists it is given.
 */
package com.bytedance.geckox.policy.loop.model;

import com.bytedance.geckox.model.CheckRequestBodyModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoopRequestModel {
    public static class LoopDeploymentModel {

        @SerializedName("group_name") private List<String> groupName;

        @SerializedName("target_channels") private List<CheckRequestBodyModel.TargetChannel> targetChannels;

        public LoopDeploymentModel() {
            groupName = new ArrayList<>();
            targetChannels = new ArrayList<>();
        }

        /**
         * Stores the given list references without copying, so later changes to those lists show
         * up when the body is serialized, and null arguments stay null.
         */
        public LoopDeploymentModel(List<String> groupName, List<CheckRequestBodyModel.TargetChannel> targetChannels) {
            this.groupName = groupName;
            this.targetChannels = targetChannels;
        }

        public List<String> getGroupName() {
            return groupName;
        }

        public List<CheckRequestBodyModel.TargetChannel> getTargetChannels() {
            return targetChannels;
        }

        public void setTargetChannels(List<CheckRequestBodyModel.TargetChannel> targetChannels) {
            this.targetChannels = targetChannels;
        }
    }

    @SerializedName("custom") private Map<String, Object> custom;

    private LoopDeploymentModel deployment;

    public LoopRequestModel(Map<String, Object> custom, LoopDeploymentModel deployment) {
        this.custom = custom;
        this.deployment = deployment;
    }

    public Map<String, Object> getCustom() {
        return custom;
    }

    public void setCustom(Map<String, Object> custom) {
        this.custom = custom;
    }

    public LoopDeploymentModel getDeployment() {
        return deployment;
    }

    public void setDeployment(LoopDeploymentModel deployment) {
        this.deployment = deployment;
    }
}
