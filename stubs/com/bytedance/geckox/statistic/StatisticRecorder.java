// Stand-in for the GeckoX SDK's per-run statistic store (outside code): one model per run key and operation.
package com.bytedance.geckox.statistic;

import com.bytedance.geckox.model.UpdatePackage;
import com.bytedance.geckox.statistic.model.PackageStatisticModel;
import com.bytedance.pipeline.Pipeline;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatisticRecorder {
    private static final Map<String, StatisticRecorder> recorders = new ConcurrentHashMap<>();
    private final Map<String, PackageStatisticModel> models = new ConcurrentHashMap<>();

    public static StatisticRecorder get(String key) {
        return recorders.computeIfAbsent(String.valueOf(key), k -> new StatisticRecorder());
    }

    public <T> PackageStatisticModel getModel(Pipeline<T> pipeline, UpdatePackage updatePackage, String operation) {
        return models.computeIfAbsent(operation, k -> {
            PackageStatisticModel model = new PackageStatisticModel();
            model.operation = operation;
            return model;
        });
    }
}
