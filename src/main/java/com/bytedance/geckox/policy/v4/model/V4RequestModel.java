/*
 * Top-level v4 request body pairing a free-form custom map with a V4DeploymentModel; deployment
 * carries no SerializedName, so Gson writes it under its field name.
 */
package com.bytedance.geckox.policy.v4.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class V4RequestModel {
    @SerializedName("custom") private Map<String, Object> custom;

    private V4DeploymentModel deployment;

    public V4RequestModel(Map<String, Object> custom, V4DeploymentModel deployment) {
        this.custom = custom;
        this.deployment = deployment;
    }

    public Map<String, Object> getCustom() {
        return custom;
    }

    public void setCustom(Map<String, Object> custom) {
        this.custom = custom;
    }

    public V4DeploymentModel getDeployment() {
        return deployment;
    }

    public void setDeployment(V4DeploymentModel deployment) {
        this.deployment = deployment;
    }

}
