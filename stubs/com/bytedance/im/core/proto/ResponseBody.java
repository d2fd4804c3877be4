// Stand-in for IM SDK proto message ResponseBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class ResponseBody implements java.io.Serializable {
    public NewMessageNotify has_new_message_notify;
    public MarkConversationReadNotify mark_conversation_read_notify;
    public CheckMessagesPerUserResponseBody check_messages_per_user_body;
    public BatchGetConversationParticipantsReadIndexResponseBody batch_get_conversation_participants_readindex;
    public ConversationParticipantsListResponseBody conversation_participants_body;
    public GetMediaUrlsResponseBody get_media_urls_body;
    public GetConfigsResponseBody get_configs_body;
    public ReportClientMetricsResponseBody report_client_metrics_body;
    public MessagesInConversationResponseBody messages_in_conversation_body;

    public static class Builder {
        private final ResponseBody built = new ResponseBody();

        public Builder has_new_message_notify(NewMessageNotify value) {
            built.has_new_message_notify = value;
            return this;
        }

        public Builder mark_conversation_read_notify(MarkConversationReadNotify value) {
            built.mark_conversation_read_notify = value;
            return this;
        }

        public Builder check_messages_per_user_body(CheckMessagesPerUserResponseBody value) {
            built.check_messages_per_user_body = value;
            return this;
        }

        public Builder batch_get_conversation_participants_readindex(BatchGetConversationParticipantsReadIndexResponseBody value) {
            built.batch_get_conversation_participants_readindex = value;
            return this;
        }

        public Builder conversation_participants_body(ConversationParticipantsListResponseBody value) {
            built.conversation_participants_body = value;
            return this;
        }

        public ResponseBody build() {
            return built;
        }
    }
}
