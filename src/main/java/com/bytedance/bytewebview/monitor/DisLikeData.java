/*
 * Holds the reporting configuration that StatusReporter applies: a status prefix, extra JSON
 * merged into each event, a filter that switches reporters off, and an interceptor that can drop
 * events.
 */
package com.bytedance.bytewebview.monitor;

import org.json.JSONObject;

public class DisLikeData {
    private ExtraData extras;
    private ServiceFilter serviceFilter;
    private Interceptor2 interceptor;
    public String status;

    public ServiceFilter getServiceFilter() {
        return serviceFilter;
    }

    public ExtraData getExtras() {
        return extras;
    }

    public Interceptor2 getInterceptor() {
        return interceptor;
    }

    /**
     * Works as a blocklist: a reporter whose tag this accepts returns false from isEnabled.
     */
    public interface ServiceFilter {
        boolean accept(String tag);
    }

    public static class ExtraData {
        public JSONObject baseExtra, metricExtra, logExtra;
    }

    public interface Interceptor2 {
        boolean intercept(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra);
    }

}
