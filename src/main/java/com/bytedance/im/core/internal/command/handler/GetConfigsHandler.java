/*
 * Fetches configuration values from the server. When a successful response carries a configs body,
 * process passes those configs to ImInternalConfig.updateConfigs and then notifies the callback
 * with null. A failed response, or one without that body, is passed to the callback unchanged.
 */
package com.bytedance.im.core.internal.command.handler;

import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.internal.ImInternalConfig;
import com.bytedance.im.core.internal.queue.RequestTask;
import com.bytedance.im.core.proto.GetConfigsRequestBody;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.RequestBody;

public class GetConfigsHandler extends RequestSender<Void> {

    public GetConfigsHandler() {
        super(IMCMD.GET_CONFIGS.getValue());
    }

    public GetConfigsHandler(ResultCallback<Void> callback) {
        super(IMCMD.GET_CONFIGS.getValue(), callback);
    }

    @Override
    public void process(RequestTask requestTask, Runnable completedInvocation) {
        // canProcess checks each link of the response chain down to get_configs_body, so the
        // dereference below cannot hit a null.
        if (!requestTask.isSuccess() || !canProcess(requestTask)) {
            notifyCallbackFromItem(requestTask);
            return;
        }
        
        ImInternalConfig.updateConfigs(requestTask.getResponse().body.get_configs_body.configs);
        
        notifyCallback((Void)null);
    }

    @Override
    public boolean canProcess(RequestTask requestTask) {
        return !(requestTask == null || requestTask.getResponse() == null || requestTask.getResponse().body == null || requestTask.getResponse().body.get_configs_body == null);
    }

    @Override
    public boolean isSerial() {
        return true;
    }

    public void requestConfigs() {
        // The request body is empty because fetching configs takes no parameters.
        send(new RequestBody.Builder().get_configs_body(new GetConfigsRequestBody.Builder().build()).build());
    }
}
