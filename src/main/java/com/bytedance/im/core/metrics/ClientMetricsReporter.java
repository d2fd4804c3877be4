/*
 * Converts a list of MetricItem objects into ClientMetric protobuf records and sends them all in a
 * single report-client-metrics request through the inherited sendWithType. The caller chooses the
 * type. Requests are marked serial. Responses are matched by canProcess.
 */
package com.bytedance.im.core.metrics;

import com.bytedance.im.core.internal.command.handler.RequestSender;
import com.bytedance.im.core.internal.queue.RequestTask;
import com.bytedance.im.core.model.MetricItem;
import com.bytedance.im.core.proto.ClientMetric;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.ReportClientMetricsRequestBody;
import com.bytedance.im.core.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class ClientMetricsReporter extends RequestSender {

    public ClientMetricsReporter() {
        super(IMCMD.REPORT_CLIENT_METRICS.getValue());
    }

    @Override
    public boolean isSerial() {
        return true;
    }

    @Override
    public boolean canProcess(RequestTask item) {
        // Accepts a task only when every link from the task down to report_client_metrics_body is
        // non-null, so a null task or a partial response returns false instead of throwing.
        return item != null && item.getResponse() != null
                && item.getResponse().body != null
                && item.getResponse().body.report_client_metrics_body != null;
    }

    @Override
    public void process(RequestTask item, Runnable nextTask) {

    }

    public void reportMetrics(int type, List<MetricItem> metrics) {
        // A null or empty list sends nothing. Null entries are skipped, so a list that holds only
        // nulls still sends a request with an empty metric list.
        if (metrics != null && !metrics.isEmpty()) {
            List<ClientMetric> metricList = new ArrayList<>();
            for (MetricItem clientMetric : metrics) {
                if (clientMetric != null) {
                    ClientMetric.Builder builder = new ClientMetric.Builder()
                            .metric_type(clientMetric.metricType)
                            .k(clientMetric.key)
                            .v(clientMetric.value);
                    // Tags are copied only when present; otherwise the builder keeps its default.
                    if (clientMetric.tags != null) {
                        builder.tags(clientMetric.tags);
                    }
                    metricList.add(builder.build());
                }
            }

            ReportClientMetricsRequestBody body = new ReportClientMetricsRequestBody.Builder()
                    .report_metrics_list(metricList)
                    .build();

            // The caller's type goes unchanged to sendWithType as its first argument.
            sendWithType(type, new RequestBody.Builder().report_client_metrics_body(body).build(), null);
        }
    }
}
