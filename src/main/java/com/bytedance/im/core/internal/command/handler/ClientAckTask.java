/*
 * Sends the server an acknowledgement for a received response. The ack echoes the response's
 * command, start timestamp and log id, and adds the current network type and client time. For a
 * new-message notification it also carries the notified message's server id. No reply handling is
 * done: process is empty and canProcess accepts every task.
 */
package com.bytedance.im.core.internal.command.handler;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.IMClient;
import com.bytedance.im.core.internal.queue.RequestTask;
import com.bytedance.im.core.internal.utils.NetworkUtils2;
import com.bytedance.im.core.proto.ClientACKRequestBody;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.NetworkType;
import com.bytedance.im.core.proto.NewMessageNotify;
import com.bytedance.im.core.proto.RequestBody;
import com.bytedance.im.core.proto.Response;

public class ClientAckTask extends RequestSender {
    public static ChangeQuickRedirect patchRedirect;

    public ClientAckTask() {
        super(IMCMD.CLIENT_ACK.getValue());
    }

    public void sendClientAck(Response response) {
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 17339).isSupported) {
            return;
        }
        // The platform network type code is mapped to the protocol enum through fromValue.
        int networkTypeValue = NetworkUtils2.getNetworkType(IMClient.getInstance().getAppContext());

        NetworkType type = NetworkType.fromValue(networkTypeValue);
        ClientACKRequestBody.Builder ackBuilder = new ClientACKRequestBody.Builder()
                .cmd(response.cmd)
                .network_type(type)
                .start_time_stamp(response.start_time_stamp)
                .logid(response.log_id)
                .client_time_stamp(System.currentTimeMillis());
        // Only new-message notifications carry a message id. The ack omits it for other commands,
        // and also when the notification or its message is null.
        if (response.cmd == IMCMD.NEW_MSG_NOTIFY.getValue()) {
            NewMessageNotify notify = response.body.has_new_message_notify;
            if (notify != null && notify.message != null) {
                ackBuilder.server_message_id(notify.message.server_message_id);
            }
        }
        RequestBody body = new RequestBody.Builder()
                .client_ack_body(ackBuilder.build())
                .build();
        // Sent on the same inbox type as the response it acknowledges, with no callback args.
        sendWithType(response.inbox_type, body, null);
    }

    @Override
    public void process(RequestTask task, Runnable callback) {
    }

    @Override
    public boolean canProcess(RequestTask task) {
        return true;
    }

    @Override
    public int getPriority() {
        // Every ack is sent with priority 1.
        return 1;
    }

}
