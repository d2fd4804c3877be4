// Stand-in for the push SDK's client-feature collector (outside code): one per process; no client features are collected here.
package com.bytedance.push.client.intelligence;

import android.content.Context;

import com.bytedance.android.service.manager.push.client.intelligence.IClientFeatureService;

public class FeatureCollectionHelper implements IClientFeatureService {
    private static volatile FeatureCollectionHelper instance;

    public static FeatureCollectionHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (FeatureCollectionHelper.class) {
                if (instance == null) {
                    instance = new FeatureCollectionHelper();
                }
            }
        }
        return instance;
    }
}
