// Stand-in for IM SDK proto message RequestBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class RequestBody implements java.io.Serializable {
    public SendMessageRequestBody send_message_body;
    public ClientACKRequestBody client_ack_body;
    public CheckMessagePerUserRequestBody check_messages_per_user_body;
    public BatchGetConversationParticipantsReadIndexRequestBody batch_get_conversation_participants_readindex;
    public ConversationParticipantsListRequestBody conversation_participants_body;
    public DeleteConversationRequestBody delete_conversation_body;
    public DeleteStrangerConversationRequestBody delete_stranger_conversation_body;
    public MarkConversationReadRequestBody mark_conversation_read_body;
    public GetMediaUrlsRequestBody get_media_urls_body;
    public GetConfigsRequestBody get_configs_body;
    public ReportClientMetricsRequestBody report_client_metrics_body;
    public MessagesInConversationRequestBody messages_in_conversation_body;

    public static class Builder {
        private final RequestBody built = new RequestBody();

        public Builder send_message_body(SendMessageRequestBody value) {
            built.send_message_body = value;
            return this;
        }

        public Builder client_ack_body(ClientACKRequestBody value) {
            built.client_ack_body = value;
            return this;
        }

        public Builder check_messages_per_user_body(CheckMessagePerUserRequestBody value) {
            built.check_messages_per_user_body = value;
            return this;
        }

        public Builder batch_get_conversation_participants_readindex(BatchGetConversationParticipantsReadIndexRequestBody value) {
            built.batch_get_conversation_participants_readindex = value;
            return this;
        }

        public Builder conversation_participants_body(ConversationParticipantsListRequestBody value) {
            built.conversation_participants_body = value;
            return this;
        }

        public Builder delete_conversation_body(DeleteConversationRequestBody value) {
            built.delete_conversation_body = value;
            return this;
        }

        public Builder delete_stranger_conversation_body(DeleteStrangerConversationRequestBody value) {
            built.delete_stranger_conversation_body = value;
            return this;
        }

        public Builder mark_conversation_read_body(MarkConversationReadRequestBody value) {
            built.mark_conversation_read_body = value;
            return this;
        }

        public Builder get_media_urls_body(GetMediaUrlsRequestBody value) {
            built.get_media_urls_body = value;
            return this;
        }

        public Builder get_configs_body(GetConfigsRequestBody value) {
            built.get_configs_body = value;
            return this;
        }

        public Builder report_client_metrics_body(ReportClientMetricsRequestBody value) {
            built.report_client_metrics_body = value;
            return this;
        }

        public Builder messages_in_conversation_body(MessagesInConversationRequestBody value) {
            built.messages_in_conversation_body = value;
            return this;
        }

        public RequestBody build() {
            return built;
        }
    }
}
