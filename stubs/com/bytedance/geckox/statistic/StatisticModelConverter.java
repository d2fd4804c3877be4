// Stand-in for the GeckoX SDK's statistic converter (outside code): the model's fields as event params.
package com.bytedance.geckox.statistic;

import com.bytedance.geckox.statistic.model.PackageStatisticModel;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticModelConverter {
    public static JSONObject toParams(PackageStatisticModel model) throws JSONException {
        return new JSONObject()
                .put("operation", model.operation)
                .put("stats_type", model.statsType)
                .put("download_url", model.downloadUrl)
                .put("download_duration", model.downloadDuration)
                .put("download_retry_times", model.downloadRetryTimes)
                .put("total_duration", model.totalDuration)
                .put("apply_duration", model.applyDuration)
                .put("active_check_duration", model.activeCheckDuration)
                .put("err_code", model.errCode)
                .put("err_msg", model.errMsg);
    }
}
